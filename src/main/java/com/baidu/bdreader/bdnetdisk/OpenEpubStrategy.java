/*
 * Opens an epub book. It builds an EpubReader for the file, checks the archive and its ncx entry,
 * converts the entity into a WKBook with one slot per HTML file, then passes the book, the entity
 * and the reader to EpubReaderController. The mReader field links these two steps: it is set
 * during conversion and read when opening.
 */
package com.baidu.bdreader.bdnetdisk;

import android.content.Context;
import android.os.Bundle;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.epub.engine.EpubReader;
import com.baidu.bdreader.bdnetdisk.epub.engine.EpubReaderController;
import com.baidu.bdreader.bdnetdisk.util.OpenBookErrorType;
import com.baidu.bdreader.bdnetdisk.widget.GlobalYueduToast;
import com.baidu.bdreader.model.WKBook;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class OpenEpubStrategy extends AbstractOpenBookLocalStrategy {

    EpubReader mReader = null;

    @Override
    public boolean open(Context context, BookEntity bookEntity, Bundle extra) {

        if (extra == null) {
            extra = new Bundle();
        }

        WKBook book = bookEntity2WkBook(bookEntity, context);
        if (book == null) {
            // Conversion failed (invalid archive, no matching ncx, missing file or no HTML list),
            // so the error type is recorded and nothing is opened.
            mErrorType = OpenBookErrorType.DONE_NULL;
            return false;
        }

        // When the caller supplies a Bundle, these flags are written into that same object, so the
        // caller sees them afterwards.
        extra.putBoolean("hideBuyBtn", true);
        extra.putBoolean("hideShareBtn", true);
        // 2 表示 epub 文件
        extra.putInt("fileType", 2);
        EpubReaderController.getInstance().openBook(context, book, bookEntity, extra, mReader, 1);

        return true;
    }

    private WKBook bookEntity2WkBook(BookEntity bookEntity, Context context) {
        if (bookEntity == null) {
            return null;
        }

        ArrayList<String> htmlFiles = null;
        try {
            // The reader is built from the entity plus the URI of a temporary WKBook created for
            // the same id.
            mReader = new EpubReader(bookEntity, new WKBook(bookEntity.pmBookId).mUri);
            if (mReader == null || !mReader.haveValidateHandler()) {
                GlobalYueduToast.getInstance().showToast(context.getResources().getString(R.string.EPUB_ZIP_ERROR), true);
                return null;
            }
            if (!mReader.haveMatchNcxFileName()) {
                GlobalYueduToast.getInstance().showToast(context.getResources().getString(R.string.EPUB_ENCRYPT), true);
                return null;
            }
            if (mReader != null) {
                htmlFiles = mReader.getEpubHtmlFiles();
            }
        } catch (FileNotFoundException e) {
            // After this exception htmlFiles is still null, so conversion returns null without
            // showing a toast.
            e.printStackTrace();
        }

        if (mReader == null) {
            return null;
        }
        if (htmlFiles == null) {
            return null;
        }

        int l = htmlFiles.size();
        WKBook book = new WKBook(l, bookEntity.pmBookId);

        book.mFilePreUri = "file://" + bookEntity.pmBookPath;
        book.mFileExt = ".epub";
        book.mTitle = bookEntity.pmBookName;
        book.mLocalPath = bookEntity.pmBookPath;
        if (book.mFiles != null) {
            // Every slot points at the same epub path; for example, 12 HTML files give 12 copies
            // of it.
            for (int i = 0; i < l; i++) {
                book.mFiles[i] = bookEntity.pmBookPath; // 把文件放进去
            }
        }

        return book;
    }

}
