package com.baidu.bdreader.tts.utils;

/**
 * Tells the sentences that have nothing to read aloud.
 */
public class FilterWordUtil {

    /** True when the text holds no letter or digit of any script (blank counts too). */
    public static boolean isOnlyContainPunctuation(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
