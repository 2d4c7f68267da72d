/*
 * MD5 conversion of a byte array behind an interface. The provider's stub returns null for every
 * input, so callers must check for null.
 */
package com.baidu.searchbox.novel.export;

public interface IPlayerMD5Utils {
    public String toMd5(byte[] data, boolean format);
    class PlayerMD5UtilsProvider {
        public static IPlayerMD5Utils getMD5Utils() {
            return emptyMD5Utils;
        }
    }

    IPlayerMD5Utils emptyMD5Utils = new IPlayerMD5Utils() {
        @Override
        public String toMd5(byte[] data, boolean format) {
            return null;
        }
    };
}
