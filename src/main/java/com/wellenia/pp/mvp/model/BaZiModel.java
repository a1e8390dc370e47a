/*
 * Empty model whose protected constructor hands BaseModel a null service.
 */
package com.wellenia.pp.mvp.model;

import com.jess.arms.mvp.BaseModel;

public class BaZiModel extends BaseModel {

    protected BaZiModel() {
        super(null);
    }
}
