/*
 * Shows the video list for one lesson: it reads the lesson id and position from the launching
 * intent, titles the toolbar from the saved seasons list, and fills the grid at once from the
 * cached video list. It then calls loaddata, which fetches a fresh list through VideosViewModel.
 * The fresh list is written back to the same cache key and either refreshes the adapter in place
 * or replaces it. Back and Up both return to MainActivity. An adaptive banner is shown below the
 * list.
 */
package com.quadetec.oggycockroaches.videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quadetec.oggycockroaches.MainActivity;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;
import com.quadetec.oggycockroaches.ui.home.SeasonsModel;

import java.util.ArrayList;
import java.util.List;

public class VideosListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    VideosListAdapter adapter;
    /**
     * This is the cached list handed to the adapter in onCreate, so loaddata can refill it in
     * place and notify the adapter.
     */
    List<VideosModel> videosModels;
    List<SeasonsModel> seasonModelsData;
    ProgressBar progressBar;
    Toolbar toolbar;
    MyPersonalData myPersonalData;
    /**
     * lessonid is used as text in cache keys and request arguments, and also parsed as an integer
     * to match season ids.
     */
    String lessonid,seasonname="";
    TextView contentadded;
    RelativeLayout r3;
    FrameLayout adContainerView;
    List<SeasonsModel> seasonsModelListsaved;
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_layout);
        myPersonalData=new MyPersonalData(VideosListActivity.this);
        toolbar = findViewById(R.id.toolbar);
        contentadded=findViewById(R.id.contentadded);contentadded.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.videos);
        }
        progressBar = findViewById(R.id.progressBar2);progressBar.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerview);
        r3 = findViewById(R.id.r3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(VideosListActivity.this, 1));

        // Extras are read only under this package name. lessonid falls back to "0" and position to
        // 0 when the extra or the bundle is missing.
        if (getPackageName()!=null && getPackageName().equals("com.quadetec.oggycockroaches")){
            Bundle bundle = getIntent().getExtras();
            if (getIntent().hasExtra("lessonid") && bundle!=null)
                lessonid = getIntent().getExtras().getString("lessonid");
            else
                lessonid="0";
            if (getIntent().hasExtra("position")&& bundle!=null)
                position=getIntent().getExtras().getInt("position");
            else
                position=0;


        }
        // The seasons list is read from storage under a versioned key, so a different versionNum
        // value finds no saved list and the default title stays.
        seasonsModelListsaved=myPersonalData.getSeasonsList("seasonlist_"+myPersonalData.versionNum());
        if (seasonsModelListsaved!=null){
            // Filtering by the decoded _id leaves the seasons whose id equals lessonid; an id with
            // no saved season keeps the default title.
            seasonModelsData=new CriteriaID().applyFilter(Integer.parseInt(lessonid),seasonsModelListsaved);
            if (seasonModelsData.size() > 0) {
                seasonname= myPersonalData.decodeBase64(seasonModelsData.get(0).getSeason());
                getSupportActionBar().setTitle(seasonname);
            }
        }

        // The cache key joins the prefix, lesson id and version. For example, lesson "5" with
        // version 3 gives "videosdata53", and loaddata saves replies under the same key.
        videosModels=myPersonalData.getVideosList("videosdata"+lessonid+myPersonalData.versionNum());

        // A cached list is shown straight away with the spinner hidden; without one, the grid
        // stays hidden until the network reply arrives.
        if (videosModels!=null){
            progressBar.setVisibility(View.GONE);contentadded.setVisibility(View.GONE);recyclerView.setVisibility(View.VISIBLE);
            adapter = new VideosListAdapter(VideosListActivity.this, videosModels,1);
            recyclerView.setAdapter(adapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        // loaddata runs even when a cache was shown, so the newer server list replaces the cached
        // one.
        loaddata();

        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(VideosListActivity.this,adContainerView,getResources().getString(R.string.ad_unit_id2));
    }

    /**
     * This is an inner class rather than a static one so it can reach the activity's
     * myPersonalData for decoding ids.
     */
    public class CriteriaID implements Criteria {

        public  List<SeasonsModel> applyFilter(Integer sno, List<SeasonsModel> seasonsModels){
            List<SeasonsModel> filteredSeasons = new ArrayList<SeasonsModel>();
            for ( SeasonsModel season : seasonsModels){
                // sno is unboxed and compared to the parsed int by value. Every saved season's _id
                // must decode to integer text, or parseInt throws.
                if(sno == Integer.parseInt(myPersonalData.decodeBase64(season.get_id())))
                    filteredSeasons.add(season);
            }
            return filteredSeasons;
        }

    }
    public  interface  Criteria {
        List<SeasonsModel> applyFilter(Integer sno, List<SeasonsModel> seasonsModels);
    }
    /**
     * Offline with no cached list, an indefinite Snackbar offers refresh, which calls loaddata
     * again. Offline with a cached list, the request is still made.
     */
    public void loaddata(){
        if (!myPersonalData.isConnectingToInternet()&& videosModels==null){
            Snackbar.make(r3,getResources().getString(R.string.internet_connect), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getResources().getString(R.string.refresh), view -> {
                        loaddata();
                    })
                    .show();

        }else{
            // Each call builds a new VideosViewModel, whose LiveData starts empty, so every
            // refresh sends a new request for page "1". The observer is bound to this activity's
            // lifecycle.
            VideosViewModel model = new VideosViewModel();
            String appid=getResources().getString(R.string.appid);
            model.getVideosData(myPersonalData.encodeBase64(lessonid),myPersonalData.encodeBase64("1"),appid).observe(this, videosModelList -> {
                progressBar.setVisibility(View.GONE);
                // A failed request (null) keeps the saved list, or offers a refresh.
                if (videosModelList == null) {
                    if (videosModels == null) {
                        Snackbar.make(r3, getResources().getString(R.string.internet_connect), Snackbar.LENGTH_INDEFINITE)
                                .setAction(getResources().getString(R.string.refresh), view -> loaddata()).show();
                    }
                    return;
                }
                // Saved before the empty check, so an empty reply is written over the cache too.
                myPersonalData.saveVideosArrayList(videosModelList,"videosdata"+lessonid+myPersonalData.versionNum());
                if (videosModelList!=null && videosModelList.size()>=1){
                    recyclerView.setVisibility(View.VISIBLE);
                    contentadded.setVisibility(View.GONE);
                    // With a non-empty cached list, the adapter already holds videosModels, so its
                    // contents are swapped and the adapter notified. Otherwise a new adapter is
                    // built around the reply list.
                    if (videosModels!=null && videosModels.size()>=1){
                        videosModels.clear();
                        videosModels.addAll(videosModelList);
                        adapter.notifyDataSetChanged();
                    }else{
                        adapter = new VideosListAdapter(VideosListActivity.this, videosModelList,1);
                        recyclerView.setAdapter(adapter);
                    }



                }else{
                    // An empty reply hides the grid and shows the contentadded notice.
                    recyclerView.setVisibility(View.GONE);
                    contentadded.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Finishing after starting MainActivity removes this screen from the back stack, for both the
     * back key and the Up arrow.
     */
    public void gohome() {

        Intent j = new Intent(VideosListActivity.this, MainActivity.class);
        startActivity(j);
        finish();
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                gohome();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void onBackPressed() {
        gohome();
    }
}
