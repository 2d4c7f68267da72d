/*
 * Copies the "from" integer extra of the launching intent into SecondPwdUnlockActivity.mFromType
 * when ARouter injects the activity, and keeps the field's current value if the extra is absent.
 * It also looks up ARouter's SerializationService.
 */
package com.baidu.netdisk.secondpwd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SecondPwdUnlockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SecondPwdUnlockActivity substitute = (SecondPwdUnlockActivity)target;
    substitute.mFromType = substitute.getIntent().getIntExtra("from", substitute.mFromType);
  }
}
