/*
 * Coordinates text-to-speech reading of one book as a process-wide singleton. setBookInfo stores
 * the book and picks a strategy, which the prepare calls then delegate to. seek, playNext and
 * playPre move the reading position in the book's own chapter, paragraph and line fields. They
 * also store a progress string and report changes through LocalBroadcast, the speech listener and
 * the catalog listener. Downloads go out through a registered listener, and their results come
 * back through setDownloadResult as broadcasts.
 */
package com.baidu.bdreader.tts.controller;

import com.baidu.bdreader.tts.broadcast.LocalBroadcast;
import com.baidu.bdreader.tts.listenr.OnDownloadBookListener;
import com.baidu.bdreader.tts.listenr.OnPlayListener;
import com.baidu.bdreader.tts.listenr.imp.ListenBookFactory;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.modle.Chapter;
import com.baidu.bdreader.tts.modle.Line;
import com.baidu.bdreader.tts.modle.Paragraph;
import com.baidu.bdreader.tts.strategy.IBookStrategy;
import com.baidu.bdreader.tts.strategy.TxtStrategy;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.util.List;

public class BookController {

    private static String TAG = "NetdiskNovelBookController";

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile BookController sBookController = null;
    /**
     * Set by setBookInfo; stays null for any book type other than TXT, and every delegating method
     * then does nothing.
     */
    private IBookStrategy bookHelper;

    private Book currentBook;
    /**
     * Holds a position string, taken from a line's position in seek or a chapter's href in
     * playNext and playPre.
     */
    private String progress;
    private OnDownloadBookListener downloadBookListener;

    public static BookController getInstance() {
        if (sBookController == null) {
            synchronized (BookController.class) {
                if (sBookController == null) {
                    sBookController = new BookController();
                }
            }
        }
        return sBookController;

    }

    private BookController() {

    }

    public void setDownloadBookListener(OnDownloadBookListener l) {
        this.downloadBookListener = l;
    }

    /**
     * Does nothing if no listener is registered; the outcome is reported later through
     * setDownloadResult.
     */
    public void downloadFile(String bookId, int chapterIndex) {
        if (this.downloadBookListener != null) {
            this.downloadBookListener.download(bookId, chapterIndex);
        }
    }

    /**
     * The broadcast key joins the book id and chapter number with an underscore, so book "b1",
     * chapter 3 gives "b1_3".
     */
    public void setDownloadResult(String bookId, int chapterNum, boolean isSuccess) {
        if (isSuccess) {
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_download_suc", bookId + "_" + chapterNum, chapterNum);
        } else {
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_download_fail", bookId + "_" + chapterNum, chapterNum);
        }
    }

    /**
     * Replaces the current book and releases the previous strategy; only TXT books get a new one,
     * so other types are left without one.
     */
    public void setBookInfo(Book book) {
        currentBook = book;
        // 初始化bookhelper
        if (bookHelper != null){
            bookHelper.release();
            bookHelper = null;
        }
        if (book.bookType == Book.BookType.TXT) {
            bookHelper = new TxtStrategy();
        }
    }

    public Book getBookInfo() {
        return currentBook;
    }

    public void setProgress(String progress) {
        LogUtil.i(TAG, " setProgress progress = " + progress);
        this.progress = progress;
    }

    public String getProgress() {
        return progress;
    }

    /**
     * Does nothing without a current book or without a strategy.
     */
    public void prepareChapter(String nid) {
        if (currentBook == null) {
            return;
        }
        if (bookHelper != null) {
            bookHelper.getPlayChapter(currentBook, nid);
        }
    }

    /**
     * The listener argument is not used; speaking starts with a null argument.
     */
    public void loadChapter(final OnPlayListener playListener) {
        ListenBookFactory.getBdListenBookListener().startSpeak(null);

    }


    /**
     * Returns null when there is no chapter list, when the current chapter is not in it, or when
     * it is the last one.
     */
    private Chapter getNextChapter(Book book) {
        if (book == null || book.chapters == null) {
            return null;
        }
        List<Chapter> chapters = book.chapters;
        int currentChapterIndex = chapters.indexOf(book.currentChapter);
        if (currentChapterIndex == -1) {
            return null;
        }
        currentChapterIndex = currentChapterIndex + 1;
        if (currentChapterIndex > chapters.size() - 1) {
            return null;
        }
        return chapters.get(currentChapterIndex);
    }

    public void seek(float progress) {
        if (currentBook == null) {
            return;
        }
        Chapter chapter = currentBook.currentChapter;
        if (chapter == null) {
            return;
        }
        if (chapter.state != Chapter.ChapterState.LOADED) {
            return;
        }
        Paragraph oldParagraph = chapter.getCurrentParagraph();
        // Clears the old paragraph's line marker before the new paragraph is chosen, so a stale
        // line index is not left behind.
        if (oldParagraph != null) {
            oldParagraph.currentLineIndex = -1;
            chapter.currentParagraphIndex = -1;
        }
        int readCount = (int) (chapter.totalWords * progress);
        List<Paragraph> paragraphList = chapter.paragraphs;
        int paragraphIndex = 0;
        int starPos = 0;
        int targetParagraphIndex = -1;
        while (paragraphList != null && paragraphIndex < paragraphList.size()) {
            Paragraph paragraph = paragraphList.get(paragraphIndex);
            // The strict lower bound means progress 0 (readCount 0) matches no paragraph and falls
            // back to paragraph 0 below.
            if (starPos < readCount && readCount <= paragraph.wordCount + starPos) {
                targetParagraphIndex = paragraphIndex;
                break;
            }
            starPos += paragraph.wordCount;
            paragraphIndex++;
        }
        if (targetParagraphIndex == -1) {
            targetParagraphIndex = 0;
        }
        chapter.currentParagraphIndex = targetParagraphIndex;
        int lineIndex = 0;
        int targetLineIndex = -1;
        int lineStartPos = 0;
        // Offset of the target inside the chosen paragraph; it is used in the same way as
        // readCount to pick the line.
        int readLength = readCount - starPos;
        if (paragraphList == null || chapter.currentParagraphIndex >= paragraphList.size()) {
            return;
        }
        Paragraph realCurrentParagraph = paragraphList.get(chapter.currentParagraphIndex);
        List<Line> lines = realCurrentParagraph.lines;
        while (lines != null && lineIndex < lines.size()) {
            Line line = lines.get(lineIndex);
            if (lineStartPos < readLength && readLength <= line.length + lineStartPos) {
                targetLineIndex = lineIndex;
                break;
            }
            lineStartPos += line.length;
            lineIndex ++;
        }
        if (targetLineIndex == -1) {
            targetLineIndex = 0;
        }
        if (lines == null || targetLineIndex >= lines.size()) {
            return;
        }
        Line line = lines.get(targetLineIndex);
        realCurrentParagraph.currentLineIndex = targetLineIndex;
        // Stores the line's position as progress and readLength as the absolute word count. The
        // broadcast then carries the chapter so listeners can resume there.
        BookController.getInstance().setProgress(line.position);
        chapter.readLength = readCount;
        LocalBroadcast.sendBroadcast("netdisk_action_listenbook_load_success", chapter, null);
    }

    public void prepareLine() {
        if (bookHelper != null) {
            bookHelper.prepareLine();
        }
    }

    public Line getPlayLine() {
        if (currentBook == null) {
            return null;
        }
        return currentBook.getPlayLine();
    }

    /**
     * Adds to the current chapter's readLength; seek, by contrast, overwrites it.
     */
    public void updateReadCount(int length) {
        if (currentBook == null) {
            return;
        }

        if (currentBook.currentChapter != null) {
            currentBook.currentChapter.readLength += length;
        }
    }

    /**
     * 是否有下一章， 不论下章是否是会员章
     *
     * @return true if next chapter exist, false if next chapter does not exist.
     */
    public boolean hasNextChapter() {
        // Logs the caller's stack trace on every call.
        LogUtil.i(TAG, "hasNextChapter " + LogUtil.getStackTrace("hasNextChapter"));
        if (currentBook != null) {
            Chapter chapter = currentBook.currentChapter;
            if (currentBook.chapters.contains(chapter)) {
                int position = currentBook.chapters.indexOf(chapter);
                // Example with 3 chapters: index 1 gives true, index 2 (the last) gives false.
                if (position >= 0 && position < (currentBook.chapters.size() - 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasPreChapter() {
        if (currentBook != null) {
            Chapter chapter = currentBook.currentChapter;
            if (currentBook.chapters.contains(chapter)) {
                int position = currentBook.chapters.indexOf(chapter);
                // True for any index after the first; the upper bound always holds once contains
                // has passed.
                if (position > 0 && position < (currentBook.chapters.size())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs a current book and chapter, and a following chapter (see hasNextChapter); otherwise
     * chapterList.get throws IndexOutOfBoundsException.
     */
    public void playNext(final OnPlayListener listener) {
        ListenBookFactory.getBdListenBookListener().stopSpeak(null, false, false);
        List<Chapter> chapterList = currentBook.chapters;
        Chapter currentChapter = currentBook.currentChapter;
        // Resets the chapter being left so that returning to it later starts fresh.
        currentChapter.resetPosition();
        int currentIndex = chapterList.indexOf(currentChapter);
        currentIndex++;
        Chapter chapter = chapterList.get(currentIndex);
        currentBook.currentChapter = chapter;
        BookController.getInstance().setProgress(chapter.href);
        // Tells the reader's catalog to select the new chapter before speech restarts through
        // loadChapter.
        BDReaderActivity.mIBookMarkCatalogListener.onCatalogChapterSelected(currentIndex);
        loadChapter(listener);
    }

    /**
     * Mirror of playNext. It needs a previous chapter (see hasPreChapter); at index 0 the lookup
     * at -1 throws.
     */
    public void playPre(final OnPlayListener listener) {
        ListenBookFactory.getBdListenBookListener().stopSpeak(null, false, false);
        List<Chapter> chapterList = currentBook.chapters;
        Chapter currentChapter = currentBook.currentChapter;
        currentChapter.resetPosition();
        int currentIndex = chapterList.indexOf(currentChapter);
        currentIndex--;
        Chapter chapter = chapterList.get(currentIndex);
        currentBook.currentChapter = chapter;
        BookController.getInstance().setProgress(chapter.href);
        BDReaderActivity.mIBookMarkCatalogListener.onCatalogChapterSelected(currentIndex);
        loadChapter(listener);
    }

    /**
     * Clears only the book and progress; the strategy chosen by setBookInfo is kept until the next
     * setBookInfo.
     */
    public void clearBook() {
        currentBook = null;
        progress = "";
    }

    public boolean isChapterCanPlay(Chapter chapter) {
        return chapterHasPaid(chapter);
    }

    public boolean isChapterCanPlay() {
        if (currentBook != null && currentBook.currentChapter != null) {
            return chapterHasPaid(currentBook.currentChapter);
        }
        return false;
    }

    /**
     * Returns true for any chapter, so both isChapterCanPlay overloads pass whenever a chapter is
     * given.
     */
    private boolean chapterHasPaid(Chapter chapter) {
        return true;
    }

}
