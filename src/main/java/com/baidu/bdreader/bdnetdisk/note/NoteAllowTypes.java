/*
 * Holds two int codes: 0 means all supported and -1 means all forbidden.
 */
package com.baidu.bdreader.bdnetdisk.note;

//格式支持文件类别
public class NoteAllowTypes
{
    public static final int ALL_SUPPORT = 0;
    public static final int ALL_FORBIDDEN = -1;
}
