/*
 * Read-only Gson result of a version check: the version name from key version and a download
 * address from down_url.
 */
package com.wellenia.pp.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class Version {
    @SerializedName("version")
    private String versionName;

    @SerializedName("down_url")
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }
}
