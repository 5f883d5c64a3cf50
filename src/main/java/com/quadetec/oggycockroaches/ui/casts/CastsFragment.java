/*
 * Shows the cast list in a two-column grid whose first row is a full-width header, starting from a
 * cached list stored under a version-keyed name. loaddata then decides whether to refresh. With no
 * connection and no cache it shows a tappable retry box; with a non-empty cache younger than four
 * hours it stops; otherwise it requests fresh data through a CastsViewModel. Fresh results are
 * cached again and then either copied into the list the current adapter shares or handed to a new
 * adapter.
 */
package com.quadetec.oggycockroaches.ui.casts;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;

import java.util.Date;
import java.util.List;

public class CastsFragment extends Fragment {
    RecyclerView recyclerView;
    CastsListAdapter adapter;
    ProgressBar progressBar;
    RelativeLayout mainlayout;
    MyPersonalData myPersonalData;
    /**
     * The cached list; the adapter built in onCreateView holds this same list object, which lets
     * onChanged refresh the screen by changing its contents in place.
     */
    List<CastsModel> castsModelListsaved;
    LinearLayout nullbox;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        mainlayout = root.findViewById(R.id.mainlayout);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        myPersonalData = new MyPersonalData(getContext());
        nullbox = root.findViewById(R.id.nullbox);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full span for the first item, half span for others
                return (position == 0) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // The key includes versionNum, so a cache written under a different version number is
        // looked up under a different key.
        castsModelListsaved = myPersonalData.getCastsList("castslist_" + myPersonalData.versionNum());

        if (castsModelListsaved != null) {
            progressBar.setVisibility(GONE);
            adapter = new CastsListAdapter(getContext(), castsModelListsaved);
            recyclerView.setAdapter(adapter);
        }
        loaddata();
        return root;
    }

    public void loaddata() {
        nullbox.setVisibility(GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Only no connection combined with no cache shows the retry box; offline with a cache
        // falls through to the age check.
        if (!myPersonalData.isConnectingToInternet() && castsModelListsaved==null) {
            nullbox.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            nullbox.setOnClickListener(view -> {
                loaddata();
            });
        } else {
            Long time = new Date().getTime();
            // Without a stored time1 value prevtime stays 0, so difference equals the current
            // epoch time in milliseconds, far above the limit, and a fetch follows.
            Long prevtime = 0L;
            if (myPersonalData.readSharedPref(getContext(), "time1") != null && !myPersonalData.readSharedPref(getContext(), "time1").equals("")) {
                prevtime = Long.parseLong(myPersonalData.readSharedPref(getContext(), "time1"));
            }
            Long difference = time - prevtime;
            // The limit is 1000*60*60*4 = 14,400,000 ms, which is four hours; for example, a saved
            // list with a time1 three hours old skips the request.
            if (castsModelListsaved != null && castsModelListsaved.size() >= 1 && (difference) < (1000 * 60 * 60 * 4)) {
                progressBar.setVisibility(GONE);
            } else {
                // A new view model on each call means getCastsData always starts a fresh request
                // instead of returning an earlier result.
                CastsViewModel viewModel = new CastsViewModel();
                viewModel.getCastsData(getResources().getString(R.string.appid)).observe(getViewLifecycleOwner(), new Observer<List<CastsModel>>() {
                    @Override
                    public void onChanged(@Nullable List<CastsModel> castsModels) {
                        // A failed request (null) keeps the saved list, or shows the retry box.
                        if (castsModels == null) {
                            progressBar.setVisibility(GONE);
                            nullbox.setVisibility(castsModelListsaved == null ? VISIBLE : GONE);
                            nullbox.setOnClickListener(view -> loaddata());
                            return;
                        }
                        myPersonalData.saveCastsArrayList(castsModels, "castslist_" + myPersonalData.versionNum());
                        progressBar.setVisibility(GONE);
                        if (castsModelListsaved != null && castsModelListsaved.size() > 0) {
                            // Clearing and refilling keeps the list object the adapter was built
                            // with, so notifyDataSetChanged redraws it with the new items.
                            castsModelListsaved.clear();
                            castsModelListsaved.addAll(castsModels);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Reached when no non-empty cache is shown, so a new adapter wraps the
                            // fetched list directly.
                            adapter = new CastsListAdapter(getContext(), castsModels);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
