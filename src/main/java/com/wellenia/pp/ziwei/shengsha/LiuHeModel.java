/*
 * Groups twelve string-to-string maps in one mutable holder. Each map is read through its own
 * getter, and all but xiangxing can be replaced through a setter. Both directions pass the map
 * reference itself, so changes made through a returned map show up in this model and in every
 * other holder of that map.
 */
package com.wellenia.pp.ziwei.shengsha;

import java.util.HashMap;

public class LiuHeModel {
    /**
     * Every map field is null until it is set, and in that case its getter returns null rather
     * than an empty map.
     */
    HashMap<String, String> diZhiGongHe;
    HashMap<String, String> diZhiBanShanHe;
    HashMap<String, String> diZhiSanHe;
    HashMap<String, String> diZhiSanHui;
    HashMap<String, String> diZhiLiuChong;
    /**
     * Key and value formats are not checked here, and a lookup with an absent key simply gets null
     * from HashMap.get.
     */
    HashMap<String, String> tianGanWuHe;
    HashMap<String, String> tianGanShiChong;
    HashMap<String, String> diZhiLiuHai;
    HashMap<String, String> diZhiLiuHe;
    HashMap<String, String> diZhiLiuPo;
    HashMap<String, String> diZhiSanXing;
    /**
     * This field has a getter but no setter, so outside this package it can only be filled by
     * reflection, for example by a JSON deserializer.
     */
    HashMap<String, String> xiangxing;

    public HashMap<String, String> getDiZhiBanShanHe() {
        return diZhiBanShanHe;
    }

    public HashMap<String, String> getDiZhiGongHe() {
        return diZhiGongHe;
    }

    public HashMap<String, String> getDiZhiLiuChong() {
        return diZhiLiuChong;
    }

    public HashMap<String, String> getDiZhiLiuHai() {
        return diZhiLiuHai;
    }

    public HashMap<String, String> getDiZhiLiuHe() {
        return diZhiLiuHe;
    }

    public HashMap<String, String> getDiZhiLiuPo() {
        return diZhiLiuPo;
    }

    public HashMap<String, String> getDiZhiSanHe() {
        return diZhiSanHe;
    }

    public HashMap<String, String> getDiZhiSanHui() {
        return diZhiSanHui;
    }

    public HashMap<String, String> getDiZhiSanXing() {
        return diZhiSanXing;
    }

    public HashMap<String, String> getTianGanShiChong() {
        return tianGanShiChong;
    }

    public HashMap<String, String> getTianGanWuHe() {
        return tianGanWuHe;
    }

    public HashMap<String, String> getXiangxing() {
        return xiangxing;
    }

    /**
     * Stores the caller's map without copying it, so later edits to that map are visible here.
     */
    public void setDiZhiBanShanHe(HashMap<String, String> diZhiBanShanHe) {
        this.diZhiBanShanHe = diZhiBanShanHe;
    }

    public void setDiZhiGongHe(HashMap<String, String> diZhiGongHe) {
        this.diZhiGongHe = diZhiGongHe;
    }

    public void setDiZhiLiuChong(HashMap<String, String> diZhiLiuChong) {
        this.diZhiLiuChong = diZhiLiuChong;
    }

    public void setDiZhiLiuHai(HashMap<String, String> diZhiLiuHai) {
        this.diZhiLiuHai = diZhiLiuHai;
    }

    public void setDiZhiLiuHe(HashMap<String, String> diZhiLiuHe) {
        this.diZhiLiuHe = diZhiLiuHe;
    }

    public void setDiZhiLiuPo(HashMap<String, String> diZhiLiuPo) {
        this.diZhiLiuPo = diZhiLiuPo;
    }

    public void setDiZhiSanHe(HashMap<String, String> diZhiSanHe) {
        this.diZhiSanHe = diZhiSanHe;
    }

    public void setDiZhiSanHui(HashMap<String, String> diZhiSanHui) {
        this.diZhiSanHui = diZhiSanHui;
    }

    public void setDiZhiSanXing(HashMap<String, String> diZhiSanXing) {
        this.diZhiSanXing = diZhiSanXing;
    }

    public void setTianGanShiChong(HashMap<String, String> tianGanShiChong) {
        this.tianGanShiChong = tianGanShiChong;
    }

    public void setTianGanWuHe(HashMap<String, String> tianGanWuHe) {
        this.tianGanWuHe = tianGanWuHe;
    }
}
