/*
 * Presenter with Object model and view types that adds nothing to BasePresenter.
 */
package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

public class BaZiPresenter extends BasePresenter<Object, Object> {
}
