/*
 * Static holder for one boolean in the AppConfig4 preferences, read and written under a single
 * key; the private constructor throws, so the class is never instantiated.
 */
package com.baidu.netdisk.ui.share;

import com.baidu.netdisk.config.AppConfig4;

public class PdfLongPicPrefs {


    private PdfLongPicPrefs() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isPdfLongPicEnabled() {
        // Returns true until some caller stores false through setPdfLongPicEnabled.
        return AppConfig4.getPreferences().getBoolean(PREF_KEY_PDF_LONG_PIC_NEW, true);
    }

    public static void setPdfLongPicEnabled(boolean enable) {
        AppConfig4.getPreferences().putBoolean(PREF_KEY_PDF_LONG_PIC_NEW, enable);
    }


    private static final String PREF_KEY_PDF_LONG_PIC_NEW = "share_is_pdf_long_pic_new";
}
