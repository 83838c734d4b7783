/*
 * Keeps one billing helper alive for the current activity, driven by a static event bus. Lifecycle
 * callbacks publish maps to the bus, and onCreate subscribes three pipelines: one rebuilds the
 * helper on a kill event, one replaces it on a create event, and one forwards activity results to
 * it. The helper field is shared by all three, so results arriving before any helper exists are
 * dropped.
 */
package com.ad.innerinapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ad.wrapper.AdInstance;
import com.ad.wrapper.Wrapper;
import com.ssd.utils.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

public class InnerInapp extends Wrapper {
    private static final String TAG = "SSDLOG-InnerInapp";

    /**
     * Volatile so that a helper assigned in one pipeline's subscriber is visible to another
     * pipeline's filter.
     */
    private volatile Iab iab;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    // Event bus keyed by "kill_iab", "create_iab" and "on_activity_result"
    public static final SerializedSubject<Map<String, ?>, Map<String, ?>> events =
            new SerializedSubject<>(PublishSubject.create());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unsubscribes pipelines from an earlier onCreate, so a repeated call does not handle each
        // event twice.
        subscriptions.clear();
        // Disposes the current helper, clears the field, then builds a new helper from the same
        // activity and keys.
        subscriptions.add(events
                .filter(it -> it.containsKey("kill_iab"))
                .doOnNext(it -> iab.dispose())
                .doOnNext(b -> iab = null)
                .concatMap(it -> Observable.fromCallable(() -> new Iab(activity, keysJson))
                        .doOnNext(b -> Logger.i(TAG, "Restore Iab"))
                )
                .doOnNext(b -> Logger.i(TAG, "Restore Iab"))
                .subscribe(b -> iab = b));

        subscriptions.add(events
                .filter(it -> it.containsKey("create_iab"))
                .map(it -> it.get("create_iab"))
                .cast(Activity.class)
                .doOnNext(b -> Logger.i(TAG, "Create Iab for: " + b.getLocalClassName()))
                .concatMap(b -> Observable.fromCallable(() -> new Iab(b, keysJson))
                        .doOnNext(iab -> Logger.i(TAG, "Restore Iab"))
                )
                .subscribe(b -> {
                    // The first create event arrives when no helper exists yet, so there is
                    // nothing to dispose.
                    if (iab != null) {
                        iab.dispose();
                    }
                    iab = b;
                }));

        // Zip emits once per event, and the casts require an Integer request code, an Integer
        // result code and an Intent.
        subscriptions.add(events
                .filter(param -> param.containsKey("on_activity_result"))
                .filter(param -> iab != null)
                .concatMap(param -> Observable.zip(
                        Observable.just(param.get("requestCode")).cast(Integer.class),
                        Observable.just(param.get("resultCode")).cast(Integer.class),
                        Observable.just(param.get("data")).cast(Intent.class),
                        (requestCode, resultCode, data) -> iab.handleActivityResult(requestCode, resultCode, data)
                ))
                .subscribe(b -> Logger.i(TAG, "on_activity_result")));
    }

    @Override
    public void onResume() {
        // With ads disabled, no helper is created, so later activity results are filtered out.
        if (!AdInstance.getInstance(activity).isAdDisabled()) {
            events.onNext(Collections.singletonMap("create_iab", activity));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The marker key routes this map to the result pipeline, and the other three keys are the
        // values that pipeline reads.
        events.onNext(new HashMap<String, Object>() {{
            put("on_activity_result", "fucking IllegalStateException");
            put("requestCode", requestCode);
            put("resultCode", resultCode);
            put("data", data);
        }});
    }
}
