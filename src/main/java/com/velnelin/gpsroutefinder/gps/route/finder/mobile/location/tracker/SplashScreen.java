/*
 * Runs the launch screen: it plays entry animations, sets up the interstitial ad and, when a
 * network is reachable, starts loading three native ads into shared NativeAds holders. After a
 * fixed delay it either shows the interstitial or goes straight to StartActivity_main. When a
 * shown interstitial is closed, onAdClosed does the same navigation, counts the view, starts a 45
 * second timer and loads the next interstitial. Static fields keep the interstitial, counter,
 * timer, flag and native ad list beyond this activity. Pressing home, opening recent apps or
 * pressing back ends the process with System.exit.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public class SplashScreen extends AppCompatActivity {

    ImageView splashImage;
    DisplayMetrics dm;
    int delayMillis;
    int screenWidth;
    AdRequest adRequest;
    TextView titleView,subtitleView;
    /**
     * Static, so the same interstitial and its listener stay in use after this activity finishes,
     * and onAdClosed reloads it after each showing.
     */
    public static InterstitialAd interstitial;
    /**
     * Incremented each time an interstitial is closed; nothing in this class resets it.
     */
    public static int adCount;
    /**
     * Started after each closed interstitial, it runs for 45 seconds; timeCompleted reads false
     * while it ticks and true once it finishes.
     */
    public static CountDownTimer mCountDownTimer;
    /**
     * Defaults to false, and after onFinish sets it true it stays true until a started timer ticks
     * again.
     */
    public static boolean timeCompleted;
    /**
     * Holds the launch, gallery and share holders at indexes 0, 1 and 2; loadnativeadd is the only
     * place that assigns it.
     */
    public static ArrayList<NativeAds> nativeAdsList;
    NativeAds launchNativeAd, galleryNativeAd, shareNativeAd;

    /**
     * Creates the holders and the list before any request starts, so each loader callback already
     * has its holder to fill. The three requests then complete independently and in any order.
     */
    private void loadnativeadd(){
        nativeAdsList = new ArrayList<NativeAds>();

        launchNativeAd=new NativeAds();
        nativeAdsList.add(launchNativeAd);

        galleryNativeAd=new NativeAds();
        nativeAdsList.add(galleryNativeAd);

        shareNativeAd=new NativeAds();
        nativeAdsList.add(shareNativeAd);

        loadNativeAdForLaunchActivity();

        loadNativeAdForGalleryActivity();
        loadNativeAdForShareActivity();
    }
    /**
     * All three loaders use the same ad unit and the same request setup and differ only in which
     * holder their callback fills.
     */
    private void loadNativeAdForLaunchActivity(){
        try{
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // The ad is stored before the flag is set, so a check of the flag followed by
                    // getUnifiedNativeAppAd finds the ad.
                    launchNativeAd.setUnifiedNativeAppAd(unifiedNativeAd);
                    launchNativeAd.markUnifiedNativeAppAdLoaded();
                }
            });
            AdLoader adLoader = builder.build();
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
            adLoader.loadAd(adRequest);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private void loadNativeAdForGalleryActivity(){
        try{
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    galleryNativeAd.setUnifiedNativeAppAd(unifiedNativeAd);
                    galleryNativeAd.markUnifiedNativeAppAdLoaded();
                }
            });
            AdLoader adLoader = builder.build();
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
            adLoader.loadAd(adRequest);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private void loadNativeAdForShareActivity(){
        try{
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    shareNativeAd.setUnifiedNativeAppAd(unifiedNativeAd);
                    shareNativeAd.markUnifiedNativeAppAdLoaded();
                }
            });
            AdLoader adLoader = builder.build();
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
            adLoader.loadAd(adRequest);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and flags are set before setContentView, which requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        // Created first so that both the delayed runnable and onAdClosed can stop it when leaving
        // this screen; its listener and startWatch are set at the end of onCreate.
        final HomeWatcher homeWatcher = new HomeWatcher(this);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        titleView=findViewById(R.id.an1);
        subtitleView=findViewById(R.id.an3);
        //ad initialise
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
                interstitial.loadAd(adRequest);
            }
            @Override
            public void onAdClosed() {
                {
                    Intent intent=new Intent(SplashScreen.this,StartActivity_main.class);
                    startActivity(intent);
                    finish();
                    try {
                        homeWatcher.stopWatch();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    // Counts the closed ad, starts the 45 second timer, then loads the next
                    // interstitial so it can be shown again.
                    adCount++;
                    // mCountDownTimer is assigned further down in onCreate, before the delayed
                    // runnable that shows the interstitial can run.
                    mCountDownTimer.start();
                    adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
                    interstitial.loadAd(adRequest);
                }
            }
        });
        // Set to 45000 ms with a 50 ms tick: onTick sets timeCompleted false about every 50 ms,
        // and onFinish sets it true after 45 seconds.
        mCountDownTimer=new CountDownTimer(45000,50) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeCompleted=false;
            }

            @Override
            public void onFinish() {
                timeCompleted=true;
            }
        };
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // With a connection, the native ads are requested and the splash waits 4000 ms. Offline it
        // waits 2200 ms and skips loadnativeadd, so nativeAdsList keeps whatever value it had
        // before.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            loadnativeadd();
            delayMillis=4000;
        }
        else {
            delayMillis=2200;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the interstitial has not loaded by the deadline, navigation happens here;
                // otherwise showing it leaves the navigation to onAdClosed.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    Intent intent=new Intent(SplashScreen.this,StartActivity_main.class);
                    startActivity(intent);
                    finish();
                    try {
                        homeWatcher.stopWatch();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        },delayMillis);



        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sils);
        titleView.startAnimation(shake);
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fnn3.ttf"));
        titleView.setTextColor(Color.parseColor("#f99500"));
        titleView.setShadowLayer(2, 1, 1, Color.parseColor("#ffffff"));
        Animation shake1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sirs);
        subtitleView.startAnimation(shake1);
        subtitleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fnn5.ttf"));
        subtitleView.setShadowLayer(2, 1, 1, Color.parseColor("#ffffff"));
        subtitleView.setTextColor(Color.parseColor("#ffffff"));
        splashImage=findViewById(R.id.splash_image);

        Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        splashImage.startAnimation(slide);
        // Pressing home or opening recent apps during the splash ends the whole process instead of
        // leaving this screen in the background.
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                System.exit(0);
            }

            @Override
            public void onRecentAppPressed() {
                System.exit(0);
            }
        });
        try {
            homeWatcher.startWatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, and System.exit then ends the process, so the
        // pending delayed navigation never runs.
        System.exit(0);
    }
}
