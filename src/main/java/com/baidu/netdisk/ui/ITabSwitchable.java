/*
 * Constants for asking the main screen to switch tabs from a plugin: the intent action, extra keys
 * for the tab index and source, and tab ids, with TAB_NONE marking no usable tab.
 */
package com.baidu.netdisk.ui;

/**
 * 切换tab的插件方法
 *
 */
public interface ITabSwitchable {
    interface Action {
        String SWITCH_TAB_ACTION = "com.baidu.netdisk.ui.MainActivity.ACTION_SWITCH_TAB_FROM_PLUGIN";
    }

    interface Extra {
        String TAB_INDEX_EXTRA = "TAB_INDEX_KEY";
    }
    
    interface ExtraFrom {
        String FROM = "com.baidu.netdisk.ui.MainActivity.EXTRA_TAB_FROM";
    }

    interface Id {
        int TAB_0 = 0;
        int TAB_2 = 2;
        int TAB_3 = 3;

        int TAB_4 = 4;
        int TAB_7 = 7;
        int TAB_8 = 8;
        //不可用的tab id
        int TAB_NONE = -1;
    }
}
