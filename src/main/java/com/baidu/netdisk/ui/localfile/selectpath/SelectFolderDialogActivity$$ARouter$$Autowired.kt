/*
 * Fills a SelectFolderDialogActivity's fields from the extras of its launching Intent, reading one
 * extra per field under the field's own name. The target must be a SelectFolderDialogActivity; any
 * other object makes the cast throw ClassCastException.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectFolderDialogActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * Also fetches the serialization service through ARouter before any extras are read.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectFolderDialogActivity
        // A missing String extra sets its field to null and overwrites any value set earlier.
        substitute.actionType = substitute.intent.getStringExtra("actionType")
        // Boolean and Int reads pass the field's current value as the default, so field
        // initializers survive a missing extra. For example, if targetDirTab starts at 0 and the
        // extra is absent, it stays 0.
        substitute.allowNormal = substitute.intent.getBooleanExtra("allowNormal", substitute.allowNormal)
        substitute.allowWork = substitute.intent.getBooleanExtra("allowWork", substitute.allowWork)
        substitute.allowEnterprise = substitute.intent.getBooleanExtra("allowEnterprise", substitute.allowEnterprise)
        substitute.targetDirPath = substitute.intent.getStringExtra("targetDirPath")
        substitute.targetDirTab = substitute.intent.getIntExtra("targetDirTab", substitute.targetDirTab)
        substitute.cid = substitute.intent.getStringExtra("cid")
        substitute.enterpriseName = substitute.intent.getStringExtra("enterpriseName")
        substitute.fileInfo = substitute.intent.getStringExtra("fileInfo")
        substitute.tabInfo = substitute.intent.getStringExtra("tabInfo")
        substitute.fileCount = substitute.intent.getIntExtra("fileCount", substitute.fileCount)
        substitute.allImage = substitute.intent.getBooleanExtra("allImage", substitute.allImage)
        substitute.selectSpaceTypeValue = substitute.intent.getIntExtra("selectSpaceTypeValue", substitute.selectSpaceTypeValue)
        substitute.filterCidUK = substitute.intent.getStringExtra("filterCidUK")
    }
}
