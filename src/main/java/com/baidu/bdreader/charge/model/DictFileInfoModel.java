/*
 * Holds one dictionary file entry: ids that default to -1 when unset, a paragraph id and free page
 * count starting at 1, and href and file name strings. equals compares every field.
 */
package com.baidu.bdreader.charge.model;

/**
 * 目录文件信息model
 */
public class DictFileInfoModel {
    public int id = 0;
    public int chapterId = -1;

    public int originFileID = -1;
    public int paraID = 1;

    public int catalogBeginID = -1;
    public int catalogEndID = -1;

    public int freePage = 1;

    /**
     * equals calls equals on href and fileName directly, so both must be non-null.
     */
    public String href = "";

    public String fileName = "";

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof DictFileInfoModel)) {
            return false;
        }

        DictFileInfoModel dict = (DictFileInfoModel) o;

        return dict.id == id && 
        dict.chapterId == chapterId && dict.originFileID == originFileID && dict.paraID == paraID && dict.catalogBeginID == catalogBeginID &&
        dict.catalogEndID == catalogEndID && dict.freePage == freePage &&
        href.equals(dict.href) && fileName.equals(dict.fileName);
    }
}
