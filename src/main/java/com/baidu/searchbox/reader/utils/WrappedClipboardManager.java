/*
 * Copies plain text to the system clipboard through a wrapper that picks the clipboard API by
 * platform level. newInstance stores the application context in a shared static field, then builds
 * the Honeycomb-or-later implementation or the legacy one. Each subclass constructor reads that
 * field to fetch the clipboard service.
 */
package com.baidu.searchbox.reader.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public abstract class WrappedClipboardManager {

    /**
     * Set by newInstance and read by the subclass constructors, which is why instances are created
     * only through newInstance.
     */
    protected static Context appContext;

    public static boolean hasHoneycomb() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
    }

    public abstract void setText(CharSequence text);

    public static WrappedClipboardManager newInstance(Context context) {
        // Keeps the application context rather than the caller's context, so the shared static
        // field holds no activity.
        appContext = context.getApplicationContext();
        if (hasHoneycomb()) {
            return new HoneycombClipboardManager();
        } else {
            return new LegacyClipboardManager();
        }
    }

    private static class LegacyClipboardManager extends WrappedClipboardManager {
        /**
         * Static, so each new instance replaces the clipboard reference used by all instances of
         * this class.
         */
        @SuppressWarnings("deprecation")
        private static android.text.ClipboardManager legacyClipboard;

        @SuppressWarnings("deprecation")
        public LegacyClipboardManager() {
            legacyClipboard =
                    (android.text.ClipboardManager)appContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void setText(CharSequence text) {
            legacyClipboard.setText(text);
        }
    }

    private static class HoneycombClipboardManager extends WrappedClipboardManager {
        private static ClipboardManager honeycombClipboard;
        private static ClipData lastClip;

        public HoneycombClipboardManager() {
            honeycombClipboard =
                    (ClipboardManager)appContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
        }

        @Override
        public void setText(CharSequence text) {
            // Wraps the text as plain-text clip data labelled text/plain and makes it the primary
            // clip; lastClip is static and holds the most recent clip.
            lastClip = ClipData.newPlainText("text/plain", text);
            honeycombClipboard.setPrimaryClip(lastClip);
        }
    }
}
