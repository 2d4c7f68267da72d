/*
 * Stand-in for the speech SDK's synthesis modes (the SDK can't be had); the app asks for MIX only.
 */
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
