/*
 * On process creation, registers itself for process lifecycle events, applies a stored night mode,
 * starts the mobile ads SDK and creates the AppOpenManager. The ON_START and ON_STOP handlers
 * store the current time in seconds under "appstarttime" and "appendtime".
 */
package com.quadetec.oggycockroaches;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application implements LifecycleObserver {

    private static AppOpenManager appOpenManager;
    MyPersonalData myPersonalData;
    @Override
    public void onCreate() {
        super.onCreate();

        //registering lifecycle observers
        // onAppForegrounded() and onAppBackgrounded()
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        myPersonalData = new MyPersonalData(getApplicationContext());
        // The night mode chosen in NightModeActivity lasts across starts.
        if (!myPersonalData.readSharedPref(this, "nightmode").equals("")) {
            AppCompatDelegate.setDefaultNightMode(Integer.parseInt(myPersonalData.readSharedPref(this, "nightmode")));
        }
        // The completion listener is empty, so nothing waits on initialization before the
        // AppOpenManager is built.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        appOpenManager = new AppOpenManager(this);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // Dividing by 1000 keeps whole seconds, so for example 5250 ms is stored as "5".
        String stime = Long.toString(System.currentTimeMillis() / 1000);
         myPersonalData.storeSharedPref("appstarttime",stime);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        String stime = Long.toString(System.currentTimeMillis() / 1000);
        myPersonalData.storeSharedPref("appendtime",stime);
    }
}
