/*
 * Launches ScoreLanding as a launcher tap would, with a message extra when the system property is
 * set, and prints the visible list for a person to read. It drives TimeService by hand from the
 * intent the activity started, waits for the feed, and advances one ad interval. It then prints
 * each row's adapter position with its texts.
 */
package sydatia.com.scoreboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sydatia.com.alarm.TimeService;

/**
 * Starts the app as the launcher would, with Robolectric as its host:
 * mvn test -Dtest=ScoreLandingStart [-Dmessage=N]. Surefire does not run it by default.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreLandingStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ScoreLanding activity = ScoreLandingTest.start(System.getProperty("message")).get();
        Intent service = shadowOf(activity).getNextStartedService();
        // Robolectric records the start without creating the service, so the service is built and
        // started here.
        Robolectric.buildService(TimeService.class, service).create().startCommand(0, 1);
        ScoreLandingTest.awaitFeed(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeService.INTERVAL_MS));
        RecyclerView list = ScoreLandingTest.list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row " + list.getChildAdapterPosition(row) + ": " + texts(row));
        }
    }

    static String texts(View view) {
        // This is a depth-first join of all TextView texts, each followed by a space, so TextViews
        // "France" and "2" give "France 2 ". A view that is neither a TextView nor a ViewGroup
        // adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
