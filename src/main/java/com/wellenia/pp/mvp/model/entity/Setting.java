package com.wellenia.pp.mvp.model.entity;

import z.c_2;

/**
 * Field names differ from their c_2 keys (for example showSiHua under "onlyMingSihua"), so search
 * by the key string when tracing a stored value.
 */
public class Setting {
    /**
     * The three preset flags are independent booleans; nothing here keeps only one of them true.
     */
    @c_2("settingYushe0")
    private boolean presetZhongZhou;

    @c_2("settingYushe1")
    private boolean presetXingJie;

    @c_2("settingYushe2")
    private boolean presetCustom;

    @c_2("onlyMingSihua")
    private boolean showSiHua;

    @c_2("triangleHidden")
    private boolean hideTriangle;

    @c_2("starXunkong")
    private int xunKong;

    @c_2("starJiekong")
    private int jieKong;

    @c_2("starTianma")
    private int tianMa;

    @c_2("starPosui")
    private int poSui;

    @c_2("starGuchen")
    private int guChen;

    @c_2("starGuasu")
    private int guaSu;

    @c_2("starFeilian")
    private int feiLian;

    /**
     * color and siHuaColor are plain ints with no range check in this class.
     */
    @c_2("starColor")
    private int color;

    @c_2("siHuaColor")
    private int siHuaColor;

    /**
     * Defaults: every star int and color are 1, siHuaColor is 0, and presetZhongZhou is the only
     * preset set true. showSiHua and hideTriangle stay false.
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
