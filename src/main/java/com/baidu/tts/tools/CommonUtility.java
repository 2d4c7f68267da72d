package com.baidu.tts.tools;

import java.util.UUID;

public class CommonUtility {

    /**
     * A serial number that tells one synthesis request from every other.
     */
    public static String generateSerialNumber() {
        return UUID.randomUUID().toString();
    }
}
