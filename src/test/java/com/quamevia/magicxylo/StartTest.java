/*
 * Follows the app's start path. The application object must be App, AppSettings must exist before
 * any activity, and the package's launcher activity must be SplashActivity. Once set up, the
 * splash screen must start XyloActivity and finish. XyloActivity, built from that intent, must
 * show its background, and its song title is printed.
 */
package com.quamevia.magicxylo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher starts App and SplashActivity, which starts XyloActivity and finishes.
 * This is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsSplashWhichBringsUpXylophone() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // App creates the settings instance at start, which the applySettings method of
        // XyloActivity needs.
        assertTrue(AppSettings.getInstance() != null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher match is taken, and its class is loaded by name to build it.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> splash = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        assertEquals(SplashActivity.class, splash);

        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(splash).setup()) {
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(XyloActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(controller.get().isFinishing());
            try (ActivityController<XyloActivity> xylo = Robolectric.buildActivity(XyloActivity.class, started).setup()) {
                assertTrue(xylo.get().backgroundImageView.isShown());
                System.out.println("XyloActivity is up: " + xylo.get().songTitleTextView.getText());
            }
        }
    }
}
