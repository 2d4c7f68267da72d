/*
 * Opens a txt book. It splits the file into fixed 51200-byte blocks, builds a WkTxtBook sized to
 * that count, and hands it with the entity and display flags to TxtReaderController.
 */
package com.baidu.bdreader.bdnetdisk;

import android.content.Context;
import android.os.Bundle;

import com.baidu.bdreader.bdnetdisk.txt.entity.WkTxtBook;
import com.baidu.bdreader.bdnetdisk.txt.manager.TxtReaderController;

public class OpenTxtStrategy extends AbstractOpenBookLocalStrategy {

    @Override
    public boolean open(Context context, BookEntity bookEntity, Bundle extra) {

        if (extra == null) {
            extra = new Bundle();
        }

        WkTxtBook book = null;

        // 按每块 51200 字节分块
        int blockCount = (int) Math.ceil(BookEntityHelper.getBookSize(bookEntity) / 51200.0F);
        // Example: 120000 bytes gives ceil(2.34) = 3 blocks. A missing or empty file gives 0,
        // which is raised to 1 so the book always has at least one block.
        if (blockCount == 0) {
            blockCount = 1;
        }
        book = new WkTxtBook(blockCount, bookEntity.pmBookId);
        book.mTitle = bookEntity.pmBookName;
        book.mFilePreUri = "file://" + bookEntity.pmBookPath;
        book.mLocalPath = bookEntity.pmBookPath;
        book.initFiles();

        extra.putBoolean("hideBuyBtn", true);
        extra.putBoolean("hideShareBtn", true); 
        // 1 表示 txt 文件
        extra.putInt("fileType", 1);
        TxtReaderController.getInstance().openBook(context, book, bookEntity, extra, 1);

        return true;
    }

}
