/*
 * Plain holder for six lookup tables: time, day, month and year map String keys to Double values,
 * while female_result and male_result map String keys to ChuangGuDesModel entries. Each getter
 * returns the stored map itself and each setter keeps the caller's map, with no copy either way,
 * so an edit made through any reference is seen by every holder of that map.
 */
package com.wellenia.pp.ziwei.chengu;

import java.util.HashMap;

public class ChengGuModel {
    private HashMap<String, Double> time;
    private HashMap<String, Double> day;
    private HashMap<String, Double> month;
    private HashMap<String, Double> year;
    /**
     * The two result maps are kept separately, and choosing between the female and male results is
     * left to the caller.
     */
    private HashMap<String, ChuangGuDesModel> female_result;
    private HashMap<String, ChuangGuDesModel> male_result;

    public HashMap<String, Double> getDay() {
        return day;
    }

    public HashMap<String, ChuangGuDesModel> getFemale_result() {
        return female_result;
    }

    public HashMap<String, ChuangGuDesModel> getMale_result() {
        return male_result;
    }

    public HashMap<String, Double> getMonth() {
        return month;
    }

    public HashMap<String, Double> getTime() {
        return time;
    }

    public HashMap<String, Double> getYear() {
        return year;
    }

    public void setDay(HashMap<String, Double> day) {
        this.day = day;
    }

    public void setFemale_result(HashMap<String, ChuangGuDesModel> female_result) {
        this.female_result = female_result;
    }

    public void setMale_result(HashMap<String, ChuangGuDesModel> male_result) {
        this.male_result = male_result;
    }

    public void setMonth(HashMap<String, Double> month) {
        this.month = month;
    }

    public void setTime(HashMap<String, Double> time) {
        this.time = time;
    }

    public void setYear(HashMap<String, Double> year) {
        this.year = year;
    }
}
