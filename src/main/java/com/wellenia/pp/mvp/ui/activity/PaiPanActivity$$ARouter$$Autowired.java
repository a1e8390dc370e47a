/*
 * Fills PaiPanActivity's user field from its launching intent. PaiPanActivity runs this through
 * ARouter.getInstance().inject(this) in initData.
 */
package com.wellenia.pp.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wellenia.pp.mvp.model.entity.User;

public class PaiPanActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PaiPanActivity substitute = (PaiPanActivity)target;
        // Gives null when the intent carries no "user" extra.
        substitute.user = (User) substitute.getIntent().getSerializableExtra("user");

    }
}
