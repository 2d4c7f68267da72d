package com.baidu.netdisk.component.base.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Callbacks for observing collapsing title states.
 **/
public interface OnCollapsingTitleStateChangeListener {

    /**
     * Called when the title state changes.
     *
     * @param appBarLayout The AppBarLayout
     */
    void onTitleStateChanged(AppBarLayout appBarLayout);

    /**
     * if the title state is expanded, this function will be called
     *
     * @param appBarLayout
     **/
    void onTitleExpanded(AppBarLayout appBarLayout);

    /**
     * if the title state is collapsed, this function will be called
     *
     * @param appBarLayout
     **/
    void onTitleCollapsed(AppBarLayout appBarLayout);
}
