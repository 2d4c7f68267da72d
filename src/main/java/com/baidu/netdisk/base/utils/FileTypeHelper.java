package com.baidu.netdisk.base.utils;

/**
 * The cloud file category code of a file type, as the server's file lists give it: 1 video,
 * 2 audio, 3 image, 4 document, 5 application, 7 torrent, 6 anything else.
 */
public class FileTypeHelper {

    public static int getTypeCode(FileType type) {
        if (type == null) {
            return 6;
        }
        switch (type) {
            case VIDEO:
                return 1;
            case MUSIC:
                return 2;
            case IMAGE:
                return 3;
            case DOCS:
            case DOC:
            case EXCEL:
            case PPT:
            case PDF:
            case TXT:
            case VSD:
                return 4;
            case APK:
                return 5;
            case BT:
                return 7;
            default:
                return 6;
        }
    }
}
