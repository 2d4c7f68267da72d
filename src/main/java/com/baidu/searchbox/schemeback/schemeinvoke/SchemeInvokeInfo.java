/*
 * Holds the whitelist entry matched by parseFromIntent: channel, tips, close-button flag and
 * scheme.
 */
package com.baidu.searchbox.schemeback.schemeinvoke;

public class SchemeInvokeInfo {
    /* 渠道，即source */
    public String channel;
    /* 提示语 */
    public String tips;
    public boolean isShowClose = false;
    /* 跳转的scheme */
    public String scheme;
}
