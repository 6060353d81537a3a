package com.elrotix.app.model;

import android.text.TextUtils;

import db.RecordStore;

/**
 * One promoted app of a message: open_type 1 opens its store page (pkgname, referrer), 2 its web
 * page (h5_url). Stored with its message and removed once the message is shown.
 */
public class PushMsgContentElroTixList extends RecordStore {
    private long smart_cross_id;
    private String app_name;
    private String pkgname;
    private String referrer;
    private int open_type;
    private String h5_url;
    private String title;
    private String description;
    private String impression_url;
    private int impression_url_width;
    private int impression_url_height;
    private int duration;

    /**
     * An entry must name its app: the package is what the installed check and the store page
     * use.
     */
    public boolean verification() {
        return !TextUtils.isEmpty(pkgname);
    }

    public long getSmart_cross_id() {
        return smart_cross_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPkgname() {
        return pkgname;
    }

    public String getReferrer() {
        return referrer;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImpression_url() {
        return impression_url;
    }

    public int getImpression_url_width() {
        return impression_url_width;
    }

    public int getImpression_url_height() {
        return impression_url_height;
    }

    /**
     * Seconds the pop-up stays before it fades out.
     */
    public int getDuration() {
        return duration;
    }
}
