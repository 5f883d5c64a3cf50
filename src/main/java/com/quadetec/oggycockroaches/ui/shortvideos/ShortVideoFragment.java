/*
 * Shows a one-column list of videos for a fixed lesson id, first from a locally saved copy and
 * then from the network. onCreateView reads the saved list under a key built from the lesson id
 * and versionNum, shows that list at once if one exists, and then always calls loaddata. loaddata
 * shows the retry box when the device is offline and nothing is saved. Otherwise it observes
 * VideosViewModel, saves each non-null result under the same key, and either refills the saved
 * list behind the existing adapter or installs a new adapter.
 */
package com.quadetec.oggycockroaches.ui.shortvideos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;
import com.quadetec.oggycockroaches.videos.VideosListAdapter;
import com.quadetec.oggycockroaches.videos.VideosModel;
import com.quadetec.oggycockroaches.videos.VideosViewModel;

import java.util.List;

public class ShortVideoFragment extends Fragment {

    RelativeLayout mainlayout;
    RecyclerView recyclerView;
    MyPersonalData myPersonalData;
    VideosListAdapter adapter;
    LinearLayout nullbox;
    ProgressBar progressBar;
    List<VideosModel> videosModelssaved;

    String lessonid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        mainlayout = root.findViewById(R.id.mainlayout);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerview);
        nullbox = root.findViewById(R.id.nullbox);

        recyclerView.setHasFixedSize(true);
        myPersonalData = new MyPersonalData(getContext());
        // A span count of 1 makes the grid lay items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        // The lesson id is used in the cache key and, after encodeBase64, in the request.
        lessonid = "8";

        // The key is "videosdata" followed by lessonid and versionNum, for example "videosdata8"
        // plus the version value; the player screen reads the list back with the same format.
        videosModelssaved = myPersonalData.getVideosList("videosdata" + lessonid + myPersonalData.versionNum());


        if (videosModelssaved != null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new VideosListAdapter(getContext(), videosModelssaved,2);
            recyclerView.setAdapter(adapter);
        } else {
            // With no saved list, only the progress bar shows until loaddata gets a result.
            recyclerView.setVisibility(View.GONE);
        }

        // loaddata runs even when a saved list is already shown, so the cached entries are
        // refreshed from the network.
        loaddata();

        return root;
    }

    public void loaddata() {

        // Resets the state so that a retry from the retry box starts with the progress bar
        // showing.
        nullbox.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The retry box is shown only when the device is offline and nothing is saved. Offline
        // with a saved list still sends the request, and a failed request leaves the saved list in
        // place.
        if (!myPersonalData.isConnectingToInternet() && (videosModelssaved == null)) {

            nullbox.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // Tapping the box runs loaddata again, which repeats the connectivity check.
            nullbox.setOnClickListener(view -> loaddata());

        } else {

            // The view model is created with new rather than through ViewModelProvider, so it is
            // not kept across configuration changes, and each call here makes a fresh one.
            VideosViewModel videosViewModel = new VideosViewModel();
            String appid =getResources().getString(R.string.appid);

            // The observer is tied to the view lifecycle, so it stops receiving results once the
            // fragment's view is destroyed.
            videosViewModel.getVideosData(myPersonalData.encodeBase64(lessonid), myPersonalData.encodeBase64("2"),appid).observe(getViewLifecycleOwner(), new Observer<List<VideosModel>>() {
                @Override
                public void onChanged(List<VideosModel> videosModels) {


                    // A failed request (null) keeps the saved list, or shows the retry box.
                    if (videosModels == null) {
                        progressBar.setVisibility(View.GONE);
                        nullbox.setVisibility(videosModelssaved == null ? View.VISIBLE : View.GONE);
                        nullbox.setOnClickListener(view -> loaddata());
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    // The fresh list overwrites the cache even when it is empty.
                    myPersonalData.saveVideosArrayList(videosModels, "videosdata" + lessonid + myPersonalData.versionNum());

                    // A null result has already returned above, so only an empty list hides the
                    // list here.
                    if (videosModels == null || videosModels.size() < 1) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);

                        // When a non-empty saved list exists, it is cleared and refilled in place
                        // and the adapter built on it in onCreateView is notified. A saved list
                        // that is null or empty gets a new adapter instead.
                        if (videosModelssaved != null && videosModelssaved.size() >= 1) {
                            videosModelssaved.clear();
                            videosModelssaved.addAll(videosModels);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new VideosListAdapter(getContext(), videosModels,2);
                            recyclerView.setAdapter(adapter);
                        }
                    }

                }
            });


        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
