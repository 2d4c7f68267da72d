/*
 * An event payload that carries a themeId and a themePath, both empty at first, plus two theme
 * identifier constants.
 */
package com.baidu.browser.core.event;

public class ThemeEvent extends EventPayload {

    public static final String THEME_DEFAULT = "com.baidu.browser.theme.default";
    public static final String THEME_NIGHT = "com.baidu.browser.theme.night";
    
    public String themeId = "";
    public String themePath = "";
    
}
