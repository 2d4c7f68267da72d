/*
 * Contract for a file-list toolbar header: reports when a folder-property switch finishes and
 * whether the toolbar is enabled.
 */
package com.baidu.netdisk.ui.cloudfile.view

interface IFileListToolbarView : IHeaderView {
    fun onFolderPropertySwitchFinished(path: String)

    fun isToolbarEnabled(): Boolean
}
