/*
 * Fills a PreViewDocumentByH5Activity's launch fields from its intent extras when ARouter runs
 * injection.
 */
package com.baidu.netdisk.document.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 入参注入类
 */
class `PreViewDocumentByH5Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(t: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if t is null or is any other type, so inject only works on this
        // activity.
        val substitute = t as PreViewDocumentByH5Activity
        // getStringExtra returns null for an absent key, so each string field is overwritten with
        // null when its extra is missing.
        substitute.remotePath = substitute.intent.getStringExtra("key_remote_path")
        substitute.parentPath = substitute.intent.getStringExtra("key_parent_path")
        substitute.fileName = substitute.intent.getStringExtra("key_file_name")
        // The field's current value is the default, so a missing key_file_size leaves fileSize
        // unchanged.
        substitute.fileSize = substitute.intent.getLongExtra("key_file_size", substitute.fileSize)
        substitute.serverMd5 = substitute.intent.getStringExtra("key_server_md5")
        substitute.fid = substitute.intent.getStringExtra("key_fid")
        substitute.from = substitute.intent.getStringExtra("key_from")
    }
}
