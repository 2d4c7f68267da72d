/*
 * Puts plain text on the system clipboard and, when the text is empty or null, tells the shared
 * clipboard holder that the clipboard was cleared.
 */
package com.baidu.netdisk.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.component.base.ClipboardHolder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 剪切板工具类
 */
public class ClipboardUtil {
    public static void copyText(String content, Context context) {
        setClipboardText(content,context);
    }
    
    public static void setClipboardText(String content,Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(ClipDescription.MIMETYPE_TEXT_PLAIN, content);
        try {
            // A failure to set the clip is only logged, so callers never see it and the cleared
            // notice below still runs.
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            KernelLog.d("ClipboardUtil", "ClipboardManager setPrimaryClip failed");
        }
        if(TextUtils.isEmpty(content)){
            ClipboardHolder.getClipboard().onClipboardCleared(context);
        }
    }
}
