/*
 * Describes one entry by name and condition, with a RulesModel that leads on to a ShiJiModel.
 */
package com.wellenia.pp.ziwei.jsonutil.xingxu;

public class XingXuModel {

    String condition;
    String name;
    RulesModel rules;


    public String getName() {
        return name;
    }

    public String getCondition() {
        return condition;
    }


    public RulesModel getRulesModel() {
        return rules;
    }
}
