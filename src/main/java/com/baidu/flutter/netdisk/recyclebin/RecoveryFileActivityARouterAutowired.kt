/*
 * Fills RecoveryFileActivity's routed fields straight from its intent extras. When protect_count
 * is absent, the field keeps its current value; when from is absent, the field becomes null.
 */
package com.baidu.flutter.netdisk.recyclebin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RecoveryFileActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any other object.
        val RecoveryFileActivityRecoveryFileActivity = `object` as RecoveryFileActivity
        RecoveryFileActivityRecoveryFileActivity.protectCount = RecoveryFileActivityRecoveryFileActivity.getIntent().getIntExtra("protect_count", RecoveryFileActivityRecoveryFileActivity.protectCount)
        RecoveryFileActivityRecoveryFileActivity.from = RecoveryFileActivityRecoveryFileActivity.getIntent().getStringExtra("from")
    }
}
