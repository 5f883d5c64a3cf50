/*
 * Declares the Retrofit endpoints the app posts to. Each method sends its arguments as
 * form-encoded fields under the given names and returns a Call that the caller runs with enqueue
 * or execute.
 */
package com.quadetec.oggycockroaches.retrofitapi;

import com.quadetec.oggycockroaches.ui.casts.CastsModel;
import com.quadetec.oggycockroaches.ui.home.SeasonsModel;
import com.quadetec.oggycockroaches.videos.VideosModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("videos_api.php")
    Call<List<VideosModel>> getVideosData(@Field("lessonid") String lessonid,
                                          @Field("pageid") String pageid,
                                          @Field("appid") String appid);

    /**
     * Returns the raw body rather than a parsed model, so the caller reads and closes it itself.
     */
    @FormUrlEncoded
    @POST("firebasetoken_api.php")
    Call<ResponseBody> firebaseTokenUpdate(@Field("fbtoken") String fbtoken,
                                           @Field("userid") String userid);

    @FormUrlEncoded
    @POST("seasons_api.php")
    Call<List<SeasonsModel>> getSeasonsData(@Field("appid") String appid);

    @FormUrlEncoded
    @POST("casts_api.php")
    Call<List<CastsModel>> getCastsData(@Field("appid") String appid);


}
