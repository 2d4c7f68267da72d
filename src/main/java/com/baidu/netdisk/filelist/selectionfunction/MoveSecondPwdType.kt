/*
 * Singleton that always reports from-type 1 to second-password handling.
 */
package com.baidu.netdisk.filelist.selectionfunction

import com.baidu.netdisk.ui.secondpwd.ISecondPwdType

object MoveSecondPwdType : ISecondPwdType {

    override fun getFromType(): Int {
        // 移动操作对应的来源类型
        return 1
    }
}
