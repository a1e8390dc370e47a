package com.wellenia.pp.mvp.model.entity;

import z.c_2;

/**
 * versionName is a String, while checkVersion sends an int version.
 */
public class Version {
    @c_2("version")
    private String versionName;

    @c_2("down_url")
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }
}
