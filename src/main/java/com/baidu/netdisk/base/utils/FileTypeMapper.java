/*
 * Converts between FileType values and integer category ids in both directions; the two switches
 * are not inverses, since many document types share id 4 and any type without a case in
 * toCategoryId becomes 6, which fromCategoryId turns into UNKONW.
 */
package com.baidu.netdisk.base.utils;

import com.baidu.netdisk.cloudfile.storage.db.FileCategoryType;

public class FileTypeMapper implements FileCategoryType {

    public static FileType fromCategoryId(int categoryId) {
        switch(categoryId){
            case 1:
                return FileType.VIDEO;
            case 2:
                return FileType.MUSIC;
            case 3:
                return FileType.IMAGE;
            case 4:
                return FileType.DOCS;
            case 5:
                return FileType.APK;
            case 7:
                return FileType.BT;
        }

        // Ids 0, 6 and any unlisted number, such as the 6 that toCategoryId gives BT, come back as
        // UNKONW.
        return FileType.UNKONW;
    }

    public static int toCategoryId(FileType type) {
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
            case TXT:
            case PPT:
            case PDF:
            case VSD:
            case VCF:
            case PAND:
                return 4;
            case APK:
                return 5;
            case FOLDER:
                return 0;
            default:
                return 6;
        }
    }

}
