/*
 * Acts as ARouter's injector for UploadLocalPhotoActivity: inject copies the "category" int extra
 * into mRouterCategory.
 */
package com.baidu.netdisk.ui.localfile.upload

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `UploadLocalPhotoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null or other-typed target makes this cast throw.
        val substitute = target as UploadLocalPhotoActivity
        // The field's current value is the default, so an absent extra leaves mRouterCategory
        // unchanged.
        substitute.mRouterCategory = substitute.getIntent().getIntExtra("category", substitute.mRouterCategory)
    }
}
