package com.baidu.netdisk.filelist.domain

// 用于标记通用触发条件，请勿放置业务相关的触发条件

/**
 * 选中项变化
 */
const val CASE_TRIGGER_SELECTION_CHANGED = "CASE_TRIGGER_SELECTION_CHANGED"

/**
 * 进入选择模式
 */
const val CASE_TRIGGER_ENTER_SELECT = "CASE_TRIGGER_ENTER_SELECT"

/**
 * 退出选择模式
 */
const val CASE_TRIGGER_EXIT_SELECT = "CASE_TRIGGER_EXIT_SELECT"

/**
 * 通过顶部导航栏向上层目录返回
 */
const val CASE_TRIGGER_NAVI_BACK = "CASE_TRIGGER_NAVI_BACK"

/**
 * 下拉回退
 */
const val CASE_TRIGGER_PULL_DOWN = "CASE_TRIGGER_PULL_DOWN"

/**
 * 进入空态
 */
const val CASE_TRIGGER_ENTER_EMPTY= "CASE_TRIGGER_ENTER_EMPTY"

// -------------------- View生命周期 Start--------------------
/**
 * 用于触发View生命周期onCreate事件
 */
const val CASE_TRIGGER_VIEW_CREATE = "CASE_TRIGGER_VIEW_CREATE"

/**
 * 用于触发View生命周期onStart事件
 */
const val CASE_TRIGGER_VIEW_START = "CASE_TRIGGER_VIEW_START"

/**
 * 用于触发View生命周期onResume事件
 */
const val CASE_TRIGGER_VIEW_RESUME = "CASE_TRIGGER_VIEW_RESUME"

/**
 * 用于触发View生命周期onPause事件
 */
const val CASE_TRIGGER_VIEW_PAUSE = "CASE_TRIGGER_VIEW_PAUSE"

/**
 * 用于触发View生命周期onStop事件
 */
const val CASE_TRIGGER_VIEW_STOP = "CASE_TRIGGER_VIEW_STOP"

/**
 * 用于触发View生命周期onDestroy事件
 */
const val CASE_TRIGGER_VIEW_DESTROY = "CASE_TRIGGER_VIEW_DESTROY"

// -------------------- View生命周期 End --------------------

/**
 * 页面返回结果
 */
const val CASE_TRIGGER_ACTIVITY_RESULT = "CASE_TRIGGER_ACTIVITY_RESULT"

/**
 * Fragment显示
 */
const val CASE_TRIGGER_FRAGMENT_SHOW = "CASE_TRIGGER_FRAGMENT_SHOW"

/**
 * Fragment隐藏
 */
const val CASE_TRIGGER_FRAGMENT_HIDE = "CASE_TRIGGER_FRAGMENT_HIDE"

/**
 * 排序触发
 */
const val CASE_TRIGGER_RE_RANK = "CASE_TRIGGER_RE_RANK"

/**
 * 上传场景触发
 */
const val CASE_TRIGGER_UPLOAD = "CASE_TRIGGER_UPLOAD"

/**
 * 触发 显示更多菜单
 */
const val CASE_TRIGGER_SHOW_MORE_MENU = "CASE_TRIGGER_SHOW_MORE_MENU"

/**
 * 从其它界面返回目录界面触发事件
 */
const val CASE_TRIGGER_BACK_TO_DIRECTORY = "CASE_TRIGGER_BACK_TO_DIRECTORY"

/**
 * 预取
 */
const val CASE_TRIGGER_PRELOAD = "CASE_TRIGGER_PRELOAD"

/**
 * 列表数据变化
 */
const val CASE_TRIGGER_LIST_DATA_CHANGED = "CASE_TRIGGER_LIST_DATA_CHANGED"

/**
 * 页面刷新
 */
const val CASE_TRIGGER_REFRESH = "CASE_TRIGGER_REFRESH"

/**
 * 主题切换刷新UI事件触发
 */
const val CASE_TRIGGER_SKIN_CHANGED = "CASE_TRIGGER_SKIN_CHANGED"

/**
 * 上拉二楼
 */
const val CASE_TRIGGER_PULL_SECOND_FLOOR = "CASE_TRIGGER_PULL_SECOND_FLOOR"

/**
 * 排序、筛选触发
 */
const val CASE_TRIGGER_FILTER = "CASE_TRIGGER_FILTER"

/**
 * 更新标题栏信息
 */
const val CASE_TRIGGER_UPDATE_TITLE_BAR = "CASE_TRIGGER_UPDATE_TITLE_BAR"

/**
 * 文件列表初始化
 */
const val CASE_TRIGGER_LIST_INIT = "CASE_TRIGGER_LIST_INIT"

/**
 * 查看文件
 */
const val CASE_TRIGGER_VIEW_FILE = "CASE_TRIGGER_VIEW_FILE"

/**
 * Item长按
 */
const val CASE_TRIGGER_ITEM_LONG_CLICK = "CASE_TRIGGER_ITEM_LONG_CLICK"

/**
 * 前往目录界面
 */
const val CASE_TRIGGER_VIEW_DIRECTORY = "CASE_TRIGGER_VIEW_DIRECTORY"

/**
 * 进入保险箱
 */
const val CASE_TRIGGER_ENTRY_SAFEBOX = "CASE_TRIGGER_ENTRY_SAFEBOX"

/**
 * 点击搜索
 */
const val CASE_TRIGGER_SEARCH = "CASE_TRIGGER_SEARCH"

/**
 * 企业信息变更
 */
const val CASE_TRIGGER_ENTERPRISE_INFO_CHANGED = "CASE_TRIGGER_ENTERPRISE_INFO_CHANGED"

/**
 * 无动画刷新列表
 */
const val CASE_TRIGGER_REFRESH_NOANIMATION = "CASE_TRIGGER_REFRESH_NOANIMATION"

/**
 * 进入loading态
 */
const val CASE_TRIGGER_ENTER_LOADING= "CASE_TRIGGER_ENTER_LOADING"

/**
 * 代理页面返回，模拟Back键按下的触发事件
 */
const val CASE_TRIGGER_OVERRIDE_EXIT = "CASE_TRIGGER_OVERRIDE_EXIT"

/**
 * 全选
 */
const val CASE_TRIGGER_SELECT_ALL = "CASE_TRIGGER_SELECT_ALL"

/**
 * 取消全选
 */
const val CASE_TRIGGER_DESELECT_ALL = "CASE_TRIGGER_DESELECT_ALL"

/**
 * 选中列表项
 */
const val CASE_TRIGGER_SELECT_ITEM = "CASE_TRIGGER_SELECT_ITEM"

/**
 * 取消选中列表项
 */
const val CASE_TRIGGER_DESELECT_ITEM = "CASE_TRIGGER_DESELECT_ITEM"
