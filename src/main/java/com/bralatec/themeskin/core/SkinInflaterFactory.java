package com.bralatec.themeskin.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bralatec.themeskin.core.attr.ThemeAttr;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.Collections;
import java.util.List;

/**
 * Gives views the values of their skin attributes from the current skin: "background" (a colour or
 * a drawable) and, on text views, "textColor".
 */
public class SkinInflaterFactory {

    public void addSkinAttr(Activity activity, View view, String attrName, int resId) {
        applyThemeAttrs(activity, view, Collections.singletonList(new ThemeAttr(attrName, resId)));
    }

    public void applyThemeAttrs(Activity activity, View view, List<ThemeAttr> attrs) {
        ThemeSkinLoader loader = ThemeSkinLoader.getInstance();
        for (ThemeAttr attr : attrs) {
            if ("background".equals(attr.attrName)) {
                if ("color".equals(activity.getResources().getResourceTypeName(attr.attrValueRefId))) {
                    view.setBackgroundColor(loader.getColor(attr.attrValueRefId));
                } else {
                    view.setBackgroundDrawable(loader.getDrawable(attr.attrValueRefId));
                }
            } else if ("textColor".equals(attr.attrName) && view instanceof TextView) {
                ((TextView) view).setTextColor(loader.getColorStateList(attr.attrValueRefId));
            }
        }
    }
}
