/*
 * Holds the two byte arrays that TrustSubjectManager passes to HeliosKeyFactory, plus a helper
 * that returns a new zero-length array.
 */
package com.baidu.helios.trusts.zone;

final class KeyMaterial {
    public static final byte[] keyA = {};
    public static final byte[] keyB = {};

    private KeyMaterial() {
    }

    public static byte[] emptyBytes() {
        return new byte[] {};
    }
}
