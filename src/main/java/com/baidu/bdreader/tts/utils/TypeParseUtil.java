package com.baidu.bdreader.tts.utils;

/**
 * 类型转化工具类
 *
 */
public class TypeParseUtil {
    /**
     * 字符串转化为Double
     * @param value 要转化的字符串
     * @return double实例
     */
    public static double string2Double(String value){
        // A parse failure returns Double.MAX_VALUE, which callers have to recognise as a sentinel.
        // A null value throws NullPointerException, which is not caught here.
        double ret = Double.MAX_VALUE;
        try {
            ret = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * 字符串转化为Double
     * @param value 要转化的字符串
     * @param defValue 转化失败返回的默认值
     * @return Double实例
     */
    public static double string2Double(String value,double defValue){
        // Only NumberFormatException falls back to defValue. A null value throws
        // NullPointerException, which this method does not catch.
        double ret = defValue;
        try {
            ret = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    
    /**
     * 字符串转化为Float
     * @param value 要转化的字符串
     * @return float实例
     */
    public static float string2Float(String value){
        // A parse failure returns Float.MAX_VALUE as a sentinel.
        float ret = Float.MAX_VALUE;
        try {
            ret = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    
    /**
     * 字符串转化为Float
     * @param value 要转化的字符串
     * @param defValue 默认值
     * @return float实例
     */
    public static float string2Float(String value,float defValue){
        float ret = defValue;
        try {
            ret = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * 字符串转化为Long
     * @param value 要转化的字符串
     * @return long实例
     */
    public static long string2Long(String value){
        // A parse failure, including overflow, returns Long.MAX_VALUE as a sentinel. A null value
        // throws NumberFormatException, so it also yields the sentinel.
        long ret = Long.MAX_VALUE;
        try {
            ret = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    
    /**
     * 字符串转化为Long
     * @param value 要转化的字符串
     * @param defValue 默认值
     * @return long实例
     */
    public static long string2Long(String value, long defValue){
        long ret = defValue;
        try {
            ret = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    
    /**
     * 字符串转化为int
     * @param value 要转化的字符串
     * @return int实例
     */
    public static int string2Int(String value){
        // A parse failure returns Integer.MAX_VALUE. Integer.parseInt throws NumberFormatException
        // for null, so null also yields the sentinel.
        int ret = Integer.MAX_VALUE;
        try {
            ret = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    
    /**
     * 字符串转化为int
     * @param value 要转化的字符串
     * @param defValue 默认值
     * @return int实例
     */
    public static int string2Int(String value, int defValue){
        // Out-of-range input such as "2147483648" and null both return defValue.
        int ret = defValue;
        try {
            ret = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
