package com.baidu.netdisk.ui.webview.hybrid.action;

/**
 * Grants or revokes special abilities for one page url at a time.
 */
public interface IHybridSinglePrivilege {

    /**
     * 授予H5页面特权能力
     *
     * @param url 被授予能力的url
     */
    void grantPrivilege(String url);

    /**
     * 关闭H5页面的特权能力
     */
    void revokePrivilege();

    /**
     * 关闭页面
     */
    void closePage();
}
