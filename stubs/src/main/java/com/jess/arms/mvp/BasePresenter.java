// Stand-in for the MVP framework's presenter base (MVPArms BasePresenter), written from this app's callers.
package com.jess.arms.mvp;

public class BasePresenter<M, V> {
    protected M mModel;
    protected V mRootView;

    public BasePresenter() {
    }

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public void onDestroy() {
        mModel = null;
        mRootView = null;
    }
}
