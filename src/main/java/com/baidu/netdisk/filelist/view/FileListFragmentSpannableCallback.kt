package com.baidu.netdisk.filelist.view

import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback

/**
 * 文件列表滚动文本回调
 * 继承 SpannableCallback
 */
class FileListFragmentSpannableCallback internal constructor() : SpannableCallback()
