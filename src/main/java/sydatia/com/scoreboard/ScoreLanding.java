/*
 * Shows a scrollable list of match results fetched as JSON from a results URL, along with a banner
 * ad, and subscribes the device to several push-notification topics. onCreate and onNewIntent read
 * an optional "message" extra as the list position to scroll to. callWebservice then loads the ad,
 * starts the GetResults background fetch and registers the topics. GetResults runs the HTTP GET
 * off the main thread, parses the body into GsonSupport and hands its match list to a
 * ScoreListAdapter. TimeService is started in onCreate and onRestart and stopped in onStop, so its
 * running follows the activity being shown and stopped.
 */
package sydatia.com.scoreboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import sydatia.com.alarm.TimeService;
import sydatia.com.utils.GsonSupport;
import sydatia.com.utils.ServiceConnection;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

public class ScoreLanding extends AppCompatActivity {

    /**
     * One connection helper serves the whole activity and is reused by each GetResults run, so the
     * last response it stored carries over between fetches.
     */
    ServiceConnection serviceConnection = new ServiceConnection();
    RelativeLayout relProgressBar;
    /**
     * Index of the row to scroll to once results are shown; 0 keeps the list at its top.
     */
    int scrollPosition = 0;
    /**
     * The results address can be replaced by setting the scoreboard.results.url system property;
     * otherwise the built-in default is used.
     */
    String URL_GET_RESULTS=System.getProperty("scoreboard.results.url", "https://www.matchfeed.example/scoreboard/scores.php");
    static AlarmManager am = null;
    PendingIntent pi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "message" extra must hold a decimal integer such as "5", which scrolls to the sixth
        // row; a non-numeric value makes parseInt throw NumberFormatException.
        if(getIntent().getExtras()!=null && getIntent().getExtras().get("message")!=null) {
            scrollPosition = Integer.parseInt(getIntent().getExtras().get("message").toString());
        }
        // The layout must be set before callWebservice runs, because it and GetResults look up the
        // ad view, progress bar and list by id.
        setContentView(R.layout.activity_score_landing);
        callWebservice();
        startThreadForInterstitialAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("ALARM","Stopped from Activity");
        // Stops the TimeService that onCreate and onRestart start via startThreadForInterstitialAd.
        stopService(new Intent(this, TimeService.class));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startThreadForInterstitialAd();
    }

    private void startThreadForInterstitialAd(){
        startService(new Intent(this, TimeService.class));
    }

    /**
     * Each call issues a fresh ad request and a fresh fetch, so every notification tap reloads the
     * whole list rather than only scrolling it.
     */
    private void callWebservice(){
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .setRequestAgent("android_studio:ad_template")
                        .build();

        adView.loadAd(adRequest);
        new GetResults().execute();
        registerTopicForPushNotification();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal=false;
        switch (item.getItemId())
        {
            case R.id.privacy:
                callPrivacyPolicy();
                returnVal = true;
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only an intent carrying "message" changes the scroll target and triggers a reload; any
        // other intent delivered to the running activity changes nothing.
        if(intent.getExtras()!=null && intent.getExtras().get("message")!=null) {
            scrollPosition = Integer.parseInt(intent.getExtras().get("message").toString());
            callWebservice();
        }
    }

    private void callPrivacyPolicy(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://scoreboard.matchfeed.example/privacy/privacy_policy.html"));
        startActivity(browserIntent);
    }


    private void registerTopicForPushNotification(){
        // Subscriptions are requested again on every callWebservice call, including each reload
        // from onNewIntent.
        FirebaseMessaging.getInstance().subscribeToTopic("general");
        FirebaseMessaging.getInstance().subscribeToTopic("goal");
        FirebaseMessaging.getInstance().subscribeToTopic("matches");
        FirebaseMessaging.getInstance().subscribeToTopic("newsfeed");
        FirebaseMessaging.getInstance().subscribeToTopic("news_test");
    }

    /**
     * Fetches the results body on a background thread and rebuilds the list on the main thread;
     * execute() is called with no arguments.
     */
    class GetResults extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar is looked up here, on the main thread before the fetch starts, and
            // hidden again in onPostExecute.
            relProgressBar = findViewById(R.id.progress_bar_layout);
            relProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String s) {
            // A null body, which getHTTPResponse returns when its first request fails, leaves the
            // list as it was and only hides the progress bar.
            if(s!=null){
                Gson gson = new Gson();
                // The body must be a JSON object with a Results array of match objects; Gson fills
                // GsonSupport's Results field by its name.
                GsonSupport resultObject = gson.fromJson(s, GsonSupport.class);
                RecyclerView mRecyclerView = findViewById(R.id.listViewMatch);
                // A new layout manager and adapter are made on each fetch, replacing whatever an
                // earlier fetch displayed.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ScoreLanding.this, LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                ScoreListAdapter scoreListAdapter = new ScoreListAdapter(getApplicationContext(), resultObject.getResults());
                mRecyclerView.setAdapter(scoreListAdapter);

                if(mRecyclerView != null) {
                        // Scrolls to the row chosen by the "message" extra: with 10 matches and
                        // scrollPosition 3, the fourth card is brought into view.
                        mRecyclerView.scrollToPosition(scrollPosition);
                }
            }
            super.onPostExecute(s);
            // Runs for both null and non-null bodies, so the spinner is hidden once the fetch is
            // done and parsed.
            relProgressBar.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            return serviceConnection.getHTTPResponse(URL_GET_RESULTS, null, "GET");
        }
    }


}
