/*
 * Runs ScoreLanding under Robolectric against a local HTTP server that returns files from
 * stubs/feed. Tests change the status, cutAt and release fields between launches to make that
 * server fail, cut off a response or hang. The server records every requested path, so tests can
 * count fetches and check flag images. The static helpers start the activity, pump the main looper
 * until the progress bar hides, and find the list; ScoreLandingStart reuses them.
 */
package sydatia.com.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import sydatia.com.alarm.TimeService;

/** Each job of ScoreLanding, against a server that serves the feed stand-in in stubs/feed. */
@RunWith(RobolectricTestRunner.class)
public class ScoreLandingTest {

    HttpServer server;
    /**
     * The server's handler thread writes this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    List<String> requested = new CopyOnWriteArrayList<>();
    int status = 200;
    /**
     * A negative value sends the whole file; zero or more sends only that many bytes and then
     * breaks the response.
     */
    int cutAt = -1;
    /**
     * A count of zero lets every request through at once; a fresh latch of one holds every
     * response until it is counted down.
     */
    CountDownLatch release = new CountDownLatch(0);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // The path is resolved against the working directory, which must therefore hold
            // stubs/feed; if the file is missing, the handler throws before any response is sent.
            byte[] body = Files.readAllBytes(Paths.get("stubs/feed" + exchange.getRequestURI().getPath()));
            if (cutAt >= 0) {
                // A length of 0 selects chunked encoding, so the headers promise no size and the
                // body can stop anywhere.
                exchange.sendResponseHeaders(status, 0);
                exchange.getResponseBody().write(body, 0, cutAt);
                exchange.getResponseBody().flush();
                // Throwing instead of closing means the chunked body never gets its end, so the
                // client sees a broken response after cutAt bytes.
                throw new IOException("connection reset mid-body");
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/scoreboard/";
        System.setProperty("scoreboard.results.url", base + "scores.php");
        System.setProperty("scoreboard.flags.url", base + "flags/");
    }

    @After
    public void stopServer() {
        // Frees a handler still waiting on a held latch.
        release.countDown();
        server.stop(0);
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible; the
     * message extra is added only when one is given.
     */
    static ActivityController<ScoreLanding> start(String message) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(ScoreLanding.class, message == null ? launch : launch.putExtra("message", message)).setup();
    }

    /** Lets the feed's AsyncTask finish, then lays the list out. */
    static void awaitFeed(ScoreLanding activity) throws InterruptedException {
        // This waits up to 600 rounds of 25 ms, about 15 s. The sleep gives the feed's background
        // thread real time, and idling the main looper runs what it posts back. A bar still
        // visible after that does not fail here; the caller's assertions do.
        for (int i = 0; i < 600 && progressBar(activity).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View progressBar(ScoreLanding activity) {
        return activity.findViewById(R.id.progress_bar_layout);
    }

    static RecyclerView list(ScoreLanding activity) {
        return activity.findViewById(R.id.listViewMatch);
    }

    static int firstRow(ScoreLanding activity) {
        // This throws ClassCastException unless the list uses a LinearLayoutManager.
        return ((LinearLayoutManager) list(activity).getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void opensWithActionBarMenuAndProgressBarWhileLoading() throws Exception {
        // Holds the feed response so that the bar is still showing when it is checked; stopServer
        // releases it.
        release = new CountDownLatch(1);
        ScoreLanding activity = start(null).get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar actionBar = activity.findViewById(R.id.action_bar);
        assertNotNull(actionBar.getMenu().findItem(R.id.privacy));
        assertEquals(View.VISIBLE, progressBar(activity).getVisibility());
    }

    @Test
    public void listsEachMatchWithItsFlags() throws Exception {
        ScoreLanding activity = start(null).get();
        awaitFeed(activity);
        assertEquals(View.GONE, progressBar(activity).getVisibility());
        assertEquals(8, list(activity).getAdapter().getItemCount());
        assertEquals("France 2 1 Brazil 2026-06-11 Lusail ", ScoreLandingStart.texts(list(activity).getChildAt(0)));
        assertEquals("Japan 0 0 Ghana 2026-06-12 Doha ", ScoreLandingStart.texts(list(activity).getChildAt(1)));
        // Flags load after the list shows, so this waits up to 100 × 25 ms = 2.5 s for the last
        // one; if any is missing, the assertion message lists the paths that were requested.
        for (int i = 0; i < 100 && !requested.contains("/scoreboard/flags/gh.png"); i++) {
            Thread.sleep(25);
        }
        assertTrue(requested.toString(), requested.containsAll(List.of("/scoreboard/flags/fr.png", "/scoreboard/flags/br.png",
                "/scoreboard/flags/jp.png", "/scoreboard/flags/gh.png")));
    }

    @Test
    public void opensAtTheRowInMessage() throws Exception {
        ScoreLanding activity = start("3").get();
        awaitFeed(activity);
        assertEquals(3, firstRow(activity));
    }

    @Test
    public void pushTapRefetchesAndScrollsOnlyWithMessage() throws Exception {
        ActivityController<ScoreLanding> controller = start(null);
        awaitFeed(controller.get());
        // A new intent with a message must refetch, making two scores.php requests, and then
        // scroll to row 2.
        controller.newIntent(new Intent().putExtra("message", "2"));
        awaitFeed(controller.get());
        assertEquals(2, requested.stream().filter(path -> path.endsWith("scores.php")).count());
        assertEquals(2, firstRow(controller.get()));
        // An intent without a message must not refetch: the bar is already gone without waiting,
        // and the list stays at row 2.
        controller.newIntent(new Intent());
        assertEquals(View.GONE, progressBar(controller.get()).getVisibility());
        assertEquals(2, firstRow(controller.get()));
    }

    @Test
    public void failingFeedHidesProgressAndKeepsEarlierList() throws Exception {
        status = 500;
        ActivityController<ScoreLanding> controller = start(null);
        awaitFeed(controller.get());
        assertEquals(View.GONE, progressBar(controller.get()).getVisibility());
        // After a 500 response, no adapter is set at all.
        assertNull(list(controller.get()).getAdapter());
        status = 200;
        // Each later launch passes message 0 and meets one case in turn: a good load, a cut body,
        // a held response, then no server. The list from the good load must survive all of them.
        controller.newIntent(new Intent().putExtra("message", "0"));
        awaitFeed(controller.get());
        // cutAt stays set from here on, so every later response is cut after 100 bytes.
        cutAt = 100;
        controller.newIntent(new Intent().putExtra("message", "0"));
        awaitFeed(controller.get());
        // The assertion after this holds only if the app stops waiting on the hung request within
        // awaitFeed's roughly 15 s.
        release = new CountDownLatch(1);
        controller.newIntent(new Intent().putExtra("message", "0"));
        awaitFeed(controller.get());
        assertEquals(View.GONE, progressBar(controller.get()).getVisibility());
        release.countDown();
        // From here on, the connection itself fails.
        server.stop(0);
        controller.newIntent(new Intent().putExtra("message", "0"));
        awaitFeed(controller.get());
        assertEquals(View.GONE, progressBar(controller.get()).getVisibility());
        assertEquals(8, list(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void privacyItemOpensThePolicy() {
        ScoreLanding activity = start(null).get();
        shadowOf(activity).clickMenuItem(R.id.privacy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://scoreboard.matchfeed.example/privacy/privacy_policy.html", intent.getDataString());
    }

    @Test
    public void bannerLoadsARequestWithTheAgent() {
        start(null);
        // Index 0 means the banner's load must be the first Ads line, and its agent is the one set
        // on the request's builder.
        assertEquals("banner loadAd, request agent android_studio:ad_template", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void subscribesTheFiveTopics() {
        start(null);
        // Order matters, because the topics are compared as one joined string.
        assertEquals("[subscribeToTopic general, subscribeToTopic goal, subscribeToTopic matches, subscribeToTopic newsfeed, "
                + "subscribeToTopic news_test]", ShadowLog.getLogsForTag("FirebaseMessaging").stream().map(log -> log.msg).toList().toString());
    }

    @Test
    public void timeServiceShowsInterstitialsUntilStopped() {
        ActivityController<ScoreLanding> controller = start(null);
        Intent started = shadowOf(controller.get()).getNextStartedService();
        assertEquals(TimeService.class.getName(), started.getComponent().getClassName());
        ServiceController<TimeService> service =
                Robolectric.buildService(TimeService.class, started).create().startCommand(0, 1);
        // One interval fires the runnable once, and it logs the show through the InterstitialAd
        // class under stubs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeService.INTERVAL_MS));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("interstitial show")));
        controller.stop();
        assertEquals(started.getComponent(), shadowOf(controller.get()).getNextStoppedService().getComponent());
        // Recording a stop does not destroy the service built here, so onDestroy is called
        // directly to cancel the loop.
        service.destroy();
        ShadowLog.clear();
        // Three intervals with no Ads line show that the repeating post was removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * TimeService.INTERVAL_MS));
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }
}
