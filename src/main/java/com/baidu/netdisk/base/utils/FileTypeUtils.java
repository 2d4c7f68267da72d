package com.baidu.netdisk.base.utils;

import com.baidu.netdisk.cloudfile.storage.db.FileCategoryType;

/**
 * Maps a {@link FileType} to the file type code that cloud files carry: the categories of
 * {@link FileCategoryType}.
 */
public class FileTypeUtils {

    public static int getFileTypeCode(FileType type) {
        switch (type) {
            case FOLDER:
                return FileCategoryType.CATEGORY_DIRECTORY;
            case VIDEO:
                return FileCategoryType.CATEGORY_VIDEO;
            case MUSIC:
                return FileCategoryType.CATEGORY_AUDIO;
            case IMAGE:
                return FileCategoryType.CATEGORY_IMAGE;
            case DOCS:
            case DOC:
            case EXCEL:
            case PPT:
            case PDF:
            case TXT:
            case VSD:
            case VCF:
            case PAND:
                return FileCategoryType.CATEGORY_DOCUMENT;
            case APK:
                return FileCategoryType.CATEGORY_APP;
            case BT:
                return FileCategoryType.CATEGORY_TORRENT;
            default:
                return FileCategoryType.CATEGORY_OTHER;
        }
    }
}
