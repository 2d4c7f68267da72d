/*
 * Action keys whose handling may require the H5 page to refresh.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

/** @description 一些可能需要主动刷新H5的Action*/

public interface IRefreshH5Action {

    String BOOKSHELF_ADD = "bookshelfAdd";

    String GOODS_BOUGHT_SUCCESS = "goodsBoughtSuccess";
}
