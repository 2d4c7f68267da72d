package com.baidu.netdisk.ui.cloudfile;

/**
 * Hears a file list leave or enter its edit (selection) mode.
 */
public interface IViewModeListener {

    /** editable: the list is back in view mode, so its host's own controls may be used again. */
    void onViewModeChanged(boolean editable);
}
