/*
 * Drives the process lifecycle by hand and checks the start and end times the app saves in the
 * "mypersonaldata" preferences. The test starts the host and opens an AlertListActivity so a
 * screen exists. It then feeds ON_STOP, ON_START and ON_STOP straight into the
 * ProcessLifecycleOwner's registry. It asserts that both times are stored as whole Unix seconds
 * and that no activity is launched over the screen.
 */
package com.quadetec.oggycockroaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quadetec.oggycockroaches.alerts.AlertListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app going to the background and coming back. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {

    @Test
    public void foregroundAndBackgroundTimesAreStoredAndNoAdShows() throws Exception {
        AppHost.start();
        Activity shown = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        // The cast lets the test push process events directly instead of waiting for activities to
        // start and stop.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("mypersonaldata", Context.MODE_PRIVATE);
        // Stopping and then clearing removes any times written during activity setup, so the next
        // ON_START is the only writer of appstarttime and appendtime starts out absent.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        prefs.edit().clear().commit();

        // Read before ON_START so the stored value must fall between this second and the current
        // one; dividing by 1000 truncates, e.g. 12345999 ms gives 12345 s.
        long before = System.currentTimeMillis() / 1000;
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Idling runs the work that the start handler posted to the main looper before the checks
        // read the preferences.
        shadowOf(Looper.getMainLooper()).idle();
        assertSeconds(before, prefs.getString("appstarttime", ""));
        assertFalse(prefs.contains("appendtime"));
        // The stand-in ad never fills, so nothing is shown over the screen.
        assertNull(shadowOf(shown).getNextStartedActivity());
        assertFalse(shown.isFinishing());

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Checked against the same lower bound, since the end time is written after the start
        // time.
        assertSeconds(before, prefs.getString("appendtime", ""));
    }

    private static void assertSeconds(long before, String stored) {
        // Requires digits only, so a missing key (read as "") fails with the stored value as the
        // message.
        assertTrue(stored, stored.matches("\\d+"));
        long seconds = Long.parseLong(stored);
        // The value must satisfy before <= value <= now, both in whole seconds.
        assertTrue(stored, seconds >= before && seconds <= System.currentTimeMillis() / 1000);
    }
}
