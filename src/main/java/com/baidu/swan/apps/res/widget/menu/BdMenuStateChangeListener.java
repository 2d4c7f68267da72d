package com.baidu.swan.apps.res.widget.menu;

/**
 * Interface definition for a callback to be invoked
 * when the showing state of the popup menu is changed.
 */
public interface BdMenuStateChangeListener {
    /**
     * Called when the menu is shown.
     */
    void onShow();

    /**
     * Called when the menu is dismissed.
     */
    void onDismiss();
}
