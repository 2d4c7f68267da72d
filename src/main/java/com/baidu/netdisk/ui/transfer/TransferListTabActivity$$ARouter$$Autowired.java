/*
 * Injects the routed "index" int extra into TransferListTabActivity.mRouterIndex through ARouter.
 * When the intent lacks that extra, the current mRouterIndex value is kept, because it serves as
 * the default.
 */
package com.baidu.netdisk.ui.transfer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransferListTabActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransferListTabActivity transferListTabActivity = (TransferListTabActivity) target;
    transferListTabActivity.mRouterIndex = transferListTabActivity.getIntent().getIntExtra("index", transferListTabActivity.mRouterIndex);
  }
}
