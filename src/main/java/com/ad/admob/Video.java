/*
 * Wraps an AdMob interstitial as a video ad: the constructor binds it to an ad unit and registers
 * this object as its listener, loadVideo requests an ad and records the SdkListener, and each ad
 * event is forwarded to that listener tagged with the SDK name.
 */
package com.ad.admob;

import android.app.Activity;

import com.ad.wrapper.VideoInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ssd.events.SdkListener;

public final class Video extends AdListener implements VideoInterface {

    private final static String SDK = "Admob";
    private InterstitialAd interstitialAd;
    private SdkListener sdkListener;

    public Video(Activity activity, String id) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(this);
    }

    @Override
    public void showVideo() {
        // Showing is skipped silently until an ad has loaded.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void loadVideo(Activity activity, SdkListener sdkListener) {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        // Each call replaces the listener, so later events go to the one passed last.
        this.sdkListener = sdkListener;
    }

    @Override
    public void disableAd() {

    }

    @Override
    public void onAdClosed() {
        sdkListener.closed(SDK);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        sdkListener.failed(SDK);
    }

    @Override
    public void onAdOpened() {
        sdkListener.shown(SDK);
    }

    @Override
    public void onAdLoaded() {
        sdkListener.loaded(SDK);
    }

    /**
     * Leaving the app after a tap is reported to the listener as a click.
     */
    @Override
    public void onAdLeftApplication() {
        sdkListener.clicked(SDK);
    }
}
