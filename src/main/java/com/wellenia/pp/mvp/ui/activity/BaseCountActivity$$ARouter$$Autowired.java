/*
 * Fills BaseCountActivity's user field from its arguments bundle, reading the Serializable stored
 * under the key "user" and casting it to User.
 */
package com.wellenia.pp.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.wellenia.pp.mvp.model.entity.User;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseCountActivity$$ARouter$$Autowired implements ISyringe {
  private com.alibaba.android.arouter.facade.service.SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseCountActivity substitute = (BaseCountActivity)target;
    // A missing key leaves user null, and a value of another type throws ClassCastException.
    substitute.user = (User) substitute.getArguments().getSerializable("user");
  }
}
