/*
 * Robolectric tests that drive push alerts end to end. Data messages are handed to the messaging
 * service. The tests then read back the alerts table, the private preferences file, the posted
 * notifications, and the intents those notifications or screens would start. setUp starts a stub
 * API server through AppHost for each test. Helpers insert rows with SqliteHelperClass so the list
 * and page screens have known data. Work that reaches the network is awaited with
 * AppHost.idleUntil, and the rest by idling the main looper. Rows are compared as
 * title|message|dated|status|activity, where status goes from 0 to 1 once an alert's page is
 * opened.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.RemoteMessage;
import com.quadetec.oggycockroaches.alerts.AlertActivity;
import com.quadetec.oggycockroaches.alerts.AlertListActivity;
import com.quadetec.oggycockroaches.alerts.MyFirebaseMessagingService;
import com.quadetec.oggycockroaches.alerts.SqliteHelperClass;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.ApiStubServer;

/** Push alerts, the push token, the alerts list and the alert page. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    /**
     * Robolectric's application for the running test, so each test starts from an empty database
     * and empty preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records the push tokens the app sends, which sent() and the token test read.
     */
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        // AppHost.start returns the stub server whose recorded tokens back sent().
        server = AppHost.start();
    }

    // The process lifecycle outlives each test's application: leave it in the background, where
    // the next application starts as a new process would.
    @After
    public void tearDown() {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Test
    public void pushAlertIsStoredAndNotified() {
        // Only a title and a message are sent: no screen is named and no savedinfo is given.
        Notification posted = receive("title", "New season", "message", "Season 4 is out");
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date());
        // With no date in the message the alert is dated today in dd.MM.yyyy. It is stored unread
        // with status 0 and an empty activity.
        assertEquals(List.of("New season|Season 4 is out|" + today + "|0|"), rows());
        // Receiving the alert also raises the "catnewdata" flag to "1".
        assertEquals("1", pref("catnewdata"));
        assertEquals("New season", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Season 4 is out", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AlertListActivity.class.getName(), opens(posted).getComponent().getClassName());
        // The sound option ("notisound") is off, so the channel has no sound.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNull(nm.getNotificationChannel(app.getString(R.string.CHANNEL_ID)).getSound());
    }

    @Test
    public void alertNamingAScreenOpensIt() throws Exception {
        // This message carries its own date, which is stored as sent instead of today's.
        Notification posted = receive("title", "Casts", "dated", "02.03.2024", "activity", "casts");
        assertEquals(List.of("Casts||02.03.2024|0|casts"), rows());
        assertEquals(MainActivity.class.getName(), opens(posted).getComponent().getClassName());
        assertEquals("casts", opens(posted).getStringExtra("gotopage"));
        // A second on (notification ids count seconds), another alert keeps its screen, the first its own.
        Thread.sleep(1000);
        receive("title", "Clips", "activity", "clips");
        // The first notification's intent is read again to confirm the second alert didn't
        // overwrite its extras.
        assertEquals("casts", opens(posted).getStringExtra("gotopage"));
        // Both notifications stay posted, and each opens its own page.
        assertEquals(Set.of("casts", "clips"),
                notifications().stream().map(n -> opens(n).getStringExtra("gotopage")).collect(Collectors.toSet()));
    }

    @Test
    public void unsavedAlertIsNotifiedButNotStored() {
        // savedinfo "false" skips the table but still posts a notification. That notification
        // opens plain MainActivity.
        Notification posted = receive("title", "Passing", "savedinfo", "false");
        assertTrue(rows().isEmpty());
        assertEquals("Passing", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), opens(posted).getComponent().getClassName());
        assertFalse(opens(posted).hasExtra("gotopage"));
    }

    @Test
    public void silentAlertOnlyRaisesTheNewDataFlag() {
        // A silent alert posts no notification, so receive returns null, and it stores no row.
        assertNull(receive("title", "Quiet", "silentinfo", "true"));
        assertTrue(rows().isEmpty());
        assertEquals("1", pref("catnewdata"));
    }

    @Test
    public void alertWithPictureIsPostedOnceThePictureLoads() throws Exception {
        // bg1.png from the app's resources is served as a real picture.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable-nodpi/bg1.png"));
        // Port 0 lets the system pick a free port on the loopback interface; the chosen port is
        // read back below.
        HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pictures.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/bg1.png");
            // A length of -1 sends the 404 with no body, while 200 sends the whole file.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        pictures.start();
        String base = "http://localhost:" + pictures.getAddress().getPort();
        try {
            // A picture that can't load leaves the alert without it.
            receive("title", "Broken", "link", base + "/missing.png");
            // The notification appears only once the picture request has ended, so the test polls
            // for it rather than idling once.
            assertTrue(AppHost.idleUntil(() -> posted("Broken") != null));
            assertNull(posted("Broken").extras.get(Notification.EXTRA_PICTURE));

            receive("title", "Pictured", "link", base + "/bg1.png");
            assertTrue(AppHost.idleUntil(() -> posted("Pictured") != null));
            assertNotNull(posted("Pictured").extras.get(Notification.EXTRA_PICTURE));
        } finally {
            // Stopped in finally so a failing assertion doesn't leave the server running.
            pictures.stop(0);
        }
    }

    @Test
    public void newTokenIsStoredAndSentOnlyWhenAnEmailIsStored() {
        // A fresh test's preferences hold no email yet.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The token is kept under "uid" whether or not it is sent.
        service.onNewToken("token-without-email");
        assertEquals("token-without-email", pref("uid"));

        // commit() writes synchronously, so the service sees the email on its next call.
        prefs().edit().putString("email", "fan@example.com").commit();
        service.onNewToken("token-with-email");
        assertEquals("token-with-email", pref("uid"));
        // The upload goes over the network to the stub server, hence the polling.
        assertTrue(AppHost.idleUntil(() -> sent("token-with-email")));
        // The token stored while no email existed never reached the server.
        assertFalse(sent("token-without-email"));
        // The email goes Base64-encoded once.
        String userid = server.getTokens().stream().filter(pair -> "token-with-email".equals(pair[0])).findFirst().get()[1];
        assertEquals("fan@example.com", new String(java.util.Base64.getDecoder().decode(userid), StandardCharsets.UTF_8));
    }

    @Test
    public void alertsListShowsEachAlertAndOpensOrSharesIt() {
        // Rows are inserted in order, so their ids rise and the list is expected to show them
        // oldest first.
        store("First alert", null);
        long id = store("Second alert", null);
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        // The empty-state box is hidden once rows exist.
        assertEquals(View.GONE, list.findViewById(R.id.nullbox).getVisibility());
        assertEquals(List.of("First alert", "Second alert"), titlesShown(list));
        // Unread rows, with status 0, show the new marker.
        assertTrue(row(list, "Second alert").findViewById(R.id.newtext).isShown());

        // A tap on r2 opens the alert page with the alert's title and database id.
        row(list, "Second alert").findViewById(R.id.r2).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Second alert", opened.getStringExtra("title"));
        // The id is sent as an int extra, even though insert returned a long.
        assertEquals(id, opened.getIntExtra("_id", 0));

        // With the grant, the share click builds the chooser instead of asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(list, "Second alert").findViewById(R.id.share_alert).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text begins with the alert's title followed by a line break.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Second alert\n"));
    }

    @Test
    public void emptyAlertsListShowsTheNullBox() {
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        // With no stored alerts the empty-state box stays visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.nullbox).getVisibility());
    }

    @Test
    public void deletingAnAlertAsksFirstAndCancelKeepsIt() {
        store("Kept", null);
        store("Gone", null);
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();

        // A long press asks for confirmation before deleting.
        row(list, "Gone").findViewById(R.id.r2).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this entry?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels. Idling the looper lets any posted work finish before the
        // table is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows().size());

        // The shareit view also opens the delete dialog, and this time its positive button
        // confirms.
        row(list, "Gone").findViewById(R.id.shareit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only Kept remains, with store()'s default values; its null activity prints as "null".
        assertEquals(List.of("Kept|Text of Kept|01.02.2024|0|null"), rows());
        assertEquals("DELETED", ShadowToast.getTextOfLatestToast());
        // After the delete the list starts AlertListActivity again.
        assertEquals(AlertListActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alertPageShowsTheAlertAndOpensItsScreen() {
        // Builds by hand the intent the list would send, naming a screen so the page shows its
        // screen button.
        Intent intent = new Intent(app, AlertActivity.class)
                .putExtra("title", "Page alert")
                .putExtra("_id", (int) store("Page alert", "casts"))
                .putExtra("message", "<b>Big</b> news at https://example.com")
                .putExtra("link", "")
                .putExtra("dated", "01.02.2024")
                .putExtra("activity", "casts");
        AlertActivity page = Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
        assertEquals("Page alert", text(page, R.id.title_text));
        // The markup is rendered away in the shown text, and the address becomes a single link.
        assertEquals("Big news at https://example.com", text(page, R.id.detail_text));
        assertEquals(1, ((TextView) page.findViewById(R.id.detail_text)).getUrls().length);
        assertEquals("01.02.2024", text(page, R.id.dated));
        // Opening the page sets the row's status to 1.
        assertEquals(List.of("Page alert|Text of Page alert|01.02.2024|1|casts"), rows());

        // The screen button opens MainActivity on the alert's page, just as a notification naming
        // that screen would.
        page.findViewById(R.id.activitybutton).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("casts", next.getStringExtra("gotopage"));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.share_alert).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void alertOpenedFromTheListIsMarkedReadAndHidesTheScreenButton() {
        store("Plain", null);
        store("Other", null);
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        row(list, "Plain").findViewById(R.id.r2).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Feeding the list's own intent into the page checks that both screens agree on the
        // extras.
        AlertActivity page = Robolectric.buildActivity(AlertActivity.class, opened).setup().get();
        // A row with no screen hides the button.
        assertEquals(View.GONE, page.findViewById(R.id.activitybutton).getVisibility());
        // Only the opened row changes to status 1, and the other stays at 0.
        assertEquals(List.of("Plain|Text of Plain|01.02.2024|1|null", "Other|Text of Other|01.02.2024|0|null"), rows());
    }

    // Hands a data message to the service as Firebase does; returns the notification then shown.
    private Notification receive(String... keysAndValues) {
        // The "to" argument only satisfies the builder. Arguments to receive must come in key,
        // value pairs, since an odd count overruns the array.
        RemoteMessage.Builder message = new RemoteMessage.Builder("to");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A fresh service handles each message, as Firebase would deliver it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
        // Idling runs work the service posted to the main thread before the notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first posted notification, or null when none was posted, as with a silent
        // alert.
        return notifications().isEmpty() ? null : notifications().get(0);
    }

    private Notification posted(String title) {
        return notifications().stream().filter(n -> title.equals(n.extras.getString(Notification.EXTRA_TITLE)))
                .findFirst().orElse(null);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        // The shadow exposes the intent the PendingIntent would launch, so a test can check its
        // target and extras without sending it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private long store(String title, String activity) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", "Text of " + title);
        values.put("dated", "01.02.2024");
        values.put("status", "0");
        values.put("activity", activity);
        // Bypasses the service to give the list and page tests known rows. insert returns the new
        // row id.
        return new SqliteHelperClass(app).getWritableDatabase().insert("alerts", null, values);
    }

    // Each stored alert as title|message|dated|status|activity, oldest first.
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = new SqliteHelperClass(app).getReadableDatabase()
                .rawQuery("SELECT title, message, dated, status, activity FROM alerts ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|"
                        + cursor.getString(3) + "|" + cursor.getString(4));
            }
        }
        return rows;
    }

    private List<String> titlesShown(Activity list) {
        // Idling lets the ListView lay out its rows before its children are read, and only rows
        // laid out on screen are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = list.findViewById(R.id.listView1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            titles.add(((TextView) listView.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
        }
        return titles;
    }

    private View row(Activity list, String title) {
        ListView listView = list.findViewById(R.id.listView1);
        // A missing title gives index -1, for which getChildAt returns null.
        return listView.getChildAt(titlesShown(list).indexOf(title));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private android.content.SharedPreferences prefs() {
        // Same file as MyPersonalData's PREFS_NAME.
        return app.getSharedPreferences("mypersonaldata", Context.MODE_PRIVATE);
    }

    private String pref(String key) {
        // An unset key reads as "", as with readSharedPref.
        return prefs().getString(key, "");
    }

    private boolean sent(String token) {
        // Each recorded pair holds the token first, then the Base64 user id.
        return server.getTokens().stream().anyMatch(pair -> token.equals(pair[0]));
    }
}
