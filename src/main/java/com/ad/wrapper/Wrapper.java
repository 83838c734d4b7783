/*
 * Base for modules driven by an activity's lifecycle; init stores the activity and key JSON in
 * protected fields for subclasses to use in those callbacks.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class Wrapper {
    protected Activity activity;
    protected String keysJson;

    public void init(Activity activity, String keysJson) {
        this.activity = activity;
        this.keysJson = keysJson;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onResume();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
