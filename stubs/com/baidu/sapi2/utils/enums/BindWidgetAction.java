package com.baidu.sapi2.utils.enums;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) choice of what a bind widget binds.
 */
public enum BindWidgetAction {
    BIND_MOBILE
}
