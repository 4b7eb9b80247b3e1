/*
 * ARouter injector for MainActivity. inject casts the target to MainActivity and copies the
 * "video" and "Router_PageName" string extras of its launching intent into the matching public
 * fields; an absent extra leaves the field null.
 */
package com.welbelia.basic.fun.main.view.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a MainActivity fails this cast with ClassCastException.
    MainActivity substitute = (MainActivity)target;
    substitute.video = substitute.getIntent().getStringExtra("video");
    substitute.mRouter_PageName = substitute.getIntent().getStringExtra("Router_PageName");
  }
}
