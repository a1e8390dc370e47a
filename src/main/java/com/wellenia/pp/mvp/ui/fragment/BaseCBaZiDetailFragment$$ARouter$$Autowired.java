/*
 * Fills the fragment's user field from its arguments Bundle by casting the Serializable stored
 * under the key user to User. ARouter runs inject when the fragment calls
 * ARouter.getInstance().inject(this) in initData.
 */
package com.wellenia.pp.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wellenia.pp.mvp.model.entity.User;

public class BaseCBaZiDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseCBaZiDetailFragment substitute = (BaseCBaZiDetailFragment)target;
    substitute.user = (User) substitute.getArguments().getSerializable("user");
  }
}
