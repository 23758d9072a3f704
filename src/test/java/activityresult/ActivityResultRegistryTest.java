/*
 * Tests the activity-result registry through its package-visible maps and its pendingKeys set, and
 * round-trips ActivityResult through a Parcel. Each test registers the key "pick" with a contract
 * that turns a result into "code:action" and a callback that appends to the received list. The
 * tests then check three things: what dispatchResult returns, what reaches the list, and whether a
 * result with no callback is held or dropped.
 */
package activityresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import activityresult.contract.ActivityResultContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The activity-result registry and ActivityResult's Parcel form. */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultRegistryTest {
    /**
     * An empty anonymous subclass; the tests call register, dispatchResult and unregister on it
     * directly and read keyToCode, codeToKey and pendingKeys.
     */
    final ActivityResultRegistry registry = new ActivityResultRegistry() {
    };
    final List<String> received = new ArrayList<>();
    /** Parses a result into "code:action". */
    final ActivityResultContract<Void, String> contract = new ActivityResultContract<Void, String>() {
        @Override
        public String parseResult(int resultCode, Intent intent) {
            return resultCode + ":" + (intent == null ? null : intent.getAction());
        }
    };
    final ActivityResultCallback<String> callback = new ActivityResultCallback<String>() {
        @Override
        public void onActivityResult(String result) {
            received.add(result);
        }
    };

    @Test
    public void resultReachesTheRegisteredCallbackThroughTheContract() {
        registry.register("pick", contract, callback);
        // The request code is assigned by register; the test requires it to be at least 0x10000.
        int code = registry.keyToCode.get("pick");
        assertTrue(code >= 0x10000);
        assertTrue(registry.dispatchResult(code, Activity.RESULT_OK, new Intent("picked")));
        // RESULT_OK is -1 and the intent's action is "picked", so the contract yields "-1:picked".
        assertEquals(List.of("-1:picked"), received);
        // A code no key holds is refused with false, and the callback is not called again.
        assertFalse(registry.dispatchResult(code + 1, Activity.RESULT_OK, null));
        assertEquals(1, received.size());
    }

    @Test
    public void resultWithNoCallbackIsHeldAndDeliveredOnceWhenTheKeyRegisters() {
        // Unregistering a key that was never marked pending removes its code mapping entirely.
        registry.register("pick", contract, callback).unregister();
        assertNull(registry.keyToCode.get("pick"));

        registry.register("pick", contract, callback);
        int code = registry.keyToCode.get("pick");
        // Marking the key pending makes unregister keep its code-to-key mapping, so a late result
        // can still be matched to "pick".
        registry.pendingKeys.add("pick");
        registry.unregister("pick");
        assertEquals("pick", registry.codeToKey.get(code));
        // The code is still known, so dispatch returns true, but with no callback the result is
        // held rather than delivered.
        assertTrue(registry.dispatchResult(code, 7, null));
        assertTrue(received.isEmpty());

        registry.register("pick", contract, callback);
        // The first register delivers the held "7:null"; the second register finds nothing held,
        // so the list keeps one entry.
        registry.register("pick", contract, callback);
        assertEquals(List.of("7:null"), received);
    }

    @Test
    public void unregisterDropsAHeldResult() {
        registry.register("pick", contract, callback);
        int code = registry.keyToCode.get("pick");
        registry.pendingKeys.add("pick");
        registry.unregister("pick");
        registry.dispatchResult(code, Activity.RESULT_OK, null);
        // Unregistering a key that holds a result drops the result along with the mappings, so the
        // later register delivers nothing.
        registry.unregister("pick");
        assertNull(registry.keyToCode.get("pick"));
        assertFalse(registry.dispatchResult(code, Activity.RESULT_OK, null));
        registry.register("pick", contract, callback);
        assertTrue(received.isEmpty());
    }

    /**
     * The data position must be reset to 0 after writing; otherwise createFromParcel would start
     * reading at the end of the written data.
     */
    static ActivityResult roundTrip(ActivityResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityResult copy = ActivityResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void activityResultSurvivesAParcel() {
        ActivityResult withIntent = roundTrip(new ActivityResult(Activity.RESULT_OK, new Intent("picked")));
        assertEquals(Activity.RESULT_OK, withIntent.resultCode);
        assertEquals("picked", withIntent.data.getAction());
        ActivityResult without = roundTrip(new ActivityResult(5, null));
        assertNull(without.data);
        // A null intent survives as null, and toString prints both fields in this fixed form.
        assertEquals("ActivityResult{resultCode=5, data=null}", without.toString());
    }
}
