/*
 * Holds the current TTS book in a lazily created singleton, cached in memory and stored as
 * ttsbookinfo.dat under the app's external files directory. saveBook updates the cache at once and
 * writes the file on an IO thread. getBookInfo serves the cache and reads the file only when
 * forced or when nothing is cached, and that read must happen off the main thread.
 */
package com.baidu.bdreader.tts.provider;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.utils.ObjectWriterUtil;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.tts.speechsynthesizer.Config;

import java.io.File;
import java.io.IOException;

public class BookProvider implements IBookProvider {

    private static BookProvider sProvider;

    private Book book;

    public static BookProvider getInstance() {
        if(sProvider == null) {
            synchronized (BookProvider.class) {
                if(sProvider == null) {
                    sProvider = new BookProvider();
                }
            }
        }
        return sProvider;
    }

    private BookProvider() {
    }

    public void saveBook(Book book) {
        this.book = book;

        // The old file is deleted and an empty one created on the caller's thread; a creation
        // failure is only printed, and the write is still submitted.
        final File file = new File(BDReaderOpenHelper.mContext
                .getExternalFilesDir(null) +
                Config.BOOK_DIR_PATH_NAME +
                File.separator +
                "ttsbookinfo.dat");

        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FunctionalThread.start().submit(new Runnable() {

            @Override
            public void run() {
                ObjectWriterUtil.write(file.getPath(), book);
            }
        }).onIO().execute();
    }

    @Override
    public Book getBookInfo() {
        return getBookInfo(false);
    }

    @Override
    public Book getBookInfo(boolean isForce) {

        // An unforced call with a cached book returns before the thread check, so it may be made
        // on the main thread.
        if (!isForce && book != null) {
            return book;
        }
        // On the main thread this throws, after a toast in debug builds.
        if( !CheckThreadUtils.isChildThread("获取图书信息，需要在子线程执行") ) {
            throw new RuntimeException("获取图书信息，需要在子线程执行");
        }

        Book savedBook = (Book) ObjectWriterUtil.read(
                BDReaderOpenHelper.mContext.getExternalFilesDir(null) +
                        Config.BOOK_DIR_PATH_NAME +
                        File.separator +
                        "ttsbookinfo.dat");
        // A null read result keeps the current cache, which may itself be null.
        if (savedBook != null) {
            book = savedBook;
        }
        return book;
    }

    @Override
    public void reset() {
        // Only the memory copy is cleared; the file stays, so the next getBookInfo reads it back.
        book = null;
    }
}
