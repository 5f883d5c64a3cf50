/*
 * Fetches the cast list for an app id over the network and publishes it through one LiveData per
 * instance. getCastsData creates that LiveData and starts the request on the first call only.
 * Later calls return the same object, so a different appid passed then is ignored. The outcome is
 * published with setValue once the request finishes.
 */
package com.quadetec.oggycockroaches.ui.casts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quadetec.oggycockroaches.retrofitapi.ApiClient;
import com.quadetec.oggycockroaches.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CastsViewModel extends ViewModel {
    private MutableLiveData<List<CastsModel>> listMutableLiveData;

    public LiveData<List<CastsModel>> getCastsData(String appid) {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            loadCastsData(appid);
        }
        return listMutableLiveData;
    }

    public void loadCastsData(String appid) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<List<CastsModel>> listcall = apiService.getCastsData(appid);

        // enqueue runs the request asynchronously and returns at once, so observers see no value
        // until one of the callbacks fires.
        listcall.enqueue(new Callback<List<CastsModel>>() {
            @Override
            public void onResponse(Call<List<CastsModel>> call, Response<List<CastsModel>> response) {
                listMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<CastsModel>> call, Throwable t) {
                // A failed request reaches observers as null, as an error response does.
                listMutableLiveData.setValue(null);
            }
        });
    }
}
