/*
 * Fetches the season list for an app id through Retrofit and hands it to observers as LiveData.
 * getSeasonsData creates the holder and starts a request only on its first call, and
 * loadSeasonsData enqueues the call so that the callback fills that same holder. setValue must run
 * on the main thread, which is where Retrofit on Android delivers enqueue callbacks by default.
 */
package com.quadetec.oggycockroaches.ui.home;

import android.util.Log;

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

public class SeasonsViewModel extends ViewModel {

    private MutableLiveData<List<SeasonsModel>> listMutableLiveData;

    /**
     * Later calls return the existing holder without fetching, so an appid passed after the first
     * call is not requested.
     */
    public LiveData<List<SeasonsModel>> getSeasonsData(String appid) {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            loadSeasonsData(appid);
        }
        return listMutableLiveData;
    }

    /**
     * Calling this directly refetches into the existing holder. It needs listMutableLiveData to be
     * created first by getSeasonsData, because the callbacks write into that field.
     */
    public void loadSeasonsData(String appid) {

        Retrofit retrofit = ApiClient.getClient();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<List<SeasonsModel>> call = apiInterface.getSeasonsData(appid);
        Log.d("MIK API", call.request().url().toString());

        call.enqueue(new Callback<List<SeasonsModel>>() {
            @Override
            public void onResponse(Call<List<SeasonsModel>> call, Response<List<SeasonsModel>> response) {
                listMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<SeasonsModel>> call, Throwable t) {
                // A failed request reaches observers as null, as an error response does.
                listMutableLiveData.setValue(null);
            }
        });

    }

}
