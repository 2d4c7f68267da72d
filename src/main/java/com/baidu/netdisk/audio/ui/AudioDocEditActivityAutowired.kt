/*
 * Copies the routed Intent extras file_name, line and is_user_edit into an AudioDocEditActivity's
 * fields when ARouter injects it.
 */
package com.baidu.netdisk.audio.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AudioDocEditActivity$$ARouter$$Autowired`() : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The target must be an AudioDocEditActivity; anything else throws ClassCastException.
        val substitute = target as AudioDocEditActivity

        // A missing file_name becomes an empty string, while a missing line or is_user_edit keeps
        // the field's current value.
        substitute.fileName = substitute.intent.getStringExtra("file_name") ?: ""

        substitute.line = substitute.intent.getIntExtra("line", substitute.line)

        substitute.isUserEdit = substitute.intent.getBooleanExtra("is_user_edit", substitute.isUserEdit)
    }
}
