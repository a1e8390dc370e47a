/*
 * Wraps one ShiJiModel in the field shiji, which is read through getShiJiModel.
 */
package com.wellenia.pp.ziwei.jsonutil.xingxu;

public class RulesModel {


    ShiJiModel shiji;

    public ShiJiModel getShiJiModel() {
        return shiji;
    }
}
