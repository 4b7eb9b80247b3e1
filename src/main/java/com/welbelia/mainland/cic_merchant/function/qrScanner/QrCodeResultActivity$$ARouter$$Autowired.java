/*
 * Fills the autowired field of QrCodeResultActivity from its launching intent when ARouter
 * injection runs.
 */
package com.welbelia.mainland.cic_merchant.function.qrScanner;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QrCodeResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is called with any other target type.
    QrCodeResultActivity substitute = (QrCodeResultActivity)target;
    // getStringExtra returns null when the "Router_PageName" extra is absent, so the field can be
    // null.
    substitute.mRouter_PageName = substitute.getIntent().getStringExtra("Router_PageName");
  }
}
