/*
 * Checks SplashScreen both ways. On success it shows fullscreen, copies kahani.db, starts
 * ActivityHome and is finishing once paused. When the copy fails it shows the db_error toast,
 * finishes and starts nothing. Both tests poll with real sleeps, up to 100 tries of 100 ms each,
 * because the splash finishes its work outside the test's direct calls.
 */
package com.it.prerakfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashCopiesTheDatabaseThenOpensHomeAndLeavesTheBackStack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, so the splash starts exactly as a launcher would
        // start it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class, launch).setup();
        Activity splash = controller.get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        Intent next = null;
        // Waits at most 10 seconds, 100 times 100 ms, for the splash to start the next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        assertTrue(context.getDatabasePath("kahani.db").exists());

        // Pausing after the handoff shows whether the splash left the back stack: isFinishing must
        // be true.
        controller.pause();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedDatabaseCopyIsShownAndClosesTheSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A file where the databases folder belongs makes the copy fail with an IOException.
        File folder = context.getDatabasePath("kahani.db").getParentFile();
        // delete removes only an empty folder or a plain file; the new empty file then blocks
        // mkdirs.
        folder.delete();
        assertTrue(folder.createNewFile());
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            // Idling lets the work the splash posted to the main thread run, such as the toast and
            // finish.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        assertEquals(context.getString(R.string.db_error), ShadowToast.getTextOfLatestToast());
        // No activity may start after a failed copy.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
