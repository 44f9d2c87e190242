/*
 * Shows a bundled splash video while ad settings are refreshed, then moves to the home screen
 * through a consent check and a wait for an app-open ad. onCreate starts the video and calls
 * getOnlineIds, which loads the last saved settings from the bdcPref preferences into public
 * static fields. When online, it then fetches a "#"-separated key$value list from the
 * R.string.urllink address, overwrites the fields and saves them back. Every path, whether
 * success, HTTP error, exception or no network, ends in next(), which may show the consent form
 * before goToMain. goToMain starts the app-open ad load and then either polls it with a countdown
 * or waits a fixed three seconds before opening dratedor_Start_App.
 */
package dratedor.philco_tv.remote_controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.VideoView;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Splash screen that plays a bundled video and refreshes ad settings from a remote key/value list.
 * It may then ask for consent, and waits for an app-open ad before opening dratedor_Start_App.
 */
public class dratedor_SpleshScreen extends Activity {

    VideoView splash;
    /**
     * Public statics read by other screens; each holds its initializer until getOnlineIds replaces
     * it with a saved or fetched value.
     */
    public  static   String ads_loading_flg = "1";
    public  static   String  all_option_AdFlagOnline = "1";
    public  static String appopen_splash = "11";
    public  static String banner_list = "11";
    public  static String banner_remote = "11";
    public  static String preload_intertial = "11";
    public  static String nativeBgColor = "#242127";
    public  static String nativeBtnColor = "#478A5C";
    public  static String nativeTextColor = "#ffffff";
    public  static String  nativeid_start= "11";
    public  static String alloption_intertial= "11";
    public  static String appopen= "11";
    public  static String  pubid= "11";
    public  static boolean isfromplay= false;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
    /**
     * Seconds left on the app-open countdown, rounded up by onTick and set to 0 by goToMain and
     * onFinish.
     */
    private long secondsRemaining;



    /**
     * Length of the app-open countdown in seconds. The server may change it, but it is not written
     * to preferences, so each launch starts from 15 until a fetch sets it.
     */
    public static long appopenSplashtime = 15;
    private ConsentSDK consentSDK;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.dratedor_activity_splesh_screen);
        splash=findViewById(R.id.splash);

        // Addresses the raw resource by its integer id under this package, a URI form that
        // VideoView accepts for bundled media.
        String path="android.resource://"+getPackageName()+"/"+R.raw.splash1;
        Uri u= Uri.parse(path);
        splash.setVideoURI(u);
        splash.start();

        // Called after playback starts, so the video runs while the settings request is in flight.
        getOnlineIds();
    }
    private void getOnlineIds() {
        // Saved values are loaded first, so an offline or failed launch still uses the last
        // fetched settings.
        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        ads_loading_flg = sharedPreferences.getString("ads_loading_flg", "1");
        all_option_AdFlagOnline = sharedPreferences.getString("all_option_AdFlagOnline", "1");
        appopen_splash = sharedPreferences.getString("appopen_splash", "11");
        banner_list = sharedPreferences.getString("banner_list", "11");
        banner_remote = sharedPreferences.getString("banner_remote", "11");
        preload_intertial = sharedPreferences.getString("preload_intertial", "11");
        alloption_intertial = sharedPreferences.getString("alloption_intertial", "11");
        // These defaults differ from the field initializers above; once this runs, the
        // initializers no longer apply.
        nativeBgColor = sharedPreferences.getString("nativeBgColor", "#FFFFFF");
        nativeBtnColor = sharedPreferences.getString("nativeBtnColor", "#4286F4");
        nativeTextColor = sharedPreferences.getString("nativeTextColor", "#000000");
        // The key has three leading spaces, and the put below uses the same spelling, so the pair
        // reads back what was stored.
        nativeid_start = sharedPreferences.getString("   nativeid_start", "11");
        appopen = sharedPreferences.getString("appopen", "11");
        pubid = sharedPreferences.getString("pubid", "11");
        if (isNetworkAvailable()) {

            try {
                final OkHttpClient client = new OkHttpClient();
                // The URL comes from a string resource; if building the request throws, for
                // example on a malformed URL, the catch below still moves on through next().
                final Request request = new Request.Builder().url(getResources().getString(R.string.urllink)).build();
                // enqueue runs the call on an OkHttp worker thread, so both callbacks reach the UI
                // only through runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // A non-2xx reply is closed and routed to onFailure, so it ends in next()
                        // the same way a network error does.
                        if (!response.isSuccessful()) {
                            response.close();
                            onFailure(call, new IOException("Unexpected code " + response));

                        } else {
                            Headers responseHeaders = response.headers();
                            // Response headers go only to standard output; nothing reads them.
                            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                                System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                            }
                            // The body looks like "banner_list$abc#pubid$xyz". Keys the switch
                            // does not list, and entries with no value, are skipped.
                            String html = response.body().string().trim();
                            // Entries are "#"-separated, each as key$value
                            String[] separates = html.split("#");
                            for (int i = 0; i < separates.length; i++) {
                                // The $ is escaped because split takes a regex, in which a bare $
                                // is an end anchor. For a$b$c the key is a and the value is b;
                                // anything after the second $ is dropped.
                                String key = separates[i].split("\\$")[0].trim();
                                // split drops trailing empty strings, so both "pubid$" and a bare
                                // "pubid" give length 1 and are skipped, which keeps the saved
                                // value.
                                if (separates[i].split("\\$").length < 2) {
                                    continue;
                                }

                                switch (key) {
                                    case "ads_loading_flg":
                                        ads_loading_flg = separates[i].split("\\$")[1].trim();
                                        break;
                                    case "appopen_splash":
                                        appopen_splash = separates[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_list":
                                        banner_list = separates[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_remote":
                                        banner_remote = separates[i].split("\\$")[1].trim();
                                        break;
                                    case "preload_intertial":
                                        preload_intertial = separates[i].split("\\$")[1].trim();
                                        break;
                                    case "nativeBgColor":
                                        // The server sends colors without the #, so 242127 becomes
                                        // #242127; a bad hex value only fails later, when
                                        // Color.parseColor runs in dratedor_Start_App.
                                        nativeBgColor= "#"+separates[i].split("\\$")[1].trim();
                                        break;
                                    case "nativeBtnColor":
                                        nativeBtnColor= "#"+separates[i].split("\\$")[1].trim();
                                        break;
                                    case "nativeTextColor":
                                        nativeTextColor = "#"+ separates[i].split("\\$")[1].trim();
                                        break;
                                    case "alloption_intertial":
                                        alloption_intertial = separates[i].split("\\$")[1].trim();
                                        break;
                                    case "nativeid_start":
                                        nativeid_start = separates[i].split("\\$")[1].trim();
                                        break;
                                    case "appopen":
                                        appopen = separates[i].split("\\$")[1].trim();
                                        break;
                                    case "pubid":
                                        pubid= separates[i].split("\\$")[1].trim();
                                        break;
                                    case "appopenSplashtime":
                                        try {
                                            // A non-numeric value sets 15 seconds rather than
                                            // keeping the previous value.
                                            appopenSplashtime =Integer.parseInt(separates[i].split("\\$")[1].trim());
                                        } catch (Exception e) {
                                           appopenSplashtime =15 ;
                                        }
                                        break;
                                    case "all_option_AdFlagOnline":
                                        // The chained assignment writes the same value into this
                                        // class and into dratedor_Main2Activity's static of the
                                        // same name.
                                        all_option_AdFlagOnline = dratedor_Main2Activity.all_option_AdFlagOnline = separates[i].split("\\$")[1].trim();
                                        break;

                                }
                            }
                            // Every listed field is saved whether or not the reply contained it,
                            // so keys missing from the reply keep the values loaded earlier.
                            myEdit.putString("ads_loading_flg", ads_loading_flg);
                            myEdit.putString("appopen_splash", appopen_splash);
                            myEdit.putString("all_option_AdFlagOnline", all_option_AdFlagOnline);
                            myEdit.putString("banner_list", banner_list);
                            myEdit.putString("banner_remote", banner_remote);
                            myEdit.putString("preload_intertial", preload_intertial);
                            myEdit.putString("nativeBgColor", nativeBgColor);
                            myEdit.putString("nativeBtnColor", nativeBtnColor);
                            myEdit.putString("nativeTextColor", nativeTextColor);
                            myEdit.putString("alloption_intertial", alloption_intertial);
                            myEdit.putString("   nativeid_start", nativeid_start);
                            myEdit.putString("appopen", appopen);
                            myEdit.putString("pubid", pubid);
                            // commit writes synchronously, but this runs on the OkHttp thread, so
                            // the UI does not wait on it, and next() is posted only after the
                            // write returns.
                            myEdit.commit();


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    next();

                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                next();
            }
        } else {
            next();
        }

    }
    /**
     * Consent is asked only when it has not been recorded, the device is online and ConsentSDK
     * places the user in the EEA; any other case goes straight to goToMain.
     */
    void next(){
        initConsentSDK(getApplicationContext());
        if ((!isConsentDone()) && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {

            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // The done flag is set whatever the result, so later launches skip the consent
                    // check.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });

        } else {
            goToMain();
        }
    }
    public void goToMain(){
            // Reset so the countdown state starts from zero on each call.
            this.secondsRemaining = 0;
            // If MyApplication already holds a loaded app-open ad, removeAppOpenContext is called
            // on it before loadAd starts a fresh load with this activity.
            if (((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                ((MyApplication) getApplication()).appOpenAdManager.removeAppOpenContext();
            }
        ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
        // Any appopen_splash value other than 11, compared case-insensitively, enables the
        // countdown that waits for the app-open ad; 11 skips that wait and opens
        // dratedor_Start_App after 3000 ms.
        if(!appopen_splash.equalsIgnoreCase("11")) {
             createTimer( appopenSplashtime);
        }
        else {
            new Handler().postDelayed(new Runnable() {
                public void run() {

                   navigateToStart();
                }
            }, 3000);
        }
    }
    /**
     * True only when there is an active network that reports itself connected; no active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Back is swallowed, so the splash cannot be left before navigation.
     */
    @Override
    public void onBackPressed() {

    }
    private void initConsentSDK(Context context) {

        // A new ConsentSDK is built on each call and carries the current pubid, which may have
        // just been fetched.
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG") // Add custom tag
                .addPublisherId(pubid) // Add your admob publisher id
                .build();
    }
    void setPref(){
        // Consent state lives in its own consentpreff file, apart from the bdcPref ad settings.
        SharedPreferences preff = getSharedPreferences("consentpreff", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = preff.edit();

        myEdit.putBoolean("isDone",true);

        // apply writes in the background, but isConsentDone reads the in-memory value at once.
        myEdit.apply();

    }

    boolean isConsentDone(){

        SharedPreferences preff = getSharedPreferences("consentpreff", MODE_PRIVATE);
        return preff.getBoolean("isDone",false);

    }

    /**
     * Polls once a second for the app-open ad outcome; each branch navigates and cancels, so only
     * one path leaves the splash, and onFinish hands off to the ad when time runs out.
     */
    private void createTimer(long seconds) {
        final CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up to whole seconds. With seconds = 15, the first tick gives just
                        // under 15000 ms, so 14 + 1 = 15, which is not below 15. The checks below
                        // therefore typically start from the second tick, about one second in.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                        // Losing the network after the first tick gives up on the ad and navigates
                        // at once.
                        if (secondsRemaining < (seconds) && !isNetworkAvailable()) {
                            MyApplication.needToShow = false;
                            navigateToStart();
                            cancel();
                        } else if (secondsRemaining < (seconds) && ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd())
                        {
                            // The failed flag is cleared so that a later wait does not see the old
                            // failure.
                            MyApplication.needToShow = false;
                            ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd = false;
                            navigateToStart();
                            cancel();
                        }
                        else if (secondsRemaining < seconds && ((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                            // When the ad is ready, navigation waits for MyApplication to report
                            // through the listener that showing is complete.
                            Application application = getApplication();
                            if (!(application instanceof MyApplication)) {
                                MyApplication.needToShow = false;
                                navigateToStart();
                                cancel();
                                return;
                            }
                            ((MyApplication) application)
                                    .showAdIfAvailable(
                                            dratedor_SpleshScreen.this,
                                            new MyApplication.OnShowAdCompleteListener() {
                                                @Override
                                                public void onShowAdComplete() {
                                                    MyApplication.needToShow = false;
                                                    navigateToStart();
                                                }
                                            });
                            // Cancelled right after the hand-off, so onFinish does not call
                            // showAdIfAvailable a second time.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;
                        Application application = getApplication();
                        if (!(application instanceof MyApplication)) {
                            MyApplication.needToShow = false;
                            navigateToStart();
                            return;
                        }

                        ((MyApplication) application)
                                .showAdIfAvailable(
                                        dratedor_SpleshScreen.this,
                                        new MyApplication.OnShowAdCompleteListener() {
                                            @Override
                                            public void onShowAdComplete() {
                                                MyApplication.needToShow = false;
                                                navigateToStart();
                                            }
                                        });
                    }
                };
        countDownTimer.start();
    }


    /**
     * Starts an interstitial load through MyUtils, then opens dratedor_Start_App; the splash
     * activity is not finished here.
     */
    private void navigateToStart(){
        MyUtils.loadInterstitial(getApplicationContext());
        Intent intent_main = new Intent(this, dratedor_Start_App.class);
        startActivity(intent_main);

    }

}
