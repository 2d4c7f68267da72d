/*
 * Describes a login request: its type, its source, and whether to show a dialog.
 */
package com.baidu.searchbox.novel.accountadapter.interfaces;

public interface ILoginParams {
    int getLoginType();

    String getSource();

    boolean isShowLoginDialog();
}
