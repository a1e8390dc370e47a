/*
 * Fills a SanHeFragment's user field from the Serializable stored under the "user" key of its
 * arguments, after fetching the router's SerializationService.
 */
package com.wellenia.pp.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.wellenia.pp.mvp.model.entity.User;

public class SanHeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    SanHeFragment substitute = (SanHeFragment)target;
    // A fragment with no arguments bundle throws here; a missing key leaves user null.
    substitute.user = (User)substitute.getArguments().getSerializable("user");
  }
}
