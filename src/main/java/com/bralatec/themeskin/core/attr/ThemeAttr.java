package com.bralatec.themeskin.core.attr;

/**
 * A view attribute ("background", "textColor") that takes its value from a resource of the current
 * skin.
 */
public class ThemeAttr {
    public final String attrName;
    public final int attrValueRefId;

    public ThemeAttr(String attrName, int attrValueRefId) {
        this.attrName = attrName;
        this.attrValueRefId = attrValueRefId;
    }
}
