/*
 * Tests a season's video list, the player, the clips and casts tabs, and the single cast page,
 * using MainScreensTest's static helpers and its RUNNING list so that closeAll tears everything
 * down. Several tests seed the cache through MyPersonalData before opening a screen. These write
 * base64-encoded fields under keys ending in versionNum(), to check when saved data is reused,
 * replaced or kept. Others point the API at a missing path or a closed port through AppHost.api to
 * reach the failure paths, and AppHost.start in setUp resets it for the next test.
 */
package com.quadetec.oggycockroaches;

import static com.quadetec.oggycockroaches.MainScreensTest.app;
import static com.quadetec.oggycockroaches.MainScreensTest.main;
import static com.quadetec.oggycockroaches.MainScreensTest.open;
import static com.quadetec.oggycockroaches.MainScreensTest.pref;
import static com.quadetec.oggycockroaches.MainScreensTest.shows;
import static com.quadetec.oggycockroaches.MainScreensTest.started;
import static com.quadetec.oggycockroaches.MainScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadetec.oggycockroaches.ui.casts.SingleCastActivity;
import com.quadetec.oggycockroaches.videos.VideoFullActivity;
import com.quadetec.oggycockroaches.videos.VideosListActivity;
import com.quadetec.oggycockroaches.videos.VideosModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A season's videos, the player, the clips and casts tabs, the cast page, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class VideosAndCastsTest {

    /**
     * Created in each setUp after the host starts, so it works on the current application's
     * preferences.
     */
    private MyPersonalData data;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        data = new MyPersonalData(app());
    }

    @After
    public void tearDown() {
        MainScreensTest.closeAll();
    }

    private static VideosListActivity videos(String lessonid) {
        // The lessonid extra is a string, e.g. "1" for the first season.
        return open(VideosListActivity.class, new Intent(app(), VideosListActivity.class).putExtra("lessonid", lessonid));
    }

    private static VideoFullActivity player(String lessonid, int position) {
        // position is the zero-based index in the season's list, e.g. 1 for Episode 2.
        return open(VideoFullActivity.class, new Intent(app(), VideoFullActivity.class)
                .putExtra("lessonid", lessonid).putExtra("position", position));
    }

    private static SingleCastActivity castPage(int position) {
        // Shows the casts tab and waits for its first row, so the list is loaded before the cast
        // page opens with only a position.
        assertTrue(shows(main("casts"), "Cast member A"));
        return open(SingleCastActivity.class, new Intent(app(), SingleCastActivity.class).putExtra("position", position));
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Returns null for a view that is not shown, which is how the hidden previous and next
        // buttons are asserted.
        return v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    private static String block(Activity a, int i) {
        // Reads the detail text inside the i-th child of the page's linearlayout; a cast's
        // description is spread over these blocks.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.linearlayout)).getChildAt(i).findViewById(R.id.detail))
                .getText().toString();
    }

    /**
     * Seeds one saved cast and its save time in milliseconds under "time1". Tests set that time to
     * now or to hours back to choose between reuse and refetching.
     */
    private void saveCasts(String name, long savedAt) {
        String json = "[{\"_id\":\"" + data.encodeBase64("9") + "\",\"name\":\"" + data.encodeBase64(name) + "\"}]";
        data.storeSharedPref("castslist_" + data.versionNum(), json);
        data.storeSharedPref("time1", Long.toString(savedAt));
    }

    @Test
    public void seasonShowsItsVideosUnderItsNameAndOpensOne() {
        MainActivity home = main(null);
        tap(home, "Season 1");
        VideosListActivity a = open(VideosListActivity.class, started());
        // The action bar title is the season's name.
        assertEquals("Season 1", a.getSupportActionBar().getTitle().toString());
        assertTrue(shows(a, "Episode 1") && shows(a, "Episode 4"));
        tap(a, "Episode 3");
        Intent i = started();
        assertEquals(VideoFullActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("lessonid"));
        // Episode 3 is at index 2.
        assertEquals(2, i.getIntExtra("position", -1));
    }

    @Test
    public void playerShowsVideoNeighboursAndStoresIt() {
        assertTrue(shows(videos("1"), "Episode 1"));
        VideoFullActivity p = player("1", 1);
        assertEquals("Episode 2", text(p, R.id.headingtv));
        assertEquals("Placeholder description of episode 2 of the first season.", text(p, R.id.detailtv));
        assertEquals("Episode 1", text(p, R.id.bt1));
        assertEquals("Episode 3", text(p, R.id.bt3));
        // Opening the player at position 1 stores that position and the lesson id as the last
        // watched video.
        assertEquals("1", pref("lastpos"));
        assertEquals("1", pref("lastlessonid"));
        // Next starts a new player at position 2 and finishes this one rather than changing it in
        // place.
        p.findViewById(R.id.bt3).performClick();
        Intent i = started();
        assertEquals(VideoFullActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("lessonid"));
        assertEquals(2, i.getIntExtra("position", -1));
        assertTrue(p.isFinishing());
    }

    @Test
    public void clipsTabListsLessonEight() {
        MainActivity a = main("clips");
        assertTrue(shows(a, "Clip 1") && shows(a, "Clip 3"));
        // The clips item is selected when the tab is opened by name.
        assertEquals(R.id.navigation_clips, MainScreensTest.tab(a));
    }

    @Test
    public void castsTabListsCastsAndOpensOne() {
        MainActivity a = main("casts");
        assertTrue(shows(a, "Cast member A") && shows(a, "Cast member D"));
        tap(a, "Cast member C");
        Intent i = started();
        assertEquals(SingleCastActivity.class.getName(), i.getComponent().getClassName());
        // Cast member C is at index 2 in the list.
        assertEquals(2, i.getIntExtra("position", -1));
    }

    @Test
    public void castPageShowsCastAndMovesToNext() {
        SingleCastActivity a = castPage(0);
        assertEquals("Cast member A", text(a, R.id.headingtv));
        assertEquals("Series one", text(a, R.id.dname));
        // At position 0 there is no previous cast, so bt1 is hidden and text returns null.
        assertNull(text(a, R.id.bt1));
        assertEquals("Cast member B", text(a, R.id.bt3));
        // Unlike the player, next changes this same page in place: the heading and both neighbours
        // update without a new activity.
        a.findViewById(R.id.bt3).performClick();
        assertEquals("Cast member B", text(a, R.id.headingtv));
        assertEquals("Cast member A", text(a, R.id.bt1));
    }

    @Test
    public void castDetailSplitsAtLastPeriodBefore500() {
        SingleCastActivity a = castPage(0);
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.linearlayout)).getChildCount());
        // Cast A's description splits into two blocks at the last period before character 500,
        // giving a first block of 418 characters that ends in a period.
        assertEquals(418, block(a, 0).length());
        assertTrue(block(a, 0).endsWith("."));
        assertFalse(block(a, 1).isEmpty());
        // The second block's ad view is GONE.
        View secondAd = ((ViewGroup) a.findViewById(R.id.linearlayout)).getChildAt(1).findViewById(R.id.adView);
        assertEquals(View.GONE, secondAd.getVisibility());
        a.findViewById(R.id.bt3).performClick();
        // Cast B's description fits in one block, so the second block is empty.
        assertEquals("A supporting character who appears in several episodes.", block(a, 0));
        assertEquals("", block(a, 1));
    }

    @Test
    public void previousAndNextHiddenAtEnds() {
        assertTrue(shows(videos("1"), "Episode 1"));
        VideoFullActivity first = player("1", 0);
        // At the first video there is no previous button; at index 3, the last, there is no next
        // button.
        assertNull(text(first, R.id.bt1));
        assertEquals("Episode 2", text(first, R.id.bt3));
        VideoFullActivity last = player("1", 3);
        assertEquals("Episode 3", text(last, R.id.bt1));
        assertNull(text(last, R.id.bt3));
        // Back finishes the player.
        last.onBackPressed();
        assertTrue(last.isFinishing());
        // The same rule holds on the cast page at its last index, 3.
        SingleCastActivity cast = castPage(3);
        assertEquals("Cast member C", text(cast, R.id.bt1));
        assertNull(text(cast, R.id.bt3));
    }

    @Test
    public void castsSavedRecentlyAreNotFetched() {
        // Saved with the current time, so the saved cast stays on screen instead of being
        // replaced.
        saveCasts("Saved cast", System.currentTimeMillis());
        MainActivity a = main("casts");
        assertTrue(shows(a, "Saved cast"));
        // One second of real time gives any request time to answer before the second check.
        long end = System.currentTimeMillis() + 1000;
        AppHost.idleUntil(() -> System.currentTimeMillis() > end);
        assertTrue(shows(a, "Saved cast"));
    }

    @Test
    public void castsSavedOverFourHoursAgoAreReplaced() {
        // Saved 4 * 3600000 + 60000 ms back, one minute past four hours, so the fetched list
        // replaces the saved one and is written over it.
        saveCasts("Saved cast", System.currentTimeMillis() - 4 * 3600_000L - 60_000L);
        MainActivity a = main("casts");
        assertTrue(shows(a, "Cast member A"));
        assertEquals("Cast member A", data.decodeBase64(data.getCastsList("castslist_" + data.versionNum()).get(0).getName()));
    }

    @Test
    public void emptySeasonShowsContentAdded() {
        // Season 3 has no videos, so the list is hidden and the content-added text is shown.
        VideosListActivity a = videos("3");
        assertTrue(shows(a, app().getString(R.string.contentadded)));
        assertFalse(a.findViewById(R.id.recyclerview).isShown());
    }

    @Test
    public void serverErrorKeepsTheSavedCasts() {
        saveCasts("Saved cast", System.currentTimeMillis() - 5 * 3600_000L);
        // Five hours old, so a fetch is made, but the path "missing/" holds no data on the server.
        AppHost.api("missing/");
        MainActivity a = main("casts");
        // Waiting for the progress bar to disappear means the failed request has finished before
        // the cache is checked.
        assertTrue(AppHost.idleUntil(() -> !a.findViewById(R.id.progressBar).isShown()));
        assertTrue(shows(a, "Saved cast"));
        assertEquals("Saved cast", data.decodeBase64(data.getCastsList("castslist_" + data.versionNum()).get(0).getName()));
    }

    @Test
    public void failedRequestsOfferARetry() throws Exception {
        // A localhost port with no listener, so each request fails to connect.
        AppHost.api(AppHost.closed());
        // Both network tabs end with the retry box shown and the progress bar gone; the videos
        // list shows the connection message instead.
        for (String tab : new String[] {"casts", "clips"}) {
            MainActivity a = main(tab);
            assertTrue(tab, AppHost.idleUntil(() -> a.findViewById(R.id.nullbox).isShown()));
            assertFalse(a.findViewById(R.id.progressBar).isShown());
        }
        assertTrue(shows(videos("1"), app().getString(R.string.internet_connect)));
    }

    @Test
    public void seasonMissingFromTheSavedSeasonsKeepsTheDefaultTitle() {
        assertTrue(shows(main(null), "Season 1"));
        // Season 7 is not in the saved seasons, so the title stays the default videos string.
        assertEquals(app().getString(R.string.videos), videos("7").getSupportActionBar().getTitle().toString());
    }

    /** A media store that stores nothing, as on a full or missing storage. */
    public static class NoMediaProvider extends ContentProvider {
        /**
         * onCreate returns true so the provider registers; insert returns null, so saving a
         * picture gives no Uri.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void sharesGoWithoutThePictureWhenItCannotBeStored() {
        // Registers NoMediaProvider under the media store authority for this test.
        Robolectric.setupContentProvider(NoMediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main(null), "Share app");
        // Each share, whether from the app, from the cast page's bt2 or from the player's
        // shareimg, still carries its text but has no EXTRA_STREAM.
        assertNull(((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        castPage(0).findViewById(R.id.bt2).performClick();
        Intent cast = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(cast.getStringExtra(Intent.EXTRA_TEXT).startsWith("Cast member A"));
        assertNull(cast.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shows(videos("1"), "Episode 1"));
        VideoFullActivity p = player("1", 0);
        // shareimg is called directly with a drawable bitmap; its text begins with the episode and
        // the season name.
        p.shareimg(BitmapFactory.decodeResource(p.getResources(), R.drawable.bg1));
        Intent video = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(video.getStringExtra(Intent.EXTRA_TEXT).startsWith("Episode 1 | Season 1"));
        assertNull(video.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void offlineWithoutCacheShowsSnackbar() {
        MainScreensTest.online(false);
        // Offline with nothing saved for season 2, the list shows the connection message.
        assertTrue(shows(videos("2"), app().getString(R.string.internet_connect)));
    }

    @Test
    public void videoReopensFromItsCacheKey() {
        // Fields are base64-encoded like the server's data, and the last four are left null.
        VideosModel one = new VideosModel(data.encodeBase64("51"), data.encodeBase64("Cached one"),
                data.encodeBase64("https://www.youtube.com/watch?v=c1"), data.encodeBase64("First"), null, null, null, null);
        VideosModel two = new VideosModel(data.encodeBase64("52"), data.encodeBase64("Cached two"),
                data.encodeBase64("https://www.youtube.com/watch?v=c2"), data.encodeBase64("Second"), null, null, null, null);
        // Saved under "videosdata" + lessonid + versionNum(), e.g. "videosdata5" followed by the
        // version, which the player reads for lesson 5 with no list screen open.
        data.saveVideosArrayList(Arrays.asList(one, two), "videosdata5" + data.versionNum());
        VideoFullActivity p = player("5", 1);
        // Position 1 picks the second saved video, and its previous neighbour is the first.
        assertEquals("Cached two", text(p, R.id.headingtv));
        assertEquals("Second", text(p, R.id.detailtv));
        assertEquals("Cached one", text(p, R.id.bt1));
    }
}
