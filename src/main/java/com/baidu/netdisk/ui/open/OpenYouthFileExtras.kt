package com.baidu.netdisk.ui.open

/**
 * Intent extra keys read by OpenYouthFileActivity.
 */
object OpenYouthFileExtras {
    /**
     * 打开 youth 文件目录时传入的目录 CloudFile
     */
    const val EXTRA_OPEN_YOUTH_DIR_PATH = "extra_open_youth_dir_path"
}
