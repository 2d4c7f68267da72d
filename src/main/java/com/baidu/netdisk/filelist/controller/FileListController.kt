package com.baidu.netdisk.filelist.controller

import androidx.fragment.app.Fragment

/**
 * A file list's controller by the name the list configurators give it; every typed list
 * controller (facade.FileListController) is one.
 */
abstract class FileListController {

    companion object {
        /**
         * The controller of the list that fragment shows; null when it shows no file list.
         */
        @JvmStatic
        fun from(fragment: Fragment?): FileListController? =
                com.baidu.netdisk.filelist.facade.FileListController.fromFragment(fragment)
    }
}
