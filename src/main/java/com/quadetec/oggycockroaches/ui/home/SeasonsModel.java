package com.quadetec.oggycockroaches.ui.home;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one season; the fields arrive Base64-encoded and are decoded with
 * MyPersonalData.decodeBase64 before display.
 */
public class SeasonsModel {
    @SerializedName("_id")
    private String _id;

    @SerializedName("season")
    private String season;

    @SerializedName("totalvideos")
    private String totalvideos;

    @SerializedName("image")
    private String image;

    public String get_id() {
        return _id;
    }

    public String getSeason() {
        return season;
    }

    public String getTotalvideos() {
        return totalvideos;
    }

    public String getImage() {
        return image;
    }
}
