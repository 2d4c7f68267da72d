/*
 * Mutable options for opening the folder picker. SelectFolderRouter.openSelectFolder fills most
 * fields, and routeToSelectFolder copies each field into a query parameter of the router URL.
 */
package com.baidu.netdisk.ui.localfile.selectpath

class SelectFolderParams {

    /** 文件是否全部为图片 */
    var allImage : Boolean = false
    /** 是否允许切换到企业空间 */
    var allowEnterprise : Boolean = false
    /** 是否允许切换到工作空间 */
    var allowWork : Boolean = false
    /** 进入企业的cid */
    var cid : String? = null
    /** 进入企业的名称 */
    var enterpriseName : String? = null
    /** 文件个数 */
    var fileCount : Int = 0
    /** 过滤查询的企业时使用 */
    var filterCidUK : String? = null
    /** 文件信息 */
    var fileInfo : String? = null
    /** 标签集 */
    var tabInfo : String? = null
    /**
     * Sent as selectSpaceTypeValue with RType 0, like the other Int fields.
     */
    var selectSpaceTypeValue : Int = 0

    /** 目标路径 */
    var targetDirPath : String? = null
    /** 目标标签 */
    var targetDirTab : Int = 0

    /**
     * Stays move when a caller builds the params directly and never sets it.
     */
    var actionType : String = SelectFolderRouter.ACTION_TYPE_MOVE
    /** 是否允许切换到普通空间 */
    var allowNormal : Boolean = true

}
