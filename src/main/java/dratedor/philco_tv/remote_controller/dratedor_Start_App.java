/*
 * Builds the home screen: it sizes the image buttons from the screen size, wires the more, start,
 * rate, policy and share actions, and loads one native ad into a frame that stays hidden until an
 * ad arrives. Ad colors and the ad unit id are the static values in dratedor_SpleshScreen at the
 * time this runs, with resource colors used when a value does not parse. onCreate must call init
 * before resize, because resize uses the views that init looks up. The native ad view is bound
 * before the load starts, and the loaded ad is kept so that onDestroy can release it.
 */
package dratedor.philco_tv.remote_controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen after the splash. It holds scaled buttons, the share, rate, policy and more actions,
 * and a native ad styled with colors from dratedor_SpleshScreen.
 */
public class dratedor_Start_App extends Activity {

    ImageView logo_img,text_ac,start_btn,share_btn,more_btn,rate_btn,policy_btn;
    int screenHeight,screenWidth;
    /**
     * Time of the last accepted Start tap, from elapsedRealtime, which does not jump when the wall
     * clock changes.
     */
    public long mLastClickTime = 0;
    /**
     * Static flag that onBackPressed resets to 0.
     */
    public static int startAdFlag=0;

    public NativeAdView nativeAdView;
    private AdLoader adLoader;
    private NativeAd nativeAd;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * flNativeAds holds the native ad and is hidden until onNativeAdLoaded shows it.
     */
    private FrameLayout flNativeAds, adContainerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



        setContentView(R.layout.dratedor_activity_start__app);
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        screenHeight=getResources().getDisplayMetrics().heightPixels;

        init();
        resize();

        flNativeAds = findViewById(R.id.flNativeAds);
        // Hidden first, so no empty ad frame shows if the load fails.
        flNativeAds.setVisibility(View.GONE);

        try {
            // Color.parseColor throws IllegalArgumentException on a bad string such as #12345,
            // which has five digits; the catch then sets both backgrounds from resource colors,
            // even if the first call had succeeded.
            flNativeAds.setBackgroundColor(Color.parseColor(dratedor_SpleshScreen.nativeBgColor));
            findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(dratedor_SpleshScreen.nativeBtnColor));
        }
        catch(RuntimeException e){
            flNativeAds.setBackgroundColor(getResources().getColor(R.color.nativeBgColor));
            findViewById(R.id.ad_attribution).setBackgroundColor(getResources().getColor(R.color.nativeBtnColor));
        }catch (Exception e){
            flNativeAds.setBackgroundColor(getResources().getColor(R.color.nativeBgColor));
            findViewById(R.id.ad_attribution).setBackgroundColor(getResources().getColor(R.color.nativeBtnColor));
        }
        initNativeAdvanceAds();

    }
    @Override
    public void onBackPressed() {
        startAdFlag=0;
        // Back opens the Exit activity instead of closing this one.
        startActivity(new Intent(getApplicationContext(), Exit.class));

    }

    @Override
    protected void onDestroy() {
        // Only the ad kept by onNativeAdLoaded is destroyed; it is null when no ad has loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    private void init(){

        logo_img=findViewById(R.id.logo_img);
        text_ac=findViewById(R.id.text_ac);
        start_btn=findViewById(R.id.start_btn);
        share_btn=findViewById(R.id.share_btn);
        rate_btn=findViewById(R.id.rate_btn);
        more_btn=findViewById(R.id.more_btn);
        policy_btn=findViewById(R.id.policy_btn);
    // Only this button gets a listener here; the other actions are public methods that take a
    // View.
    more_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the address in R.string.more with whatever app handles ACTION_VIEW for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
            startActivity(intent);
        }
    });
    }

    // Sizes are scaled from a 1080x1920 reference layout
    private void resize(){

        // Each size is the screen size times the reference size, divided by the reference, with
        // the multiply done first so integer division loses less. On a 720x1280 screen the logo is
        // 720 wide and 1280*990/1920 = 660 high.
        RelativeLayout.LayoutParams lp_logo=new RelativeLayout.LayoutParams( (screenWidth * 1080 / 1080), (screenHeight * 990 / 1920));
        lp_logo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_logo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp_logo.setMargins(0,(screenHeight * 50/1920 ),0,0);
        logo_img.setLayoutParams(lp_logo);

        RelativeLayout.LayoutParams lp_text_ac=new RelativeLayout.LayoutParams( (screenWidth * 622 / 1080), (screenHeight * 98 / 1920));
        lp_text_ac.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Placed above the start button, which sits above below_layout, so the column stacks
        // upward from the bottom row.
        lp_text_ac.addRule(RelativeLayout.ABOVE,R.id.start_btn);
        text_ac.setLayoutParams(lp_text_ac);

        RelativeLayout.LayoutParams lp_start_btn=new RelativeLayout.LayoutParams( (screenWidth * 478 / 1080), (screenHeight * 158 / 1920));
        lp_start_btn.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_start_btn.addRule(RelativeLayout.ABOVE,R.id.below_layout);
        start_btn.setLayoutParams(lp_start_btn);

        // One LayoutParams object is shared by all four bottom buttons, so a change to it reaches
        // every one. At 720x1280 each button is 720*288/1080 = 192 wide by 1280*239/1920 = 159
        // high, with 159.33 truncated.
        RelativeLayout.LayoutParams lp_below_items=new RelativeLayout.LayoutParams( (screenWidth * 288 / 1080), (screenHeight * 239 / 1920));
        lp_below_items.addRule(RelativeLayout.CENTER_IN_PARENT);
        share_btn.setLayoutParams(lp_below_items);
        rate_btn.setLayoutParams(lp_below_items);
        more_btn.setLayoutParams(lp_below_items);
        policy_btn.setLayoutParams(lp_below_items);
    }


    public void Start(View v) {
        // Taps within 1000 ms of the last accepted one are ignored, so a double tap opens
        // dratedor_Main2Activity once.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent intent_remote_list = new Intent(this, dratedor_Main2Activity.class);
        startActivity(intent_remote_list);
    }
    public void Rate(View v)
    {
        // Rate_Activity is shown over this screen with its title bar removed; requestWindowFeature
        // has to come before show.
        Rate_Activity rateActivity = new Rate_Activity(this, null);
        rateActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateActivity.show();
    }
    public void Policy(View v)
    {

        Intent intent_policy = new Intent(getApplicationContext(), dratedor_Policy.class);
        startActivity(intent_policy);
    }
    public void Share(View v)
    {

        // The Play Store link is built from this app's own package name.
        final String app_link = "https://play.google.com/store/apps/details?id="+ this.getPackageName();
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_TEXT,app_link);
        // createChooser shows the app picker on every share, titled "Share via".
        startActivity(Intent.createChooser(myIntent, "Share via"));
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private void initNativeAdvanceAds() {

        // Each asset view is bound once, so populateNativeAdView can fetch it by role; the load
        // starts only after binding.
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAds();
    }

    private void loadNativeAds() {
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(false)
                        .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        // The ad unit id is dratedor_SpleshScreen.nativeid_start as it stands now, whether saved
        // or fetched by the splash.
        AdLoader.Builder builder = new AdLoader.Builder(this,dratedor_SpleshScreen.nativeid_start);
        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // A failure is only logged, and the frame stays hidden.
                Log.i("TAG", "onAdFailedToLoad: ");
            }
        }).withNativeAdOptions(adOptions).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad delivered while the loader still reports loading is dropped; only one that
                // arrives after loading ends is kept and shown.
                if (adLoader.isLoading()) {

                } else {

                    dratedor_Start_App.this.nativeAd = nativeAd;
                    flNativeAds.setVisibility(View.VISIBLE);
                    populateNativeAdView(nativeAd, nativeAdView);
                }
            }
        }).build();
        // The request is built by ConsentSDK rather than by AdRequest.Builder.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adLoader.loadAd(adRequest);
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // Lifecycle callbacks are attached to the media's video controller; onVideoEnd does
        // nothing beyond the default.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Text takes nativeTextColor and the button takes nativeBtnColor. If either fails to
        // parse, all three fall back to resource colors, including any that were already set.
        try {
            ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(dratedor_SpleshScreen.nativeTextColor));
            ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(dratedor_SpleshScreen.nativeTextColor));
            adView.getCallToActionView().setBackgroundColor(Color.parseColor(dratedor_SpleshScreen.nativeBtnColor));
        }
        catch(RuntimeException e){
            ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.nativeTextColor));
            ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.nativeTextColor));
            adView.getCallToActionView().setBackgroundColor(getResources().getColor(R.color.nativeBtnColor));
        }catch (Exception e){
            ((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.nativeTextColor));
            ((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.nativeTextColor));
            adView.getCallToActionView().setBackgroundColor(getResources().getColor(R.color.nativeBtnColor));
        }

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE keeps the icon's space, while GONE for the advertiser below collapses it.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is filled, to register the ad with the view.
        adView.setNativeAd(nativeAd);
    }


}
