/*
 * Wraps a single Retrofit request for a lesson's videos in LiveData. getVideosData creates the
 * LiveData and starts the request only on its first call for an instance, so the first set of
 * arguments decides the data. Both callbacks set the value, with a null value standing for
 * failure.
 */
package com.quadetec.oggycockroaches.videos;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quadetec.oggycockroaches.retrofitapi.ApiClient;
import com.quadetec.oggycockroaches.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VideosViewModel extends ViewModel {
    private MutableLiveData<List<VideosModel>> listMutableLiveData;

    public LiveData<List<VideosModel>> getVideosData(String lessonid, String pageid,String appid) {
        // A later call with other arguments gets the first LiveData back and sends no new request.
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            loadVideosData(lessonid,pageid,appid);
        }
        return listMutableLiveData;
    }


    public void loadVideosData(String lessonid, String pageid,String appid) {
        Retrofit retrofit = ApiClient.getClient();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<List<VideosModel>> call = apiInterface.getVideosData(lessonid,pageid,appid);

        call.enqueue(new Callback<List<VideosModel>>() {
            @Override
            public void onResponse(Call<List<VideosModel>> call, Response<List<VideosModel>> response) {
                // Retrofit on Android runs callbacks on the main thread, so setValue is allowed. A
                // non-2xx response has a null body, which observers see as failure.
                listMutableLiveData.setValue(response.body());

            }

            @Override
            public void onFailure(Call<List<VideosModel>> call, Throwable t) {
                // A failed request reaches observers as null, as an error response does.
                listMutableLiveData.setValue(null);
            }
        });
    }
}
