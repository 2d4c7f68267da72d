package com.baidu.netdisk.utils.crypto;

/**
 * 提供byte类型数据的常用编码方式，例如16进制编码等
 */
public class HexUtil {

    /**
     * 将byte转化为16进制表示的字符串
     * 
     * @param bArray
     * @param separator 连接符号
     * @param uppercase true if expected letters in upper case, false otherwise
     * @return A hex string
     */
    public static String toHexString(byte[] bArray, String separator, boolean uppercase) {
        if (bArray == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (byte value : bArray) {
            int intValue = 0xFF & value;

            String hex = Integer.toHexString(intValue);
            if (uppercase) {
                hex = hex.toUpperCase();
            }

            if (sb.length() > 0) {
                sb.append(separator);
            }

            if (hex.length() == 1) {
                sb.append("0");
            }

            sb.append(hex);
        }

        return sb.toString();
    }
    
    /**
     * 将byte转化为16进制表示的字符串
     * @param bArray
     * @param uppercase  true if expected letters in upper case, false otherwise
     * @return A hex string
     */
    public static String toHexStringWithCase(byte[] bArray, boolean uppercase) {
        return toHexString(bArray, "", uppercase);        
    }

    /**
     * 将byte转化为大写的16进制表示的字符串
     * 
     * @param bArray
     * @return A hex string
     */
    public static String toUpperHexString(byte[] bArray) {
        return toHexStringWithCase(bArray, true);
    }

    /**
     * 将byte转化为小写的16进制表示的字符串
     * 
     * @param bArray
     * @return A hex string
     */
    public static String toLowerHexString(byte[] bArray) {
        return toHexStringWithCase(bArray, false);
    }
}
