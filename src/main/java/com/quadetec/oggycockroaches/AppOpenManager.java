/*
 * Shows an app-open ad over the current activity whenever the whole process returns to the
 * foreground, and requests a new ad when it can't show one. The constructor registers the instance
 * for two kinds of event. Per-activity callbacks keep currentActivity pointing at the screen in
 * front. Process lifecycle events drive onStart. A loaded ad waits in appOpenAd until the next
 * foreground start, and is cleared as soon as it is shown so it appears once. Closing the ad
 * starts the next load.
 */
package com.quadetec.oggycockroaches;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad over the current activity each time the app comes to the foreground, once
 * one has loaded; otherwise asks for one.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Used as the Context for every ad load and to read the ad unit id string.
     */
    private final MyApplication myApplication;
    /**
     * Holds an ad only between a successful load and the next foreground start that has an
     * activity to show it on.
     */
    private AppOpenAd appOpenAd;
    /**
     * Set on each activity start and resume, so it follows the screen in front. It is cleared only
     * when that same activity is destroyed.
     */
    private Activity currentActivity;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // Process-level ON_START fires when the app as a whole comes to the foreground, not on
        // every switch between its activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Both an ad and an activity are needed. With either missing, nothing is shown this time
        // and a load is requested instead.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The next ad is loaded only after this one is closed, so it is ready for a
                    // later foreground start.
                    fetchAd();
                }
            });
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        } else {
            fetchAd();
        }
    }

    public void fetchAd() {
        AppOpenAd.load(myApplication, myApplication.getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Only success is handled. After a failed load appOpenAd stays as it was,
                        // and the next foreground start asks again.
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A different activity being destroyed leaves the tracked one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
