/*
 * The launcher screen. onCreate wires Start (code 0) and Restart (code 1) to StartClickListener
 * and registers an AppUpdateStateListener with the update manager's registry. It then asks
 * GoogleMobileAdsConsentManager to gather consent, with an ActionHandler as the callback.
 * initializeAds starts the Mobile Ads SDK and passes it the interstitial request as the callback.
 * onUpdateDownloaded reveals the restart button.
 */
package com.app.qiblacompass.ui.activities.splash;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import adinit.MobileAds;

import adloading.InterstitialAd;

import ads.GoogleMobileAdsConsentManager;

import app.splash.AppUpdateStateListener;
import app.splash.InterstitialAdHandler;
import app.splash.StartClickListener;
import app.util.ActionHandler;

import appupdate.UpdateManager;

import listeners.ListenerRegistry;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

/**
 * The launcher: Start checks location and moves on; Restart completes a downloaded app update.
 */
public class StartActivity extends FragmentActivity {
    public UpdateManager appUpdateManager;
    public InterstitialAd adController;
    public boolean isLoadingAd;
    public GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Set in onCreate, and made visible by onUpdateDownloaded.
     */
    public View restartButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start_button).setOnClickListener(new StartClickListener(this, 0));
        restartButton = findViewById(R.id.restart_button);
        restartButton.setOnClickListener(new StartClickListener(this, 1));

        appUpdateManager = new UpdateManager(this);
        ListenerRegistry registry = appUpdateManager.listenerRegistry;
        // The log, the add and updateReceiver run as one step under the registry's monitor, and
        // updateReceiver runs after the add, so it already sees the new listener.
        synchronized (registry) {
            registry.logger.log("registerListener");
            registry.listeners.add(new AppUpdateStateListener(this));
            registry.updateReceiver();
        }

        googleMobileAdsConsentManager = new GoogleMobileAdsConsentManager(this);
        googleMobileAdsConsentManager.gatherConsent(new ActionHandler(0, this));
    }

    public void initializeAds() {
        // The method reference binds a new InterstitialAdHandler for this activity, and initialize
        // receives it as its callback.
        MobileAds.initialize(this, new InterstitialAdHandler(this)::requestInterstitial);
    }

    // Offers the restart that installs the downloaded update.
    public static void onUpdateDownloaded(StartActivity activity) {
        // The activity's onCreate must have run first, or restartButton is still null.
        activity.restartButton.setVisibility(View.VISIBLE);
    }
}
