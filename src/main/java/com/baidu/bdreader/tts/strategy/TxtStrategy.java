/*
 * Loads and steps through a local TXT book for text-to-speech playback. getPlayChapter turns a
 * "fileNum-offset" position into Book.currentChapter. loadChapter reads that chapter's text over a
 * file-number range through TxtBookUtil. prepareLine is then called repeatedly, each time
 * advancing to the next readable line, paragraph or chapter. State is shared through
 * Book.currentChapter, Chapter.currentParagraphIndex, Paragraph.currentLineIndex (-1 means not yet
 * positioned) and the progress string held by BookController, and outcomes are reported as local
 * broadcasts rather than return values.
 */
package com.baidu.bdreader.tts.strategy;

import android.text.TextUtils;

import com.baidu.bdreader.tts.broadcast.LocalBroadcast;
import com.baidu.bdreader.tts.controller.BookController;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.modle.Chapter;
import com.baidu.bdreader.tts.modle.Line;
import com.baidu.bdreader.tts.modle.Paragraph;
import com.baidu.bdreader.tts.utils.ToastUtils;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.util.List;

public class TxtStrategy implements IBookStrategy {
    private static final String TAG = "NetdiskNovel/TxtStrategy";

    /**
     * The class holds no instance state, so there is nothing to release.
     */
    @Override
    public void release() {

    }

    @Override
    public void getPlayChapter(Book book, String position) {
        // A non-TXT book is ignored silently, while a null book falls through to the error toast
        // below.
        if (book != null && book.bookType != Book.BookType.TXT) {
            return;
        }

        if (book == null) {
            ToastUtils.showToast("资源加载出错");
            return;
        }

        // Position is expected as "fileNum-offset". The length check below tests the number of
        // split parts, so a value without a dash is rejected here.
        String[] values = position.split("-");
        if (values.length < 2) {
            ToastUtils.showToast("服务器异常,请稍后重试");
            return;
        }

        List<Chapter> chapters = book.chapters;
        if (chapters == null || chapters.size() <= 0) {
            return;
        }
        // startOffset starts at 1 because a failure while parsing either part leaves it
        // unassigned, and the catch resets only the file number. For example, "3-x" gives file 1
        // and offset 1, not file 3.
        int startFileNum;
        int startOffset = 1;
        try {
            startFileNum = Integer.parseInt(values[0]);
            startOffset = Integer.parseInt(values[1]);
        } catch (Exception e) {
            startFileNum = 1;
        }

        // The search spans every chapter index from 0 to size-1. A null result leaves the previous
        // currentChapter in place.
        Chapter pCurrentChapter = TxtBookUtil.positionChapter(startFileNum, startOffset, 0, chapters.size() - 1, chapters);
        if (pCurrentChapter != null) {
            book.currentChapter = pCurrentChapter;
            LogUtil.i(TAG, "当前章节是 currentChapter = " + pCurrentChapter.name + " position = " + position);
        }
    }

    /**
     * 从本地读取
     */
    @Override
    public synchronized void loadChapter(final String bookId, final String md5, String extra, final String title, final Chapter currentChapter, final Chapter nextChapter) {
        // Because this method is synchronized, overlapping load requests on one strategy instance
        // run one after another. A chapter already in the LOADED state is reported without
        // touching the disk.
        LogUtil.i(TAG, "loadChapter, bookId = " + bookId + " localPath = " + md5 + " chapter.href = " + (currentChapter == null ? null : currentChapter.href) + " >>>> " + LogUtil.getStackTrace("mammamma"));
        if (null != currentChapter && currentChapter.state == Chapter.ChapterState.LOADED) {
            // 已加载过，直接通知加载成功
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_load_success", currentChapter, null);
            return;
        }

        // The range runs from this chapter's first file number to the next chapter's first file
        // number. For example, href "3-0" followed by "5-0" gives 3 to 5. A null chapter gives 1
        // and 0, and loadTxtContent then rejects it, so the warning is broadcast.
        int startIndex = getStartIndex(currentChapter);
        int endIndex = getEndIndex(currentChapter, startIndex);
        LogUtil.i(TAG, "loadChapter, startIndex = " + startIndex + " endIndex = " + endIndex);
        // sumLength is recomputed only after a successful read, so a failed load leaves the
        // chapter's totals untouched.
        if (loadTxtContent(startIndex, endIndex, currentChapter, nextChapter, bookId, md5)) {
            if (null != currentChapter) {
                currentChapter.sumLength();
            }
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_load_success", currentChapter, null);
        } else {
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_warn", "本地资源异常");
        }
    }

    @Override
    public void loadChapter(String bookId, String md5, String extra, Chapter currentChapter) {

    }

    /**
     * 从本地读取Txt资源
     */
    private boolean loadTxtContent(int startIndex, int endIndex, Chapter chapter, Chapter nextChapter, String bookId, String pth) {
        long start = System.currentTimeMillis();
        // -1 is the sentinel getEndIndex returns for a chapter that is not in the list or an empty
        // list. An empty md5 path also fails here before any file access.
        if (startIndex == -1 || endIndex == -1 || chapter == null || TextUtils.isEmpty(pth)) {
            return false;
        }
        boolean isSuccess = TxtBookUtil.loadContent(startIndex, endIndex, chapter, nextChapter, bookId, pth);
        LogUtil.i(TAG, " >>>>>> loadTxtContent cost  = " + (System.currentTimeMillis() - start));
        return isSuccess;
    }

    /**
     * 获取endIndex
     */
    private int getEndIndex(Chapter currentChapter, int startIndex) {
        // This reads the book from BookController rather than taking one as an argument, so that
        // book must be set and must hold the same chapter objects for indexOf to find the current
        // one.
        Book book = BookController.getInstance().getBookInfo();
        List<Chapter> chapters = book.chapters;
        if (currentChapter == null) {
            return 0;
        } else {
            if (chapters.size() == 0) {
                return -1;
            } else {
                int position = chapters.indexOf(currentChapter);
                if (position == -1) {
                    // For the last chapter, the end is book.fileNum when it is positive, otherwise
                    // the chapter's own start. For example, href "7-0" with fileNum 0 gives 7 to
                    // 7.
                    return -1;
                } else if (position >= chapters.size() - 1) {
                    // 当前是最后一章
                    if (book.fileNum > 0) {
                        return book.fileNum;
                    } else {
                        return startIndex;
                    }
                } else {
                    Chapter nextChapter = chapters.get(position + 1);
                    if (nextChapter != null) {
                        // 传下一章startIndex
                        return getStartIndex(nextChapter);
                    } else {
                        return 0;
                    }
                }
            }
        }
    }

    @Override
    public void prepareLine() {
        // Every failure while locating a line, such as an empty paragraph list or an index out of
        // range, is caught here and reported as a play warning.
        try {
            Book book = BookController.getInstance().getBookInfo();
            // currentChapter must already be set by getPlayChapter; otherwise the
            // NullPointerException is reported by the catch below.
            int currentParagraphIndex = book.currentChapter.currentParagraphIndex;
            LogUtil.i(TAG, "prepareLine chapter.currentParagraphIndex = " + currentParagraphIndex);
            if (currentParagraphIndex == -1) {
                // 定位到一个段落
                locateParagraph(book);
            }
            handLocateLine(book);
        } catch (Exception e) {
            e.printStackTrace();
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_warn", "本地资源异常");
        }
    }

    /**
     * 通过cp确定读到的行
     */
    private void handLocateLine(Book book) {
        Chapter chapter = book.currentChapter;
        String cp = BookController.getInstance().getProgress();
        // The progress has two dash parts ("fileNum-offset") or three, where the third is a
        // character index within the paragraph used to resume mid-paragraph.
        String[] values = cp.split("-");
        int currentParagraphIndex = chapter.currentParagraphIndex;
        Paragraph currentParagraph = chapter.paragraphs.get(currentParagraphIndex);
        int currentLineIndex = currentParagraph.currentLineIndex;
        LogUtil.i(TAG, "handLocateLine chapter.currentParagraphIndex = " + chapter.currentParagraphIndex
                + " paragraph.currentLineIndex = " + currentParagraph.currentLineIndex + " cp = " + cp);

        boolean findLine = false;
        boolean reachEnd = false;
        List<Line> lines = currentParagraph.lines;
        if (lines != null) {
            // 找要播放的行数索引
            if (currentLineIndex == -1) {
                // 没有读过，需要定位到某一行
                if (values.length != 3) {
                    currentLineIndex = 0;
                } else {
                    int readIndex = Integer.parseInt(values[2]);
                    int sumLength = 0;
                    if (readIndex >= 0 && readIndex < currentParagraph.wordCount) {
                        for (int i = 0; i < lines.size(); i++) {
                            Line line = lines.get(i);
                            LogUtil.i(TAG, "handLocateLine line = " + line.desc);
                            if (sumLength <= readIndex && readIndex < sumLength + line.positionCount) {
                                currentLineIndex = i;
                                line.readStartIndex = readIndex - sumLength;
                                break;
                            }
                            sumLength += line.length;
                        }
                        if (currentLineIndex == -1) {
                            currentLineIndex = 0;
                        }
                    } else {
                        currentLineIndex = 0;
                    }
                }
            } else {
                // A non-negative index means that line was already handed out, so the next call
                // moves one line forward. Being on the last line means this paragraph is
                // exhausted.
                if (currentLineIndex == lines.size() - 1) {
                    reachEnd = true;
                } else {
                    currentLineIndex++;
                }
            }

            // 如果没读到段落末尾，从当前行起找第一条可读的行
            if (!reachEnd) {
                // Lines whose isRead flag is false are skipped. The first line with the flag set
                // becomes current, and its position becomes the saved progress.
                for (int index = currentLineIndex; index < lines.size(); index++) {
                    Line line = lines.get(index);
                    if (!line.isRead) {
                        continue;
                    }
                    currentLineIndex = index;
                    findLine = true;
                    BookController.getInstance().setProgress(line.position);
                    break;
                }
            }
            if (findLine) {
                currentParagraph.currentLineIndex = currentLineIndex;
                // 统计本章已读的字数
                int readLength = 0;
                List<Paragraph> paragraphs = chapter.paragraphs;
                for (int i = 0; i < currentParagraphIndex; i++) {
                    readLength += paragraphs.get(i).wordCount;
                }

                for (int i = 0; i < currentLineIndex; i++) {
                    readLength += lines.get(i).length;
                }
                chapter.readLength = readLength;
                LocalBroadcast.sendBroadcast("netdisk_action_listenbook_line_ready");
                return;
            }
        }

        // 本段落没有找到，找下一段
        if (currentParagraphIndex == chapter.paragraphs.size() - 1) {
            // 本章结束，需要加载下一章
            List<Chapter> chapters = book.chapters;
            int position = chapters.indexOf(chapter);
            if (position == chapters.size() - 1) {
                // 当前是最后一章
                chapter.currentParagraphIndex = -1;
                currentParagraph.currentLineIndex = -1;
                // At the end of the book, the progress is reset to the chapter's href and both
                // indices return to -1, so a replay starts from the chapter's beginning.
                BookController.getInstance().setProgress(chapter.href);
                LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_end", "图书播放完毕");
            } else {
                currentParagraph.currentLineIndex = -1;
                chapter.currentParagraphIndex = -1;
                LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_next");
            }
        } else {
            // 本章还没读完
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_next_paragraph");

            // The line index is cleared and the paragraph index advanced before progress is taken
            // from chapter.getCurrentParagraph().
            currentParagraph.currentLineIndex = -1;
            chapter.currentParagraphIndex = currentParagraphIndex + 1;
            BookController.getInstance().setProgress(chapter.getCurrentParagraph().position);
            // 从第一行开始读
            handLocateLine(book);
        }
    }

    /**
     * 寻找播放的段落
     */
    private void locateParagraph(Book book) {
        Chapter chapter = book.currentChapter;
        String cp = BookController.getInstance().getProgress();
        LogUtil.i(TAG, "locateParagraph , cp = " + cp);
        String[] values = cp.split("-");
        int paragraphIndex = 0;
        List<Paragraph> paragraphs = chapter.paragraphs;
        // A paragraph matches when the first two dash parts of its position equal those of the
        // progress. For example, "4-120-33" matches paragraph "4-120". With no match, the first
        // paragraph is used. A position with fewer than two parts throws, and prepareLine catches
        // it.
        for (int i = 0; i < paragraphs.size(); i++) {
            String href = paragraphs.get(i).position;
            LogUtil.i(TAG, "locateParagraph href = " + href);
            String[] values1 = href.split("-");
            if (values1[0].equals(values[0]) && values1[1].equals(values[1])) {
                paragraphIndex = i;
                break;
            }
        }
        chapter.currentParagraphIndex = paragraphIndex;
        LogUtil.i(TAG, "locateParagraph chapter.currentParagraphIndex = " + chapter.currentParagraphIndex);
    }

    /**
     * The first dash part of the href is the chapter's starting file number, so "12-300" gives 12.
     * Any failure, including a null chapter or a non-numeric part, gives 1.
     */
    private int getStartIndex(Chapter chapter) {
        // 取第一个File Num
        try {
            String href = chapter.href;
            String[] values = href.split("-");
            return Integer.parseInt(values[0]);
        } catch (Exception e) {
            return 1;
        }
    }
}
