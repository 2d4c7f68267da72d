/*
 * Stand-in for the speech SDK's engine information (the SDK can't be had).
 */
package com.baidu.tts.client;

import java.io.File;

public class SynthesizerTool {
    public static String getEngineVersion() {
        return "offline stand-in";
    }

    public static String getEngineInfo() {
        return "offline stand-in: silence, 100 ms a character";
    }

    public static String getModelInfo(String modelFile) {
        File file = new File(modelFile);
        return file.isFile() ? file.getName() + ", " + file.length() + " bytes" : "";
    }
}
