/*
 * Drives the start-up screens with Robolectric: Splash's delayed routing, PermissionActivity's
 * camera request and its answers, and the main menu's buttons. Camera permission is granted on the
 * application shadow before building an activity that should see it. Each navigation check reads
 * the next intent the activity started and compares its component class with the expected screen.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.AllowOrNot.PermissionActivity;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.OD.DetectorActivity;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.Entry_Point;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchOne;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchThree;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchTwo;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.Splash;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.TipTricks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The splash, the permission gate and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The grant is made on the application, so it applies to every activity built after this call
     * in the same test.
     */
    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so repeated calls check
     * successive starts.
     */
    static void assertStarted(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashRoutesByCameraPermissionAfterThreeSeconds() {
        Splash denied = Robolectric.buildActivity(Splash.class).setup().get();
        // Advancing the main looper by three seconds runs Splash's delayed routing. Without the
        // grant it opens the permission gate and finishes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertStarted(PermissionActivity.class, denied);
        assertTrue(denied.isFinishing());

        grantCamera();
        // Built after the grant, this second Splash routes to the menu instead.
        Splash granted = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertStarted(Entry_Point.class, granted);
        assertTrue(granted.isFinishing());
    }

    @Test
    public void gateAsksForCameraAndFollowsTheAnswer() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        gate.permissionLayout.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        // The gate asks for CAMERA alone, under request code 100.
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // A denial shows a toast and keeps the gate open.
        gate.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(gate.isFinishing());
        // An empty results array, as when the request is cancelled, also leaves the gate open
        // without navigating.
        gate.onRequestPermissionsResult(100, request.requestedPermissions, new int[0]);
        assertFalse(gate.isFinishing());

        gate.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertStarted(Entry_Point.class, gate);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void gateWithCameraAllowedGoesStraightToTheMenu() {
        grantCamera();
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        gate.permissionLayout.performClick();
        // With the permission already held, the click asks for nothing and goes straight to the
        // menu.
        assertEquals(null, shadowOf(gate).getLastRequestedPermission());
        assertStarted(Entry_Point.class, gate);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        Entry_Point menu = Robolectric.buildActivity(Entry_Point.class).setup().get();
        // The two arrays are parallel: the button at index i must open the screen at the same
        // index. Each check consumes its intent, so the next click's start is the one read.
        int[] buttons = {R.id.search_one, R.id.search_two, R.id.search_three, R.id.camera_detection, R.id.tips};
        Class<?>[] screens = {SearchOne.class, SearchTwo.class, SearchThree.class, DetectorActivity.class, TipTricks.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertStarted(screens[i], menu);
        }
    }
}
