/*
 * Tests MainActivity and the screens it opens against the local API server from AppHost, through
 * static helpers that VideosAndCastsTest also imports. Each test starts the host in setUp and
 * opens activities through open, which records their controllers in RUNNING. tearDown closes all
 * of them and resets the default night mode so state does not carry into the next test.
 * Interaction goes through the view tree: find searches for a shown TextView by exact text, shows
 * polls for it while the main looper runs, and tap clicks the nearest clickable ancestor. Launches
 * are read back from the application's started-activity queue, and stored values through
 * MyPersonalData.
 */
package com.quadetec.oggycockroaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadetec.oggycockroaches.alerts.AlertListActivity;
import com.quadetec.oggycockroaches.videos.VideoFullActivity;
import com.quadetec.oggycockroaches.videos.VideosListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** MainActivity: start, tabs, home and its header, continue watching, exit; and night mode. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * Static and shared, so activities opened from the other test class through open are
     * registered here too and closed by closeAll.
     */
    private static final List<ActivityController<?>> RUNNING = new ArrayList<>();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, reusing the one server and resetting api.url to its root, so a
        // test that redirected the API does not affect the next one.
        AppHost.start();
    }

    @After
    public void tearDown() {
        closeAll();
        // The default night mode is process-wide static state in AppCompatDelegate, so a test that
        // changes it must not leave it set.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Destroys the test's activities, so the next test's app starts in the background. */
    static void closeAll() {
        RUNNING.forEach(ActivityController::close);
        RUNNING.clear();
        // Idling one simulated second lets destroy callbacks and delayed main-looper tasks finish
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static MainActivity main(String gotopage) {
        Intent intent = new Intent(app(), MainActivity.class);
        // With null no extra is put, which is how the home-tab tests start.
        if (gotopage != null) {
            intent.putExtra("gotopage", gotopage);
        }
        return open(MainActivity.class, intent);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume and makes the window visible, so views are laid
        // out and isShown can be true.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        RUNNING.add(controller);
        return controller.get();
    }

    static int tab(Activity a) {
        // Returns the selected bottom-navigation item id, e.g. R.id.navigation_casts after
        // main("casts").
        return ((BottomNavigationView) a.findViewById(R.id.nav_view)).getSelectedItemId();
    }

    static TextView find(View v, String text) {
        // Depth-first in child index order, returning the first match; only a shown TextView whose
        // whole text equals text matches, so hidden views and partial matches are skipped.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // The instanceof check in the loop condition stops the search at leaf views; null is
        // returned when nothing matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until a shown text view reads text. */
    static boolean shows(Activity a, String text) {
        // Polls for up to ten seconds, so a server answer arriving on another thread has time to
        // be posted and bound. Returns false on timeout.
        return AppHost.idleUntil(() -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Taps the shown text as a user does: the nearest view with a click listener takes it. */
    static void tap(Activity a, String text) {
        // Asserting first makes a missing text fail with that text as the message rather than with
        // a NullPointerException below.
        assertTrue(text, shows(a, text));
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs parents until a view has a click listener, e.g. from the text inside a list row
        // up to the row that handles the click.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // A condition that is already true idles the main looper once, running whatever the click
        // posted.
        AppHost.idleUntil(() -> true);
    }

    static Intent started() {
        // Pops the next intent from the application's started-activity queue, so each call
        // consumes one launch and returns null when none remain.
        return shadowOf(app()).getNextStartedActivity();
    }

    static String pref(String key) {
        return new MyPersonalData(app()).readSharedPref(app(), key);
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as no active network (a null NetworkInfo); online is a connected
        // Wi-Fi network.
        NetworkInfo info = on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void startShowsThreeTabsChannelAndBanner() {
        MainActivity a = main("casts");
        assertTrue(shows(a, "Home") && shows(a, "Clips") && shows(a, "Casts"));
        // Opening on "casts" also shows that the extra selects the tab.
        assertEquals(R.id.navigation_casts, tab(a));
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(app().getString(R.string.CHANNEL_ID)));
        // The banner container's first child must be an AdView.
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void gotopageSeasonsOrUnknownOpensHome() {
        // Both a name that is not a tab and an unknown name end on the home tab.
        assertEquals(R.id.navigation_home, tab(main("seasons")));
        assertEquals(R.id.navigation_home, tab(main("nosuchpage")));
    }

    @Test
    public void homeShowsSeasonsAndOpensOne() {
        MainActivity a = main(null);
        assertTrue(shows(a, "Season 1") && shows(a, "Season 3") && shows(a, "4 Episodes"));
        tap(a, "Season 2");
        Intent i = started();
        assertEquals(VideosListActivity.class.getName(), i.getComponent().getClassName());
        // Season 2 opens the videos list with lessonid "2", a string rather than an int.
        assertEquals("2", i.getStringExtra("lessonid"));
    }

    @Test
    public void headerCardsOpenNightModeAlertsAndShare() {
        // The write-storage permission is already held when Share app is tapped, and the
        // assertions below expect a picture stream attached.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = main(null);
        tap(a, "Night mode");
        assertEquals(NightModeActivity.class.getName(), started().getComponent().getClassName());
        tap(a, "Alerts");
        assertEquals(AlertListActivity.class.getName(), started().getComponent().getClassName());
        tap(a, "Share app");
        // The share goes out wrapped in a chooser; the send intent itself is in the chooser's
        // EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app().getString(R.string.app_name)));
    }

    @Test
    public void continueWatchingShowsLastVideoReopensAndCloses() {
        VideosListActivity list = open(VideosListActivity.class,
                new Intent(app(), VideosListActivity.class).putExtra("lessonid", "1"));
        // Watching episode 2 of season 1 first is what gives the home screen a last video to
        // offer.
        tap(list, "Episode 2");
        // The player is opened from the queued intent, because tapping the row only records the
        // launch.
        open(VideoFullActivity.class, started());
        MainActivity a = main(null);
        assertTrue(shows(a, "Recently Played"));
        tap(a, "Episode 2");
        Intent i = started();
        assertEquals(VideoFullActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("lessonid"));
        // Episode 2 is at index 1 in its season's list.
        assertEquals(1, i.getIntExtra("position", -1));
        // The close icon empties both stored values and hides the card.
        a.findViewById(R.id.closeic).performClick();
        assertEquals("", pref("lastpos"));
        assertEquals("", pref("lastlessonid"));
        assertFalse(a.findViewById(R.id.cardView).isShown());
    }

    @Test
    public void backWithNoAdOpensExitScreenWhoseButtonsWork() {
        MainActivity a = main(null);
        // As the test name says, no ad is loaded, and back starts ExitActivity.
        a.onBackPressed();
        Intent i = started();
        assertEquals(ExitActivity.class.getName(), i.getComponent().getClassName());
        ExitActivity exit = open(ExitActivity.class, i);
        // "No" launches MainActivity again.
        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Finishing is checked only after both "yes" and back, so the assertion holds if either
        // one finishes the screen.
        exit.findViewById(R.id.yes).performClick();
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void upArrowExitsFromHomeAndGoesHomeFromOtherTabs() {
        MainActivity home = main(null);
        // A RoboMenuItem with android.R.id.home imitates a press on the toolbar up arrow.
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(ExitActivity.class.getName(), started().getComponent().getClassName());
        MainActivity clips = main("clips");
        clips.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // From another tab, up switches to the home tab in place: the selection changes and
        // nothing is started.
        AppHost.idleUntil(() -> true);
        assertEquals(R.id.navigation_home, tab(clips));
        assertNull(started());
    }

    @Test
    public void nightCardSetsNightModeKeptForNextStart() {
        NightModeActivity a = open(NightModeActivity.class, new Intent(app(), NightModeActivity.class));
        // The card sets AppCompat's default night mode to MODE_NIGHT_YES and stores "2", the value
        // of that constant.
        a.findViewById(R.id.nightmodecard).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("2", pref("nightmode"));
        AppHost.idleUntil(() -> true);
        closeAll();
        // Resetting the static first means only the stored preference can bring night mode back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // A new MyApplication is attached to the existing base context through reflection, because
        // attachBaseContext is protected. It is then created as it would be when a new process
        // starts.
        MyApplication next = new MyApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, next, "attachBaseContext",
                ClassParameter.from(Context.class, app().getBaseContext()));
        next.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void offlineWithoutCacheShowsRetryBoxThatRetries() {
        // Offline before the first start with nothing saved, so the screen can show only the retry
        // box.
        online(false);
        MainActivity a = main(null);
        View nullbox = a.findViewById(R.id.nullbox);
        assertTrue(nullbox.isShown());
        online(true);
        // Clicking the box retries once the app is online again; it then loads the seasons and
        // hides the box.
        nullbox.performClick();
        assertTrue(shows(a, "Season 1"));
        assertFalse(nullbox.isShown());
    }

    @Test
    public void freshSeasonsReplaceTheSavedOnes() {
        MyPersonalData data = new MyPersonalData(app());
        // The entry is written with base64 fields under the version-suffixed key that the home
        // screen reads.
        data.storeSharedPref("seasonlist_" + data.versionNum(),
                "[{\"_id\":\"" + data.encodeBase64("9") + "\",\"season\":\"" + data.encodeBase64("Saved season") + "\"}]");
        MainActivity a = main(null);
        assertTrue(shows(a, "Season 1"));
        // The fetched list replaces the saved one, so the saved season's text is not shown.
        assertNull(find(a.getWindow().getDecorView(), "Saved season"));
    }

    @Test
    public void offlineWithCacheShowsCachedSeasons() {
        // The first online start shows the list and also saves it, as the decoded first saved
        // season confirms.
        assertTrue(shows(main(null), "Season 1"));
        MyPersonalData data = new MyPersonalData(app());
        String cached = data.getSeasonsList("seasonlist_" + data.versionNum()).get(0).getSeason();
        assertEquals("Season 1", data.decodeBase64(cached));
        online(false);
        // A second start while offline shows the saved list and keeps the retry box hidden.
        MainActivity a = main(null);
        assertTrue(shows(a, "Season 1"));
        assertFalse(a.findViewById(R.id.nullbox).isShown());
    }
}
