/*
 * Chart display preferences that Gson reads and writes under the key on each field. They cover
 * three preset flags, two visibility flags, one int option per star and two colour values. The
 * no-argument constructor sets the defaults. Gson runs that constructor when it builds an
 * instance, so keys in the payload overwrite the defaults and missing keys keep them. Getters and
 * setters only read and write the fields, so nothing keeps the three preset flags exclusive.
 */
package com.wellenia.pp.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Field names differ from their @SerializedName keys (for example showSiHua under "onlyMingSihua"), so search
 * by the key string when tracing a stored value.
 */
public class Setting {
    /**
     * The constructor sets this preset to true and leaves the other two false, so a new Setting
     * has exactly one preset selected. Nothing enforces that after the setters run.
     */
    @SerializedName("settingYushe0")
    private boolean presetZhongZhou;

    @SerializedName("settingYushe1")
    private boolean presetXingJie;

    @SerializedName("settingYushe2")
    private boolean presetCustom;

    @SerializedName("onlyMingSihua")
    private boolean showSiHua;

    @SerializedName("triangleHidden")
    private boolean hideTriangle;

    /**
     * Each star option is an int that starts at 1 in the constructor. Any int is stored as given;
     * no range is checked.
     */
    @SerializedName("starXunkong")
    private int xunKong;

    @SerializedName("starJiekong")
    private int jieKong;

    @SerializedName("starTianma")
    private int tianMa;

    @SerializedName("starPosui")
    private int poSui;

    @SerializedName("starGuchen")
    private int guChen;

    @SerializedName("starGuasu")
    private int guaSu;

    @SerializedName("starFeilian")
    private int feiLian;

    @SerializedName("starColor")
    private int color;

    /**
     * Defaults to 0, while color defaults to 1.
     */
    @SerializedName("siHuaColor")
    private int siHuaColor;

    /**
     * Worked example: a payload without starTianma leaves tianMa at 1, while a missing boolean
     * such as triangleHidden stays at false.
     */
    public Setting() {
        xunKong = 1;
        jieKong = 1;
        tianMa = 1;
        poSui = 1;
        guChen = 1;
        guaSu = 1;
        feiLian = 1;
        color = 1;
        presetZhongZhou = true;
        siHuaColor = 0;
    }

    public int getColor() {
        return color;
    }

    public int getFeiLian() {
        return feiLian;
    }

    public int getGuChen() {
        return guChen;
    }

    public int getGuaSu() {
        return guaSu;
    }

    public int getJieKong() {
        return jieKong;
    }

    public int getPoSui() {
        return poSui;
    }

    public int getSiHuaColor() {
        return siHuaColor;
    }

    public int getTianMa() {
        return tianMa;
    }

    public int getXunKong() {
        return xunKong;
    }

    public boolean isHideTriangle() {
        return hideTriangle;
    }

    public boolean isPresetCustom() {
        return presetCustom;
    }

    public boolean isPresetXingJie() {
        return presetXingJie;
    }

    public boolean isPresetZhongZhou() {
        return presetZhongZhou;
    }

    public boolean isShowSiHua() {
        return showSiHua;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFeiLian(int feiLian) {
        this.feiLian = feiLian;
    }

    public void setGuChen(int guChen) {
        this.guChen = guChen;
    }

    public void setGuaSu(int guaSu) {
        this.guaSu = guaSu;
    }

    public void setHideTriangle(boolean hideTriangle) {
        this.hideTriangle = hideTriangle;
    }

    public void setJieKong(int jieKong) {
        this.jieKong = jieKong;
    }

    public void setPoSui(int poSui) {
        this.poSui = poSui;
    }

    public void setPresetCustom(boolean presetCustom) {
        this.presetCustom = presetCustom;
    }

    public void setPresetXingJie(boolean presetXingJie) {
        this.presetXingJie = presetXingJie;
    }

    public void setPresetZhongZhou(boolean presetZhongZhou) {
        this.presetZhongZhou = presetZhongZhou;
    }

    public void setShowSiHua(boolean showSiHua) {
        this.showSiHua = showSiHua;
    }

    public void setSiHuaColor(int siHuaColor) {
        this.siHuaColor = siHuaColor;
    }

    public void setTianMa(int tianMa) {
        this.tianMa = tianMa;
    }

    public void setXunKong(int xunKong) {
        this.xunKong = xunKong;
    }
}
