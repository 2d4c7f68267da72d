/*
 * Callback for a click on one search result, passing its file type.
 */
package com.baidu.netdisk.ui.cloudfile;

public interface ISearchListener {

    /**
     * 点击“搜索结果”的某项回调方法
     */
    public void onResultClick(int fileType);

}
