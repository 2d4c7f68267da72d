/*
 * Declares the int codes carried in Message2.what for page events. The values are not declared in
 * numeric order and have gaps, for example 1009 and 1011 have no constant. Look a code up by its
 * constant, not by range.
 */
package com.baidu.netdisk.uiframe.message;

/**
 * 定义页面消息号
 *
 */
public class MessageCodes {

    public static final int whatCode1000 = 1000;
    public static final int whatCode1001 = 1001;
    public static final int whatCode1002 = 1002;
    public static final int whatCode1003 = 1003;
    public static final int whatCode1004 = 1004;
    public static final int whatCode1005 = 1005;
    public static final int whatCode1006 = 1006;
    public static final int whatCode1007 = 1007;
    public static final int whatCode1008 = 1008;

    /**
     * 1037 to 1039 are declared before 1010, but declaration order has no effect on the values.
     */
    public static final int whatCode1037 = 1037;
    public static final int whatCode1038 = 1038;
    /**
     * whatCode1038Alias equals whatCode1038, so a receiver cannot tell the two apart. A switch
     * cannot list both as cases, because duplicate case labels do not compile.
     */
    public static final int whatCode1038Alias = 1038;
    public static final int whatCode1039 = 1039;

    public static final int whatCode1010 = 1010;

    public static final int whatCode1012 = 1012;

    public static final int whatCode1013 = 1013;

    public static final int whatCode1014 = 1014;

    public static final int whatCode1015 = 1015;

    public static final int whatCode1016 = 1016;
    public static final int whatCode1017 = 1017;

    public static final int whatCode1018 = 1018;

    public static final int whatCode1019 = 1019;

    public static final int whatCode1020 = 1020;

    public static final int whatCode1021 = 1021;

    public static final int whatCode1022 = 1022;

    public static final int whatCode1023 = 1023;

    public static final int whatCode1024 = 1024;

    public static final int whatCode1025 = 1025;

    public static final int whatCode1026 = 1026;
    public static final int whatCode1027 = 1027;

    public static final int whatCode1028 = 1028;

    public static final int whatCode1029 = 1029;

    public static final int whatCode1030 = 1030;

    public static final int whatCode1031 = 1031;

    public static final int whatCode1032 = 1032;

    public static final int whatCode1033 = 1033;

    public static final int whatCode1034 = 1034;

    public static final int whatCode1035 = 1035;

    public static final int whatCode1036 = 1036;

}
