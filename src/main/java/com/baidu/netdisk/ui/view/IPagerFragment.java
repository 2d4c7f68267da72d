/*
 * Callback contract telling a pager fragment whether it is now selected.
 */
package com.baidu.netdisk.ui.view;

public interface IPagerFragment {
    void onFragmentChanged(boolean selected);
}
