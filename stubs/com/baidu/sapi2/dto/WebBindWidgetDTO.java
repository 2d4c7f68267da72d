// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.dto;

import com.baidu.sapi2.utils.enums.BindWidgetAction;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) bind widget request: what to bind, for which
 * session.
 */
public class WebBindWidgetDTO {

    public BindWidgetAction bindWidgetAction;

    public String bduss;
}
