/*
 * Extension hook for settings page creation; takes no arguments and returns nothing.
 */
package com.baidu.swan.apps.adaptation.interfaces;

public interface ISwanAppSettingsPageExt {
    void onSettingsPageCreated();
}
