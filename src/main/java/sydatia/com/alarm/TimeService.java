/*
 * Keeps one self-reposting runnable on the main looper that loads and shows an interstitial ad
 * every INTERVAL_MS. onStartCommand arms it, each run reposts it, and onDestroy removes it. The ad
 * object is made in onCreate, which always runs before a start command.
 */
package sydatia.com.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial ad every INTERVAL_MS while it runs. ScoreLanding starts it in onCreate
 * and onRestart, and stops it in onStop.
 */
public class TimeService extends Service {

    /**
     * 3 × 60 × 1000 = 180000 ms, used both as the first delay and as the gap between shows.
     */
    public static final long INTERVAL_MS = 3 * 60 * 1000;
    Handler handler = new Handler(Looper.getMainLooper());
    InterstitialAd interstitialAd;

    Runnable showInterstitialAd = new Runnable() {
        @Override
        public void run() {
            Log.d("ALARM","Showing interstitial ad");
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.show();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ALARM","Started");
        // Clearing first makes a repeated start reset the timer rather than add a second loop.
        handler.removeCallbacks(showInterstitialAd);
        handler.postDelayed(showInterstitialAd, INTERVAL_MS);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(showInterstitialAd);
        Log.d("ALARM","Stopped");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
