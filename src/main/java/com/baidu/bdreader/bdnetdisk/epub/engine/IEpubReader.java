package com.baidu.bdreader.bdnetdisk.epub.engine;

import com.baidu.bdreader.model.ContentChapter;

import java.util.ArrayList;

public interface IEpubReader {

    /**
     * Returns the raw OPF text. EpubReader always returns null.
     */
    String getOpf();

    /**
     * 获取目录资源
     *
     * @return 目录资源
     */
    String getNcx();

    /**
     * 获取目录
     *
     * @return 章节列表
     */
    ArrayList<ContentChapter> getChapters();

    /**
     * 通过索引获取章节内容
     *
     * @param nameIndex 文件索引
     * @return 内容
     */
    String getContent(int nameIndex);

}
