package com.baidu.searchbox.discovery.novel.tab.fragment;

/**
 * Callbacks from a tab to its container.
 */
public interface ITabCallback {
    /**
     * Notify that the count of a tab changed.
     *
     * @param identifierType identifier type of specified tab
     * @param count          new count of the tab
     */
    void onTabCountChanged(String identifierType, int count);

    /**
     * Notify tab is clicked with its identifier type
     *
     * @param identifierType identifier type of tab
     */
    void onTabClicked(String identifierType);

    /**
     * Request that parents do not intercept touch events.
     *
     * @param disallowIntercept true if parents should not intercept touch events
     */
    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);

}
