/*
 * Verifies in-app purchase results against an RSA public key and, when a signature checks out,
 * switches ads off for good. The constructor decodes a base64 X.509 key taken from the "iab_key"
 * field of a JSON string. handleActivityResult then checks the purchase-data extra against its
 * SHA1withRSA signature extra. On success it sets the persisted flag through AdInstance. After
 * dispose every result is rejected.
 */
package com.ad.innerinapp;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.ad.wrapper.AdInstance;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

class Iab {
    private Activity activity;
    private final PublicKey key;

    Iab(Activity activity, String keysJson) throws Exception {
        this.activity = activity;
        key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                Base64.decode(new JSONObject(keysJson).getString("iab_key"), Base64.DEFAULT)));
    }

    /**
     * requestCode is not inspected; only a RESULT_OK result is checked.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity == null || resultCode != Activity.RESULT_OK) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(data.getStringExtra("INAPP_PURCHASE_DATA").getBytes());
            if (!signature.verify(Base64.decode(data.getStringExtra("INAPP_DATA_SIGNATURE"), Base64.DEFAULT))) {
                return false;
            }
        } catch (Exception e) {
            // A missing extra makes getStringExtra give null and then throws here, as does bad
            // base64, so either counts as unverified.
            return false;
        }
        AdInstance.getInstance(activity).disableAd();
        return true;
    }

    void dispose() {
        activity = null;
    }
}
