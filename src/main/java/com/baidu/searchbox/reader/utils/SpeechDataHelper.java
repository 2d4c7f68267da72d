/*
 * Stores speech settings (synthesizer type, speed, pitch and speaker) as strings through the
 * reader app returned by ReaderBaseApplication.Instance(). Booleans are mapped to the codes 0, 1
 * and 2, and every value is read back as an int.
 */
package com.baidu.searchbox.reader.utils;

import android.text.TextUtils;

import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class SpeechDataHelper {
    public static final int DATA_EXCHANGE = 10;
    public static int selectedTimeNum = 0;

    // synthesizer type: 2 = offline, 0 = online
    public static boolean setSynthesizerData(boolean isOffline) {
        return setData("type", isOffline ? String.valueOf(2) : String.valueOf(0));
    }

    public static boolean isSynthesizerOffline() {
        return getData("type", 2) == 2;
    }

    public static boolean setSpeedData(String speed) {
        return setData("speed", speed);
    }

    public static int getSpeedData() {
        return getData("speed", 5);
    }
    public static boolean setToneData(String tone) {
        return setData("pitch", tone);
    }

    public static int getToneData() {
        return getData("pitch", 5);
    }

    public static boolean setSpeakerData(boolean isFemale) {
        // Female maps to "0" and male to "1", which matches the default of 0 that isSpeakerFemale
        // falls back on.
        return setData("speaker", isFemale ? String.valueOf(0) : String.valueOf(1));
    }

    public static boolean isSpeakerFemale() {
        return getData("speaker", 0) == 0;
    }

    public static int getData(String key, int def) {
        FBReaderApp fbReader = (FBReaderApp) ReaderBaseApplication.Instance();
        // When there is no reader app, this returns def, so the default checks above
        // then give offline true and female true.
        int data = def;
        if (fbReader != null) {
            // The stored text must be an integer string. Any other value, such as a non-numeric
            // speed passed to setSpeedData, makes parseInt throw NumberFormatException.
            data = Integer.parseInt(fbReader.ba.a(key, String.valueOf(def)));

        }

        return data;
    }

    public static boolean setData(String key, String data) {
        FBReaderApp fbReader = (FBReaderApp) ReaderBaseApplication.Instance();
        if (fbReader != null) {
            // Returns false without writing when data already equals what ba.a gives for key with
            // an empty default. A true result therefore means a different value was handed to
            // ba.b.
            if (TextUtils.equals(data, fbReader.ba.a(key, ""))) {
                return false;
            }
            fbReader.ba.b(key, data);
            return true;
        }

        return false;
    }
}
