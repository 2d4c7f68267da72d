/*
 * Holds the message codes shared by the two handlers and the parameters of one decode. QUIT and
 * DECODE are requests handled by DecodeHandler, while NO_RESULT and DECODE_SUCCEEDED are its
 * replies, handled by ScannerHandler.
 */
package com.baidu.netdisk.ocr.decode;

import android.graphics.Rect;

/**
 * container of decode param
 */
public final class DecodeRequest {
    public static final int QUIT = -1;
    public static final int DECODE = 0;
    public static final int NO_RESULT = 1;
    public static final int DECODE_SUCCEEDED = 2;

    /**
     * The frame bytes are package-private and are read directly by DecodeHandler, which passes
     * them on as YUV data.
     */
    byte[] data;
    public int width;
    public int height;
    public Rect cropRect;
    public int rotation;
    public int scanMode;

    /**
     * Stores every argument as given, with no validation. DecodeHandler is what rejects
     * non-positive widths and heights.
     */
    public DecodeRequest(byte[] data, int width, int height, Rect cropRect, int rotation, int scanMode) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.scanMode = scanMode;
    }
}
