/*
 * Tests the tips list, whose cards may show an interstitial ad before opening Tips_Details with a
 * "type" extra, and the details screen, which fills as many of its six tip views as its category
 * has. A static fill flag on the ad class decides whether an ad loads. It is set before building
 * the activity, and reset after each test so later tests see no fill.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.AdHelper;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.Entry_Point;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.TipTricks;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.Tips_Details;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The tips list with its interstitial gating, and the tip details. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @After
    public void noFill() {
        // The flag is static and outlives the test, so it is cleared here.
        InterstitialAd.fill = false;
    }

    static String openedType(TipTricks tips) {
        // Consumes the next started intent, so each card's check reads only that card's
        // navigation.
        Intent intent = shadowOf(tips).getNextStartedActivity();
        assertEquals(Tips_Details.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("type");
    }

    @Test
    public void withNoFillEachCardOpensItsDetails() {
        TipTricks tips = Robolectric.buildActivity(TipTricks.class).setup().get();
        // Parallel arrays: the card at index i must open details with the type at the same index.
        String[] types = {"bed", "room", "bath", "out"};
        View[] cards = {tips.bedCard, tips.roomCard, tips.bathCard, tips.outCard};
        for (int i = 0; i < 4; i++) {
            cards[i].performClick();
            ShadowLooper.idleMainLooper();
            // With no fill no ad is ever held, so each click navigates at once.
            assertNull(tips.interstitialAd);
            assertEquals(types[i], openedType(tips));
        }
        // Every card click is counted, whether or not an ad was shown.
        assertEquals(4, tips.clickCount);
    }

    @Test
    public void aLoadedAdIsShownFirstAndItsDismissalOpensTheCard() {
        InterstitialAd.fill = true;
        TipTricks tips = Robolectric.buildActivity(TipTricks.class).setup().get();
        // Idling lets the ad load complete, after which the activity holds it.
        ShadowLooper.idleMainLooper();
        InterstitialAd shown = tips.interstitialAd;
        assertNotNull(shown);
        tips.bathCard.performClick();
        // With an ad loaded, the click shows the ad instead of navigating.
        assertNull(shadowOf(tips).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        // Once the looper has run, the dismissal has opened the bath details and a new ad has
        // replaced the shown one.
        assertEquals("bath", openedType(tips));
        assertNotNull(tips.interstitialAd);
        assertTrue(tips.interstitialAd != shown);

        tips.onBackPressed();
        // Back clears the ad's callback and the helper's static ad, then returns to the menu and
        // finishes.
        assertNull(tips.interstitialAd.callback);
        assertNull(AdHelper.interstitialAd);
        assertEquals(Entry_Point.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());
    }

    static Tips_Details details(String type) {
        // The category travels in the "type" extra, which the details screen reads on creation.
        return Robolectric.buildActivity(Tips_Details.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    /**
     * The first shownTips views must be visible and hold text; the rest must be GONE and empty.
     */
    static void assertShown(Tips_Details details, int shownTips) {
        TextView[] views = {details.tip1View, details.tip2View, details.tip3View, details.tip4View,
                details.tip5View, details.tip6View};
        for (int i = 0; i < views.length; i++) {
            assertEquals(i < shownTips ? View.VISIBLE : View.GONE, views[i].getVisibility());
            assertEquals(i < shownTips, views[i].getText().length() > 0);
        }
    }

    @Test
    public void detailsFillTheCategoryAndHideUnusedSlots() {
        Tips_Details bed = details("bed");
        // Bed fills all six slots, room five, bath four and out two.
        assertShown(bed, 6);
        assertEquals(bed.bedSmokeDetectorTip, bed.tip1View.getText().toString());
        Tips_Details room = details("room");
        assertShown(room, 5);
        assertEquals(room.roomFinalStepsTip, room.tip5View.getText().toString());
        assertShown(details("bath"), 4);
        Tips_Details out = details("out");
        assertShown(out, 2);
        assertEquals(out.outTragedyTip, out.tip2View.getText().toString());

        // Back from the details returns to the tips list and finishes this screen.
        out.onBackPressed();
        assertEquals(TipTricks.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());
    }
}
