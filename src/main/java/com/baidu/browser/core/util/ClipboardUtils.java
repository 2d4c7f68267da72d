/*
 * Reads and writes system clipboard text through BdCore's context, using
 * android.text.ClipboardManager up to API 10 and android.content.ClipboardManager above it.
 * getClipboardText returns text only on API 10 and below, and getClipboardItems only above API 10,
 * so a caller picks between them by SDK level. setClipboardText does that dispatch itself. Every
 * method logs exceptions and swallows them, so a failure shows up as null or as no change.
 */
package com.baidu.browser.core.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

import com.baidu.browser.core.BdCore;

public class ClipboardUtils {
    
    protected ClipboardUtils() {
        
    }

    /**
     * 获取系统剪切板的文字内容（仅API 10及以下）。
     * 
     * @return 取到内容则返回其内容，否则返回null。
     */
    public static String getClipboardText() {
        String text = null;
        try {
            // The result stays null above API 10, when the clipboard holds no text, or when any
            // exception is thrown.
            ClipboardManager clipboard = (ClipboardManager) BdCore.getInstance(
                    ).getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Gingerbread 2.3
            if (clipboard != null && Build.VERSION.SDK_INT <= 10 && clipboard.hasText()
                    && clipboard.getText() != null) {
                text = clipboard.getText().toString();
            }
        } catch (Exception e) {
            BdLog.d("wgn_clip:" + e);
        }
        return text;
    }

    /**
     * 遍历系统剪切板里的每一个内容（仅API 10以上）。
     * 
     * @return 系统剪切板有内容则返回其内容，否则返回null。
     */
    public static String[] getClipboardItems() {
        String[] items = null;
        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) BdCore.getInstance(
                    ).getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Honeycomb 3.0
            if (clipboard != null && Build.VERSION.SDK_INT > 10 && clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    // The array length equals the clip's item count. Slots for items without text
                    // stay null, and a clip with zero items yields an empty array rather than
                    // null.
                    items = new String[clip.getItemCount()];
                    for (int i = 0; i < items.length; i++) {
                        ClipData.Item item = clip.getItemAt(i);
                        if (item != null && item.getText() != null) {
                            items[i] = item.getText().toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
            BdLog.d("wgn_clip:" + e);
        }
        return items;
    }

    /**
     * 设置文字到系统剪切板中。
     * 
     * @param text 要设置到系统剪切板的文字。
     */
    public static void setClipboardText(String text) {
        // Honeycomb 3.0
        if (Build.VERSION.SDK_INT > 10) {
            // Above API 10 the newer manager type is used; at API 10 and below the legacy one is
            // used.
            setTextModern(text);
        // Gingerbread 2.3
        } else {
            setTextLegacy(text);
        }
    }
    
    private static void setTextLegacy(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) BdCore.getInstance(
                    ).getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // This SDK check repeats the dispatcher's, so calling this helper directly on the
            // wrong level does nothing.
            if (clipboard != null && Build.VERSION.SDK_INT <= 10) {
                clipboard.setText(text);
            }
        } catch (Exception e) {
            BdLog.d("wgn_clip:" + e);
        }
    }
    
    /**
     * Lint's NewApi warning is suppressed because this type exists only from API 11; both the
     * caller's and the inner SDK check keep older devices out of this path.
     */
    @SuppressLint("NewApi")
    private static void setTextModern(String text) {
        try {
            android.content.ClipboardManager hClipboard = (android.content.ClipboardManager) BdCore.getInstance(
                    ).getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (hClipboard != null && Build.VERSION.SDK_INT > 10) {
                // Replaces the whole primary clip with the given plain text.
                hClipboard.setText(text);
            }
        } catch (Exception e) {
            BdLog.d("wgn_clip:" + e);
        }
    }
}
