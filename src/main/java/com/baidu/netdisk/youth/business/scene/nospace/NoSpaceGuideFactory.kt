/*
 * Creates a NoSpaceGuide and builds its arguments Bundle, handing the bean with
 * "extra_guide_data", the key NoSpaceGuide reads in onViewCreated.
 */
package com.baidu.netdisk.youth.business.scene.nospace

import com.baidu.netdisk.youth.business.IGuideScene
import com.baidu.netdisk.youth.business.bean.NoSpaceGuideBean
import com.torsavio.kotlin.extension.Bundle

object NoSpaceGuideFactory {
    fun create(guideBean: NoSpaceGuideBean): IGuideScene {
        return NoSpaceGuide().apply {
            arguments = Bundle {
                minus("extra_guide_data",guideBean)
            }
        }
    }

}
