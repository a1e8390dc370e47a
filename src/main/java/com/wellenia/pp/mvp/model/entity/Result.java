/*
 * Gson fills the fields. A reply without code leaves it 0, which reads as failure. Void endpoints
 * always leave data null.
 */
package com.wellenia.pp.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer envelope: code 200 means success; msg is shown to the user.
 */
public class Result<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
