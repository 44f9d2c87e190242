/*
 * Shows a full-screen TV remote keypad whose buttons look up IR codes in a JSON remote definition
 * and send them through one of several emitter back ends. onCreate loads the remote named by the
 * "acname" intent extra. It then picks an emitter path from the manufacturer, the platform level
 * and stored preferences, wires the buttons in init and sizes them in resize. Each key press runs
 * SendIRFunction and then sendIRCode, which turns a Pronto hex string into "freq,value,..." form,
 * parses it and transmits on the same path onCreate chose, so the two sets of branch tests must
 * stay in step. A banner ad is loaded into a container at startup and destroyed in onDestroy.
 */
package dratedor.philco_tv.remote_controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import dratedor.philco_tv.remote_controller.dratedor_Extra.dratedor_ConsumerIrManagerCompat;
import dratedor.philco_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster.dratedor_IRBlaster;
import dratedor.philco_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster.dratedor_IRBlasterCallback;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class dratedor_ACGUI extends Activity {
    /**
     * Becomes true only when onCreate found the platform ConsumerIrManager and it reports an
     * emitter; sendIRCode's platform branch needs it, otherwise control falls through to the
     * reflective fallback.
     */
    public boolean IRb = false;
    /**
     * Assigned only on the default path and only at API level KITKAT or above, so it stays null on
     * the two vendor paths.
     */
    ConsumerIrManager CIR;
    Method method;
    Object systemService;
    /**
     * Handle for the first vendor path; it is null if createInstance threw, and the transmit catch
     * in sendIRCode then shows an error.
     */
    dratedor_ConsumerIrManagerCompat mCIR;
    LinearLayout main_remote;
    LinearLayout round;
    /**
     * Static so getContext can reach the live instance; onCreate sets it and onDestroy clears it
     * only if it still points at the instance being destroyed.
     */
    private static Context mContext;
    private dratedor_IRBlaster mIR;
    /**
     * Stored flag that turns off the second vendor path even on a matching device below API level
     * M.
     */
    boolean LGIRst =false;
    /**
     * Stored flag that forces the second vendor path on any device and any API level, ahead of the
     * default path.
     */
    boolean LGIRst2 =false;
    AdView adView;
    private FrameLayout adContainerView;
    String manufacturer;
    String releaseVersion;
    int currentapiVersion;
    ImageView btn_back,zero,one,two,three,four,five,six,seven,eight,nine,power,mute,av,menu,exit,up_arrow,down_arrow,right_arrow,left_arrow,
            ok,vol_plus,vol_minus,ch_plus,ch_minus,red,green,yellow,blue,back,play,stop,forward,record,backward;
    /**
     * Screen size in pixels, captured once in onCreate and used by resize as the scale base.
     */
    int width, height;
    LinearLayout ch_lay,vl_lay;
    LinearLayout tool_bar;

    SharedPreferences preferences;



    // If true, rescale pattern using the IR carrier frequency.
    boolean useIrRateScaling = false;
    String savedRemote;
    /**
     * Maps key names such as "num0" or "volUp" to code strings; it stays null if loading failed,
     * and then every press is dropped in SendIRFunction's catch.
     */
    JSONObject currentRemote = null;
    ImageView topbar_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before setContentView so the layout is first measured without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dratedor_act_ac_gui);
        // The completion callback is empty; the banner is requested just after, without waiting
        // for initialization.
        MobileAds.initialize(dratedor_ACGUI.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(dratedor_SpleshScreen.banner_remote);
        adContainerView.addView(adView);
        loadBanner();



        width = this.getResources().getDisplayMetrics().widthPixels;
        height = this.getResources().getDisplayMetrics().heightPixels;

        Intent intent = getIntent();

        preferences = getSharedPreferences("spwremote", Context.MODE_PRIVATE);
        // This stored value is overwritten by the intent extra on the next statement, so only
        // "acname" decides which remote loads; getStringExtra returns null when the extra is
        // absent.
        savedRemote = preferences.getString("ACRemote", "Den  tv");


        savedRemote = intent.getStringExtra("acname");

        // The "port1" preference locks the screen to portrait; without it the orientation is left
        // to the system.
        if( preferences.getBoolean("port1",false)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LGIRst = preferences.getBoolean("LGIRst", false);
        LGIRst2 = preferences.getBoolean("LGIRst2", false);
        // get context
        mContext = this;

        /** Call to load the current remote from json file */
        loadCurrentRemote(savedRemote);


        currentapiVersion = android.os.Build.VERSION.SDK_INT;

        manufacturer = Build.MANUFACTURER;

        // First vendor path: an exact manufacturer match below API level M uses the compat
        // wrapper, which is created and started here so sendIRCode can transmit through it.
        if ("HTC".equals(manufacturer) && (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {

            try {

                mCIR = dratedor_ConsumerIrManagerCompat.createInstance(getApplicationContext());
                mCIR.start();

            } catch (Exception e) {
                Log.e("IR", "Error HTC IR API 19.");

                Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster? Visit the support website.", Toast.LENGTH_LONG).show();

            }


        }
        else if ((manufacturer.equalsIgnoreCase("lge")&& (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)&&(!LGIRst)) || (LGIRst2)) {

            mIR = null;
            if (dratedor_IRBlaster.isSdkSupported(this)) {
                // The callback passed here is what sets mIR_ready once the blaster service reports
                // it is ready.
                mIR = dratedor_IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if (mIR == null) {
                Log.e("IR", "No IR Blaster in this device");
                Toast.makeText(getApplicationContext(), "Error LG IR...Your LG has IR blaster? Visit the support website.", Toast.LENGTH_LONG).show();
                // Returning here skips init and resize, so no button gets a listener and the views
                // keep their layout-file sizes.
                return;
            }


        }
        else {



            // Default path: the platform IR service exists from KITKAT on; below that, or without
            // an emitter, IRb stays false and sendIRCode uses the reflective fallback.
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                CIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                if (CIR != null) {
                    IRb = CIR.hasIrEmitter();
                }
                if (!IRb) {
                    // The toast only informs; onCreate goes on and the screen stays usable.
                    Toast.makeText(getApplicationContext(), "API: " + String.valueOf(currentapiVersion) + ", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.Visit the support website.", Toast.LENGTH_SHORT).show();
                }
            }

            releaseVersion = android.os.Build.VERSION.RELEASE;
            boolean stockRemote = preferences.getBoolean("IRst", false);

            // Scaling turns on for release "4.4.3" or "4.4.4", or API level 21 and above, unless
            // "IRst" is set. For example, API 22 with IRst false gives true, while API 19
            // reporting "4.4.2" gives false and patterns go out unscaled.
            if ((releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) && !stockRemote) {

                useIrRateScaling = true;
            }
        }


        // init must run before resize, because resize sets layout params on the views that init
        // looks up.
        init();
        resize();

    }

    /**
     * Binds every button view and gives each one a listener that sends a single key name.
     */
    private void init() {



        btn_back=findViewById(R.id.btn_back1);
        tool_bar=findViewById(R.id.tool_bar);
        main_remote=findViewById(R.id.main_remote);

        zero=findViewById(R.id.zero);
        one=findViewById(R.id.one);
        two=findViewById(R.id.two);
        three=findViewById(R.id.three);
        four=findViewById(R.id.four);
        five=findViewById(R.id.five);
        six=findViewById(R.id.six);
        seven=findViewById(R.id.seven);
        eight=findViewById(R.id.eight);
        nine=findViewById(R.id.nine);
        power=findViewById(R.id.power);
        ok=findViewById(R.id.ok);
        mute=findViewById(R.id.mute);
        av=findViewById(R.id.av);
        menu=findViewById(R.id.menu);
        exit=findViewById(R.id.exit);
        up_arrow=findViewById(R.id.up_arrow);
        down_arrow=findViewById(R.id.down_arrow);
        right_arrow=findViewById(R.id.right_arrow);
        left_arrow=findViewById(R.id.left_arrow);
        round=findViewById(R.id.round);
        ch_lay=findViewById(R.id.ch_lay);
        vl_lay=findViewById(R.id.vl_lay);
        vol_plus=findViewById(R.id.vol_plus);
        vol_minus=findViewById(R.id.vol_minus);
        ch_minus=findViewById(R.id.ch_minus);
        ch_plus=findViewById(R.id.ch_plus);
        red=findViewById(R.id.red);
        green=findViewById(R.id.green);
        blue=findViewById(R.id.blue);
        yellow=findViewById(R.id.yellow);
        back=findViewById(R.id.back);
        play=findViewById(R.id.play);
        stop=findViewById(R.id.stop);
        forward=findViewById(R.id.forward);
        record=findViewById(R.id.record);
        backward=findViewById(R.id.backward);
        topbar_text=findViewById(R.id.topbar_text);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores back presses within 1000 ms of the last accepted one; elapsedRealtime is
                // monotonic, so clock changes do not break the gap, and the initial 0 lets the
                // first press through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                onBackPressed();
            }
        });

        // Each key resets dratedor_Main2Activity.all_option_AdFlag to 0 and then sends a key name
        // that must match a JSON key exactly; note that av sends "tvav", backward sends "rewind"
        // and forward sends "fastforward".
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num0");
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num1");
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num2");
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num3");
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num4");
            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num5");
            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num6");
            }
        });

        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num7");
            }
        });

        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num8");
            }
        });

        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("num9");
            }
        });


        power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("power");
            }
        });

        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("mute");
            }
        });

        av.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("tvav");
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("menu");
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("exit");
            }
        });
        vol_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("volUp");
            }
        });
        vol_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("volDown");
            }
        });
        ch_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("chanUp");
            }
        });
        ch_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("chanDown");
            }
        });

        up_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("up");
            }
        });
        down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("down");
            }
        });
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("right");
            }
        });
        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("left");
            }
        });
        red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("red");
            }
        });
        green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("green");
            }
        });
        yellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("yellow");
            }
        });
        blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("blue");
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("back");
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("play");
            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("stop");
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("ok");
            }
        });
        backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("rewind");
            }
        });
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("record");
            }
        });
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dratedor_Main2Activity.all_option_AdFlag=0;
                SendIRFunction("fastforward");
            }
        });


    }

    /**
     * Sizes views against a 1080 x 1920 reference layout: each size is reference pixels times
     * width/1080 or height/1920, truncated by integer division. At width 720 the remote body gets
     * 720*877/1080 = 584 px.
     */
    private void resize() {
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(width*877/1080,ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity=Gravity.CENTER;
        main_remote.setLayoutParams(param);

        // Square buttons are sized from the width alone, so they keep their shape on any aspect
        // ratio.
        RelativeLayout.LayoutParams param0=new RelativeLayout.LayoutParams(width*100/1080,width*100/1080);
        power.setLayoutParams(param0);

        RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(width*102/1080,width*102/1080);
        mute.setLayoutParams(param1);

        av.setLayoutParams(param1);

        // Number keys use width and height separately, so they stretch with the screen ratio: at
        // 720 x 1280 each key is 112 x 71 px. All ten share this one params object, so any later
        // change to it reaches every key.
        RelativeLayout.LayoutParams numpara=new RelativeLayout.LayoutParams(width*169/1080,height*107/1920);
        zero.setLayoutParams(numpara);
        one.setLayoutParams(numpara);
        two.setLayoutParams(numpara);
        three.setLayoutParams(numpara);
        four.setLayoutParams(numpara);
        five.setLayoutParams(numpara);
        six.setLayoutParams(numpara);
        seven.setLayoutParams(numpara);
        eight.setLayoutParams(numpara);
        nine.setLayoutParams(numpara);



        RelativeLayout.LayoutParams numpara1=new RelativeLayout.LayoutParams(width*169/1080,height*107/1920);
        menu.setLayoutParams(numpara1);
        exit.setLayoutParams(numpara1);

        RelativeLayout.LayoutParams param2=new RelativeLayout.LayoutParams(width*142/1080,width*142/1080);
        ok.setLayoutParams(param2);

        RelativeLayout.LayoutParams param3=new RelativeLayout.LayoutParams(width*52/1080,width*52/1080);
        // setLayoutParams replaces the params from the layout file, so any alignment rules from
        // XML are lost unless added here; up and down are re-centred, while param4 for left and
        // right adds no rule.
        param3.addRule(RelativeLayout.CENTER_IN_PARENT);
        down_arrow.setLayoutParams(param3);
        up_arrow.setLayoutParams(param3);

        RelativeLayout.LayoutParams param4=new RelativeLayout.LayoutParams(width*52/1080,width*52/1080);

        left_arrow.setLayoutParams(param4);
        right_arrow.setLayoutParams(param4);

        LinearLayout.LayoutParams param5=new LinearLayout.LayoutParams(width*397/1080,width*397/1080);
        round.setLayoutParams(param5);


        // This size is replaced by param24 at the end of resize, so the 58 x 36 reference size is
        // the one in effect.
        RelativeLayout.LayoutParams param7=new RelativeLayout.LayoutParams(width*30/1080,height*52/1920);
        param7.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn_back.setLayoutParams(param7);


        // The channel and volume columns share one params object with 20 reference pixels of side
        // margin on each side.
        LinearLayout.LayoutParams param8=new LinearLayout.LayoutParams(width*113/1080,height*310/1920);
        param8.setMargins(width*20/1080,0,width*20/1080,0);
        ch_lay.setLayoutParams(param8);
        vl_lay.setLayoutParams(param8);

        RelativeLayout.LayoutParams param9=new RelativeLayout.LayoutParams(width*62/1080,width*62/1080);
        param9.addRule(RelativeLayout.CENTER_IN_PARENT);
        ch_plus.setLayoutParams(param9);
        ch_minus.setLayoutParams(param9);
        vol_plus.setLayoutParams(param9);
        vol_minus.setLayoutParams(param9);


        RelativeLayout.LayoutParams param10=new RelativeLayout.LayoutParams(width*85/1080,width*85/1080);

        red.setLayoutParams(param10);
        green.setLayoutParams(param10);
        blue.setLayoutParams(param10);
        yellow.setLayoutParams(param10);

        RelativeLayout.LayoutParams param11=new RelativeLayout.LayoutParams(width*169/1080,height*107/1920);

        back.setLayoutParams(param11);
        play.setLayoutParams(param11);
        stop.setLayoutParams(param11);
        backward.setLayoutParams(param11);
        record.setLayoutParams(param11);
        forward.setLayoutParams(param11);

        RelativeLayout.LayoutParams param20=new RelativeLayout.LayoutParams(width*598/1080,height*32/1920);

       topbar_text.setLayoutParams(param20);

        // width*1080/1080 equals width, so the toolbar spans the full screen width and is 150
        // reference pixels tall.
        LinearLayout.LayoutParams param22=new LinearLayout.LayoutParams(width*1080/1080,height*150/1920);
        tool_bar.setLayoutParams(param22);

        RelativeLayout.LayoutParams param24=new RelativeLayout.LayoutParams(width*58/1080,height*36/1920);
        param24.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn_back.setLayoutParams(param24);









    }

    /**
     * The public View-taking signature fits an android:onClick attribute in the layout; it behaves
     * the same as a back press.
     */
    public void GoBack(View v) {
        onBackPressed();
    }

    /**
     * Method to load the current remote from json file
     */
    private void loadCurrentRemote(String currentRemoteName) {
        try {
            // The file is read from "accodes/", and the remote is the object stored under its own
            // name, so the file's top level must hold that key. On any failure currentRemote keeps
            // its old value and the title is not set.
            JSONObject jsonModel = dratedor_Utils.getJSONObjectFromFile(currentRemoteName, "accodes/");
            currentRemote = jsonModel.getJSONObject(currentRemoteName);
            Log.e("hello","=>"+currentRemote);
            setTitle(currentRemoteName);
        } catch (Exception e) {

            Log.e("Error:", "msg:" + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Looks up the code for the given key in the current remote and sends it
     */
    public void SendIRFunction(final String data) {

        try {


            // getString throws JSONException for a missing key and NullPointerException when no
            // remote loaded; both are caught below, so nothing vibrates or transmits.
            String code = currentRemote.getString(data);

            sendIRCode(code);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Main method to really send the IR signal
     */
    public void sendIRCode(String code) {


        // Vibrates for 40 ms when the "vib" preference is on (it defaults to true), before any
        // parsing, so it fires even if transmission then fails.
        if(preferences.getBoolean("vib", true)) {

            Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(40);
        }

        // A leading "0000 " marks Pronto hex; any other string is expected to already be in
        // "freq,v1,v2,..." form.
        if (code.startsWith("0000 ")) {
            code = convertProntoHexStringToIntString(code);

        }

        // These tests repeat onCreate's branch tests in the same order, so the handle created
        // there is the one used here.
        if ("HTC".equals(manufacturer) && (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {

            try {


                // The first comma field is the carrier frequency and the rest is the pattern:
                // "38028,342,171" gives freq 38028 and pattern {342, 171}. A non-numeric field
                // throws NumberFormatException, which the catch reports.
                String[] irData = code.split(",");

                int freq = Integer.parseInt(irData[0]);

                int[] pattern = new int[irData.length - 1];

                for (int i = 0; i < irData.length - 1; i++) {
                    pattern[i] = Integer.parseInt(irData[i + 1]);

                }

                // This path passes the parsed values unchanged, with no rate scaling.
                mCIR.transmit(freq, pattern);
                Log.e("INT","=>"+freq);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(" IR ", "Error HTC IR transmitting.");
                Toast.makeText(getApplicationContext(), "Error HTC IR transmitting.Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();

            }
        }
        else if ((manufacturer.equalsIgnoreCase("lge")&& (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)&&(!LGIRst)) || (LGIRst2)) {


            try {

                String[] irData = code.split(",");

                int freq = Integer.parseInt(irData[0]);

                int[] pattern = new int[irData.length - 1];

                for (int i = 0; i < irData.length - 1; i++) {
                    pattern[i] = Integer.parseInt(irData[i + 1]);

                }

                // This path always treats each value as a count of carrier cycles and turns it
                // into microseconds as value*1000000/freq, truncated; 342 cycles at 38028 Hz
                // becomes 8993.
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = (int) (pattern[i] * 1000000.0f / freq);


                }

                Log.e("INT","=>"+freq);

                mIR.sendIRPattern(freq, pattern);


            } catch (Exception e) {
                e.printStackTrace();

                Log.e(" IR ", "Error LGE IR transmitting.");

                Toast.makeText(getApplicationContext(), "Error LG IR transmitting...", Toast.LENGTH_SHORT).show();

            }
        }


        else if(((currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) && IRb)) {

            try {

                String[] irData = code
                        .split(",");

                int freq = Integer.parseInt(irData[0]);

                int[] pattern = new int[irData.length - 1];

                for (int i = 0; i < irData.length - 1; i++) {
                    pattern[i] = Integer.parseInt(irData[i + 1]);

                }

                // Cycle-to-microsecond scaling happens only when onCreate set useIrRateScaling;
                // otherwise the values go out as parsed.
                if (useIrRateScaling) {
                    for (int i = 0; i < pattern.length; i++) {
                        pattern[i] = (int) (pattern[i] * 1000000.0f / freq);


                    }
                }

                Log.e("INT","=>"+pattern);
                // ConsumerIrManager.transmit takes the carrier in hertz and a pattern of
                // alternating on and off durations in microseconds.
                CIR.transmit(freq, pattern);

            } catch (Exception e) {
                e.printStackTrace();

                Log.e(" IR ", "Error transmitting." + e.getMessage());

                Toast.makeText(getApplicationContext(), "Error IR transmitting.", Toast.LENGTH_LONG).show();

            }


        }


        else {

            try {
                // Fallback: reflectively finds a "write_irsend(String)" method on the "irda"
                // system service and hands it the code string unparsed. If the service is absent,
                // getSystemService returns null and the resulting exception lands in the catch.
                systemService = getSystemService("irda");
                method = systemService.getClass().getMethod("write_irsend", String.class);
                method.invoke(systemService, code);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Samsung IR ", "Error IR transmitting...");
                Toast.makeText(getApplicationContext(), "Error transmitting IR signal... Your phone or tablet has IR ?", Toast.LENGTH_LONG).show();

            }


        }

    }

    /**
     * This returns the most recent instance set in onCreate, or null before any has been created
     * and once it has been destroyed.
     */
    public static Context getContext() {

        return mContext;
    }

    /**
     * Converter method to convert hex to integers
     */
    public String convertProntoHexStringToIntString(String prontoHex) {
        // Words are split on single spaces: word 0 is the "0000" marker, word 1 the frequency
        // word, words 2 and 3 are skipped, and each word from 4 on is parsed as base 16. "0000
        // 006D 0001 0000 0156 00AB" becomes "38028,342,171,", and String.split later drops the
        // trailing comma.
        String[] codes = prontoHex.split(" ");

        StringBuilder output = new StringBuilder();

        output.append(getFrequency(codes[1])).append(",");

        for (int i = 4; i < codes.length; i++) {
            output.append(Integer.parseInt(codes[i], 16)).append(",");
        }

        return output.toString();
    }

    /**
     * Method to return frequency
     */
    public static String getFrequency(String freq) {
        // The frequency is 1000000 / (word * 0.241246), truncated: word 006D = 109 gives 109 *
        // 0.241246 = 26.2958, and 1000000 / 26.2958 = 38028. A word of 0 divides to Infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        double i = Integer.parseInt(freq, 16);
        i = 1000000 / (i * 0.241246);
        return Integer.valueOf((int) i).toString();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, with no confirmation and no ad in between.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view before the activity is torn down.
        adView.destroy();
        // Clears the static reference only if it is still this instance, so a newer instance
        // created earlier keeps its own reference.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    /**
     * Starts false and becomes true only through mIrBlasterReadyCallback.
     */
    public boolean mIR_ready = false;

    // Marks the LG IR blaster as ready once the service reports it.
    public dratedor_IRBlasterCallback mIrBlasterReadyCallback = new dratedor_IRBlasterCallback() {
        public void IRBlasterReady() {
            Log.d("IR", "dratedor_IRBlaster is really ready");
            mIR_ready = true;
        }

        // The device-id and learning callbacks do nothing on this screen.
        public void newDeviceId(int deviceId) {

        }

        public void learnIRCompleted(int reason) {
        }
    };

    private void loadBanner() {
        // The adaptive size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        int adWidth;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to density-independent pixels, as the adaptive banner API
        // needs: 1080 px at density 2.625 gives 411 dp.
        adWidth = (int) (widthPixels / density);


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Timestamp of the last accepted back-button press, in elapsedRealtime milliseconds; the
     * initial 0 lets the first press through.
     */
    public long mLastClickTime = 0;


}
