package com.baidu.netdisk.ui.webview.hybrid.model;

/**
 * @description H5调用Native的一些key
 */
public class ActionKey {

    /** Native的Tag, 当前一个具体的模块 */
    public String mTag;

    /** Native的Category,具体模块下的某一步操作，一般是某个具体的Action */
    public String mCategory;

    /** Action的具体子类型,对应Action中的子类 */
    public String subtype;

    /** Action在H5里的key */
    public String rawKey;
}
