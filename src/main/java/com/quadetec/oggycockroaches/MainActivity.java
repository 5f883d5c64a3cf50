/*
 * Hosts the bottom-navigation screen with three top-level destinations, opens the one named by the
 * "gotopage" intent extra, and shows a banner and an interstitial ad. The interstitial loads in
 * onCreate and is kept in mInterstitialAd; pressing back shows it if loaded, and its dismissal or
 * failure to show leads to goexit, while no loaded ad leads there at once. The toolbar home button
 * instead returns to home from other destinations and opens the exit screen from home.
 */
package com.quadetec.oggycockroaches;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadetec.oggycockroaches.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    MyPersonalData myPersonalData;
    NavController navController;
    FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;
    /**
     * Defaults to empty so that, without the extra, setfragment opens the home destination.
     */
    String gotopage ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        myPersonalData = new MyPersonalData(this);
                binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        myPersonalData.subscribeFCMTopic(this);

        myPersonalData.createNotificationChannel(getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH);


        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_clips,R.id.navigation_casts)
                .build();


        // navController must be set here before setfragment and onBackPressedHome use it.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);

        NavigationUI.setupWithNavController(binding.navView, navController);

        Bundle bundle = getIntent().getExtras();
        // Only a present "gotopage" extra replaces the empty default; for example "clips" opens
        // the clips destination.
        if (bundle != null && getIntent().hasExtra("gotopage")) {
            gotopage = bundle.getString("gotopage");
        }

        setfragment(gotopage);


        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad loads asynchronously, so a back press before onAdLoaded finds mInterstitialAd
        // null and goes straight to goexit.
        InterstitialAd.load(this,getResources().getString(R.string.int_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        MainActivity.this.mInterstitialAd = interstitialAd;

                        // Both dismissal and a show failure end in goexit, so the exit screen
                        // follows the ad however it ends.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                goexit();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.

                                goexit();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.

                                mInterstitialAd = null;

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, so goback falls back to goexit.
                        mInterstitialAd = null;
                    }
                });



        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this,adContainerView,getResources().getString(R.string.ad_unit_id));


    }

    public void goexit(){
        // Starts ExitActivity as the sole activity of a new task, which finishes this activity
        // along with the rest of the task.
        Intent i = new Intent(this, ExitActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void goback(){

        // With an ad loaded, the exit screen opens later from the ad's dismissal or show-failure
        // callback instead of here.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
            goexit();
        }


    }

    public void setfragment(String f){


        // "clips" and "casts" go to their own destinations, while "", "seasons" and any other
        // value go to home; a null value would throw, since switching on a String calls its
        // hashCode.
        switch (f) {
            case "":
                navController.navigate(R.id.navigation_home);
                break;
            case "seasons":
                navController.navigate(R.id.navigation_home);
                break;
            case "clips":
                navController.navigate(R.id.navigation_clips);
                break;

            case "casts":
                navController.navigate(R.id.navigation_casts);
                break;
            default:
                navController.navigate(R.id.navigation_home);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressedHome();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        // Back never pops the navigation stack here; it always ends at the exit screen, after the
        // interstitial if one is loaded.
        goback();
    }

    public void goexitscreen(){
        Intent i = new Intent(this, ExitActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void onBackPressedHome() {
        // Away from the home destination go back home, otherwise open the exit screen.
        if (navController.getCurrentDestination().getLabel() != null) {
            // Home is recognised by its label matching the title_home string; for example on the
            // clips destination the labels differ and setfragment("") navigates home.
            if (!navController.getCurrentDestination().getLabel().equals(getResources().getString(R.string.title_home))) {
                setfragment("");
            } else {

                goexitscreen();
            }
        } else {

            // An unlabeled destination cannot be matched to home, so it goes to the exit screen.
            goexitscreen();


        }
    }

}
