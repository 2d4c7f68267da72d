/*
 * Injects routed extras into OCRTakePhotoActivity for ARouter. inject casts the target, so any
 * other type throws ClassCastException, then copies the initTab string extra into initTab; that
 * value is null when the extra is absent.
 */
package com.baidu.netdisk.doc_scan.ocr

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OCRTakePhotoActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService:SerializationService?=null
    override fun inject(target: Any) {
        serializationService=ARouter.getInstance().navigation(SerializationService::class.java)
        target as OCRTakePhotoActivity
        target.initTab=target.intent.getStringExtra("initTab")
    }
}
