/*
 * Checks that warmup and newSession, called through CustomTabsService.Stub.Proxy, reach a
 * BrowserCustomTabsService in the same process by reading back the flags and the callback binder
 * that the service keeps from each transaction.
 */
package support.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import browser.customtabs.BrowserCustomTabsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The custom-tabs client's calls reach the browser's service through its Binder. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {

    @Test
    public void warmupAndNewSessionReachTheService() throws Exception {
        BrowserCustomTabsService service = new BrowserCustomTabsService();
        CustomTabsService tabs = new CustomTabsService.Stub.Proxy(service);
        CustomTabsCallback.Stub callback = new CustomTabsCallback.Stub() {
        };
        assertTrue(tabs.warmup(42L));
        // warmupFlags starts at -1, so reading 42 shows the long sent by warmup was received.
        assertEquals(42L, service.warmupFlags);
        assertTrue(tabs.newSession(callback));
        assertSame(callback, service.sessionCallback);
    }
}
