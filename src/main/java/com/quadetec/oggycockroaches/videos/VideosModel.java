/*
 * Holds one video record as Gson maps it from the API reply and the cached list. Every field is a
 * String. VideosListAdapter passes the title, link, lesson id and date through decodeBase64 before
 * use, and parses the decoded dated value with the pattern "yyyy-MM-dd". The constructor and the
 * getter and setter pairs only store and return these values.
 */
package com.quadetec.oggycockroaches.videos;

import com.google.gson.annotations.SerializedName;

public class VideosModel {
    /**
     * The SerializedName keys must match the JSON property names, both in the API reply and in any
     * list saved through Gson. Renaming a field alone therefore keeps both working, but changing a
     * key does not.
     */
    @SerializedName("_id")
    private String _id;

    @SerializedName("title")
    private String title;

    @SerializedName("videolink")
    private String videolink;

    @SerializedName("detail")
    private String detail;

    @SerializedName("totalvideos")
    private String totalvideos;

    @SerializedName("totalpdfs")
    private String totalpdfs;

    @SerializedName("dated")
    private String dated;

    @SerializedName("lessonid")
    private String lessonid;


    /**
     * The parameter order must match the field list.
     */
    public VideosModel(String _id, String title, String videolink, String detail, String totalvideos, String totalpdfs, String dated, String lessonid) {
        this._id = _id;
        this.title = title;
        this.videolink = videolink;
        this.detail = detail;
        this.totalvideos = totalvideos;
        this.totalpdfs = totalpdfs;
        this.dated = dated;
        this.lessonid = lessonid;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public String getTotalvideos() {
        return totalvideos;
    }

    public void setTotalvideos(String totalvideos) {
        this.totalvideos = totalvideos;
    }

    public String getTotalpdfs() {
        return totalpdfs;
    }

    public void setTotalpdfs(String totalpdfs) {
        this.totalpdfs = totalpdfs;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideolink() {
        return videolink;
    }

    public void setVideolink(String videolink) {
        this.videolink = videolink;
    }
}
