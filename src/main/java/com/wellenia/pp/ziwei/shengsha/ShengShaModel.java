/*
 * Mutable holder for one named entry. It holds a condition string, a list of values and two result
 * maps, one to single strings and one to string arrays, and each of these has a getter and a
 * setter.
 */
package com.wellenia.pp.ziwei.shengsha;

import java.util.HashMap;
import java.util.List;

public class ShengShaModel {
    /**
     * This is the only private field. The others are package-visible and can also be set directly
     * by code in the same package.
     */
    private List<String> value;
    HashMap<String,String[]> result_list;
    String name;
    HashMap<String,String> result;
    String condition;



    public HashMap<String,String[]> getResult_list() {
        return result_list;
    }

    public HashMap<String,String> getResult() {
        return result;
    }

    public List<String> getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getCondition() {
        return condition;
    }


    public void setResult(HashMap<String,String> result) {
        this.result = result;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    public void setResult_list(HashMap<String,String[]> result_list) {
        this.result_list = result_list;
    }
}
