// Stand-in for the MVP framework's model base (MVPArms BaseModel), written from this app's callers.
package com.jess.arms.mvp;

import core.CoreService;

public class BaseModel {
    protected CoreService coreService;

    public BaseModel(CoreService coreService) {
        this.coreService = coreService;
    }

    public void onDestroy() {
        coreService = null;
    }
}
