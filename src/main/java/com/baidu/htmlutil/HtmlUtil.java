/*
 * Reads text from app assets or any stream into one string, adding a newline after each line.
 */
package com.baidu.htmlutil;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HtmlUtil {
    public static final String TAG = "HtmlUtil";
    /**
     * Load a file from assets
     *
     * @param activity
     *            the activity
     * @param filename
     *            the filename located in assets
     * @return The file contents as a String
     */
    public static String loadAsset(Activity activity, String filename) {
        // Returns null instead of throwing when the asset cannot be opened or read.
        // Try-with-resources closes the stream either way.
        try {
            try (InputStream is = activity.getAssets().open(filename)) {
                return readStream(is);
            }
        } catch (IOException e) {
            Log.e(TAG, "Unable to load editor HTML (is the assets symlink working?): " + e.getMessage());
            return null;
        }
    }

    /**
     * Line endings become "\n" and a final "\n" is always added, e.g. "a\r\nb" becomes "a\nb\n".
     * An empty stream gives "". The default charset is used, and the stream is not closed here.
     */
    public static String readStream(InputStream is) throws IOException {
        InputStreamReader isr = new InputStreamReader(is);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(isr);
        String read = br.readLine();
        while (read != null) {
            sb.append(read);
            sb.append('\n');
            read = br.readLine();
        }
        return sb.toString();
    }
}
