/*
 * Fills SiHuaFragment's user field when ARouter injects the fragment: it reads the Serializable
 * stored under key "user" in the fragment's arguments and casts it to User.
 */
package com.wellenia.pp.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.wellenia.pp.mvp.model.entity.User;

import com.alibaba.android.arouter.launcher.ARouter;

public class SiHuaFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SiHuaFragment substitute = (SiHuaFragment)target;
    // The arguments bundle must exist. If the key is absent, user stays null, and initZiWeiModel
    // then shows a toast and stops.
    substitute.user = (User) substitute.getArguments().getSerializable("user");
  }
}
