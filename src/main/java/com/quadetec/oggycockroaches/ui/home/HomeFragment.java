/*
 * Shows the seasons grid on the home screen. onCreateView first shows the list cached under the
 * versioned key, then loaddata fetches a fresh list through SeasonsViewModel. Each fetched list is
 * saved back to the cache and then either poured into the list the current adapter already holds
 * or handed to a new adapter. When offline with no cache, or when a fetch fails with nothing
 * cached, a retry box calls loaddata again.
 */
package com.quadetec.oggycockroaches.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;

import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {
    ProgressBar progressBar;
    MyPersonalData myPersonalData;
    LinearLayout nullbox;
    RecyclerView recyclerView;
    List<SeasonsModel> seasonsModelListsaved;
    HomeAdapter adapter;
    View root;
    RelativeLayout mainlayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_home, container, false);
        nullbox = root.findViewById(R.id.nullbox);
        progressBar = root.findViewById(R.id.progressBar);
        mainlayout = root.findViewById(R.id.mainlayout);

        recyclerView = root.findViewById(R.id.recyclerview);
        myPersonalData = new MyPersonalData(getContext());
        // Two columns. The span lookup gives the header at position 0 both columns and each season
        // card one, so seasons appear two per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);

        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                        return 2;
                    default:
                        return 1;
                }
            }
        });

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        String id = "seasonlist_"+myPersonalData.versionNum();
        seasonsModelListsaved = myPersonalData.getSeasonsList(id);
        // With a cached list, the grid appears before the network answers. Without one, the
        // adapter is only set when the first fetch succeeds.
        if (seasonsModelListsaved != null) {
            progressBar.setVisibility(View.GONE);
            adapter = new HomeAdapter(getContext(), seasonsModelListsaved,"");
            recyclerView.setAdapter(adapter);
        }
        // Runs even when a cache was found, so the cached list gets refreshed.
        loaddata();

        return root;
    }

    public void loaddata() {

        nullbox.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Being offline does not stop the fetch when a cache exists; only offline with no cache
        // shows the retry box.
        if (!myPersonalData.isConnectingToInternet() && seasonsModelListsaved == null) {
            nullbox.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            nullbox.setOnClickListener(view -> {
                loaddata();
            });
        } else {
            Long currentTime = new Date().getTime();

            Long lasttime = 0L;
            if (myPersonalData.readSharedPref(getContext(), "time3") != null && !(myPersonalData.readSharedPref(getContext(), "time3").equals(""))) {
                lasttime = Long.parseLong(myPersonalData.readSharedPref(getContext(), "time3"));
            }
            Long difftime = currentTime - lasttime;

            // Each call, including each retry, creates a new view model and a new observer.
            SeasonsViewModel viewModel = new SeasonsViewModel();

            // Observing with the view lifecycle owner ends delivery once the view is destroyed.
            // Each list received overwrites the versioned cache.
            viewModel.getSeasonsData(getResources().getString(R.string.appid)).observe(getViewLifecycleOwner(), seasonsModelList -> {
                        // A failed request (null) keeps the saved list, or shows the retry box.
                        if (seasonsModelList == null) {
                            progressBar.setVisibility(View.GONE);
                            nullbox.setVisibility(seasonsModelListsaved == null ? View.VISIBLE : View.GONE);
                            nullbox.setOnClickListener(view -> loaddata());
                            return;
                        }
                        myPersonalData.saveSeasonsArrayList(seasonsModelList, "seasonlist_"+myPersonalData.versionNum());
                        progressBar.setVisibility(View.GONE);

                        // The saved list is the same object the adapter holds, so clearing it,
                        // refilling it and notifying updates the grid in place. When the saved
                        // list is null or empty, a new adapter is built over the received list
                        // instead.
                        if (seasonsModelListsaved != null && seasonsModelListsaved.size() > 0) {
                            seasonsModelListsaved.clear();
                            seasonsModelListsaved.addAll(seasonsModelList);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new HomeAdapter(getContext(), seasonsModelList,"");
                            recyclerView.setAdapter(adapter);
                        }
                    }
            );
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
