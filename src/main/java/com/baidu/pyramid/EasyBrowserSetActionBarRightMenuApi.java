/*
 * Holds one constant JSON descriptor whose sole field is the name.
 */
package com.baidu.pyramid;

public class EasyBrowserSetActionBarRightMenuApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.setActionBarRightMenu\"}";
}
