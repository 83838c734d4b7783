/*
 * Contract for a video ad: load with an event listener, show, or disable.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.events.SdkListener;

public interface VideoInterface {
    void showVideo();

    void loadVideo(Activity activity, SdkListener sdkListener);

    void disableAd();
}
