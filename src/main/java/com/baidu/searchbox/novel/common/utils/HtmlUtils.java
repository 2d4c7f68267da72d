/*
 * Shows a string underlined in a TextView by wrapping it in an HTML u tag and parsing it with
 * Html.fromHtml; a null view or empty text leaves the view unchanged.
 */
package com.baidu.searchbox.novel.common.utils;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * HTML工具类
 */
public class HtmlUtils {
    public static void setTextUnderline(TextView textView, String text) {
        if (textView == null || TextUtils.isEmpty(text))
            return;
        String underLine = "<u>" + text + "</u>";
        textView.setText(Html.fromHtml(underLine));
    }
}
