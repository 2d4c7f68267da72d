/*
 * Maps the bean's from value to a scene: the three listed sources get a no-space guide from the
 * factory, and any other value yields null.
 */
package com.baidu.netdisk.youth.business.scene

import com.baidu.netdisk.youth.business.IGuideScene
import com.baidu.netdisk.youth.business.bean.NoSpaceGuideBean
import com.baidu.netdisk.youth.business.scene.nospace.NoSpaceGuideFactory

/**
 * 引导页面的选择器：根据不同的场景来选择性的展示引导
 */
object GuideSceneSelector {

    fun select(guideBean: NoSpaceGuideBean): IGuideScene? {
        return when (guideBean.from) {
            "public", "upload", "na_space_full_47" -> {
                NoSpaceGuideFactory.create(guideBean)
            }
            else -> {
                null
            }
        }
    }
}
