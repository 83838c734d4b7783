// Stand-in for Google's Mobile Ads SDK; events come later.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class InterstitialAd {
    private final Handler handler = new Handler();
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = !adUnitId.isEmpty();
        handler.post(loaded ? adListener::onAdLoaded : () -> adListener.onAdFailedToLoad(1));
    }

    public void show() {
        loaded = false;
        // The stub reports opened and then closed at once, whereas the real ad closes only when
        // the user dismisses it.
        handler.post(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
