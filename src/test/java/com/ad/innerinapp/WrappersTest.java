/*
 * Robolectric tests for an AdMob interstitial wrapper and an in-app purchase handler. The first
 * test routes every SdkListener callback through a dynamic proxy into a shared text buffer. It
 * then drains the main looper so that events posted by the stub InterstitialAd are delivered. The
 * second test signs purchase data with a fresh RSA key pair. It checks that a purchase signed over
 * other data leaves ads on, and that one signed over the data actually sent turns them off.
 */
package com.ad.innerinapp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.ad.admob.Video;
import com.ad.wrapper.AdInstance;
import com.ssd.events.SdkListener;

import java.lang.reflect.Proxy;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final StringBuilder events = new StringBuilder();
    private KeyPair keys;

    /**
     * Runs the pending main-looper tasks so posted callbacks fire, then compares and clears the
     * buffer so each check sees only new events.
     */
    private void idleThen(String expected) {
        ShadowLooper.idleMainLooper();
        assertEquals(expected, events.toString());
        events.setLength(0);
    }

    @Test
    public void interstitialReportsEachEvent() {
        // Each call appends the method name and then the SDK argument, e.g. "loaded" + "Admob";
        // returning null is fine because every listener method is void.
        SdkListener listener = (SdkListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkListener.class}, (proxy, method, args) -> events.append(method.getName() + args[0]));
        Video video = new Video(activity, "unit-id");
        video.showVideo();
        // Showing before any load must record nothing.
        idleThen("");
        video.loadVideo(activity, listener);
        idleThen("loadedAdmob");
        video.showVideo();
        idleThen("shownAdmobclosedAdmob");
        // An empty unit id makes the stub report a failed load.
        new Video(activity, "").loadVideo(activity, listener);
        idleThen("failedAdmob");
    }

    /**
     * Signs the given text but always sends "no_ads" as the purchase data, so only
     * purchase("no_ads") carries a matching signature.
     */
    private Intent purchase(String signed) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(signed.getBytes());
        return new Intent().putExtra("INAPP_PURCHASE_DATA", "no_ads")
                .putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signature.sign(), Base64.DEFAULT));
    }

    @Test
    public void signedPurchaseTurnsAdsOffAfterRestore() throws Exception {
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        InnerInapp inapp = new InnerInapp();
        inapp.init(activity, "{\"iab_key\":\"" + Base64.encodeToString(keys.getPublic().getEncoded(), 0) + "\"}");
        inapp.onCreate(null);
        inapp.onCreate(null);
        inapp.onResume();
        // Two onCreate calls and one onResume are expected to leave exactly two log lines under
        // this tag.
        assertEquals(2, ShadowLog.getLogsForTag("SSDLOG-InnerInapp").size());
        // Signed over "other" while the data says "no_ads", so the flag is expected to stay unset.
        inapp.onActivityResult(1, Activity.RESULT_OK, purchase("other"));
        AdInstance ads = AdInstance.getInstance(activity);
        assertFalse(ads.isAdDisabled());
        InnerInapp.events.onNext(Collections.singletonMap("kill_iab", true));
        // Here the signature matches the sent data, so ads must end up disabled.
        inapp.onActivityResult(1, Activity.RESULT_OK, purchase("no_ads"));
        assertTrue(ads.isAdDisabled());
    }
}
