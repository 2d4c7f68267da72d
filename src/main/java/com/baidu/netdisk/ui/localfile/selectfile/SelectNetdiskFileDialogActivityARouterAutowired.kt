package com.baidu.netdisk.ui.localfile.selectfile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the activity's three router extras from its intent into the JvmField fields when onCreate
 * calls ARouter inject. A missing "selectSpace" keeps the field's current default, while a missing
 * string extra leaves null.
 */
class `SelectNetdiskFileDialogActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val target = target as SelectNetdiskFileDialogActivity
    target.targetPath = target.getIntent().getStringExtra("targetPath")
    target.selectSpace = target.getIntent().getIntExtra("selectSpace",
        target.selectSpace)
    target.selectTab = target.getIntent().getStringExtra("selectTab")
  }
}
