package com.quadetec.oggycockroaches.ui.casts;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one cast entry; the fields arrive Base64-encoded and are decoded with
 * MyPersonalData.decodeBase64 before display.
 */
public class CastsModel {
    @SerializedName("_id")
    private String _id;

    @SerializedName("name")
    private String name;

    @SerializedName("dramaname")
    private String dramaname;

    @SerializedName("detail")
    private String detail;

    @SerializedName("image")
    private String image;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getDramaname() {
        return dramaname;
    }

    public String getDetail() {
        return detail;
    }

    public String getImage() {
        return image;
    }
}
