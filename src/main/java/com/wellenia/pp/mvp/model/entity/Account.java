/*
 * Gson fills token from the "token" key. There is no setter, so it stays null when the reply lacks
 * it.
 */
package com.wellenia.pp.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The account returned by login and register; its token authorises the later requests.
 */
public class Account {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
