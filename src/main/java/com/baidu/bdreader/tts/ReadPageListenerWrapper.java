/*
 * Turns Line positions from the reading engine into file, paragraph and word indices and relays
 * them to the OnReadPageListener observers in the inherited observables collection. The overloads
 * that take a Line unpack its indices and call the matching primitive overload, which submits a
 * Runnable through FunctionalThread so every observer is called on the main thread. The two
 * query-style methods, isShowAnchor and clearHighLight, work differently: they call only the first
 * observer, directly on the caller's thread, and fall back to false or nothing when there is none.
 */
package com.baidu.bdreader.tts;

import com.baidu.bdreader.tts.listenr.ListenWrapper;
import com.baidu.bdreader.tts.listenr.OnReadPageListener;
import com.baidu.bdreader.tts.modle.Line;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

public class ReadPageListenerWrapper extends ListenWrapper<OnReadPageListener>
        implements OnReadPageListener {

    private static final String TAG = "NetdiskNovel/ReadPageListenerWrapper";

    public void onLight(String bookId, Line line) {
        int wordFileIndex = line.getFileIndex();
        int wordParagraphIndex = line.getParagraphIndex();
        int wordWordIndex = line.getWordIndex();

        // The highlighted range never crosses a paragraph or file: the end keeps the start's file
        // and paragraph, and only the word index moves. For wordIndex 10 and length 5 the range is
        // words 10 to 14. A line of length 0 gives an end one below the start.
        int endParagraphIndex = wordParagraphIndex;
        int endWordIndex = wordWordIndex + line.length - 1;//因为索引是从0开始计算 所以-1
        int endFileIndex = wordFileIndex;

        onLight(bookId, wordFileIndex, wordParagraphIndex, wordWordIndex,
                endFileIndex, endParagraphIndex, endWordIndex);
    }

    @Override
    public void onLight(final String bookId, final int startFileIndex, final int startParagraphIndex,
                        final int startWordIndex, final int endFileIndex, final int endParagraphIndex,
                        final int endWordIndex) {
        FunctionalThread.start()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        for (OnReadPageListener listener : observables) {
                            listener.onLight(bookId, startFileIndex, startParagraphIndex, startWordIndex, endFileIndex, endParagraphIndex, endWordIndex);
                        }
                    }
                })
                .onMainThread()
                .execute();
    }

    /**
     * Unlike onLight, this passes the start position together with the line length rather than a
     * computed end index.
     */
    public void onAutoPage(String bookId, Line line) {
        int wordFileIndex = line.getFileIndex();
        int wordParagraphIndex = line.getParagraphIndex();
        int wordWordIndex = line.getWordIndex();
        LogUtil.i(TAG, "onAutoPage = "+bookId + " line = "+line.desc);
        onAutoPage(bookId, wordFileIndex, wordParagraphIndex, wordWordIndex, line.length);
    }

    @Override
    public void onAutoPage(final String bookId, final int startFileIndex, final int startParagraphIndex,
                           final int startWordIndex, final int length) {
        FunctionalThread.start()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        for (OnReadPageListener listener : observables) {
                            listener.onAutoPage(bookId, startFileIndex, startParagraphIndex, startWordIndex, length);
                        }
                    }
                })
                .onMainThread()
                .execute();
    }

    public void onReadWordPosition(String bookId, Line line, int index) {
        int wordFileIndex = line.getFileIndex();
        int wordParagraphIndex = line.getParagraphIndex();
        // wordWordIndex is computed from index before the clamp below, so the absolute position
        // uses the caller's index. For example, with wordIndex 20, length 4 and index 6,
        // wordWordIndex is 26 while index becomes 3 and the fourth character is reported.
        int wordWordIndex = line.getWordIndex() + index;
        // keep the read index within the line's last character
        if (index >= line.length) {
            index = line.length - 1;
        }
        LogUtil.i(TAG," bookId = "+bookId+" line = "+line.desc+" index = "+index +" line.desc.charAt(index)  = "+line.desc.charAt(index)+" line.getWordIndex() = "+line.getWordIndex()+" wordFileIndex = "+wordFileIndex+" wordParagraphIndex  = "+wordParagraphIndex+" wordWordIndex = "+wordWordIndex+" line.length = "+line.length);
        // Observers receive the line's start word index, the absolute word position, the single
        // character at the clamped index as a String, that clamped index as streamIndex, and the
        // line length.
        onReadWordPosition(bookId, line.getWordIndex(), wordFileIndex, wordParagraphIndex, wordWordIndex,
                "" + line.desc.charAt(index), index, line.length);
    }

    @Override
    public void onReadWordPosition(final String bookId, final int startWordIndex,
                                   final int wordFileIndex, final int wordParagraphIndex,
                                   final int wordWordIndex, final String word,
                                   final int streamIndex, final int length) {
        FunctionalThread.start()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        for (OnReadPageListener listener : observables) {
                            listener.onReadWordPosition(bookId, startWordIndex, wordFileIndex,
                                    wordParagraphIndex, wordWordIndex, word, streamIndex, length);
                        }
                    }
                })
                .onMainThread()
                .execute();
    }

    @Override
    public boolean isShowAnchor(String bookId, int fileIndex, int paragraphIndex, int wordIndex) {
        // Only the first observer in iteration order answers; any others are not consulted.
        if (observables==null || observables.isEmpty()){
            return false;
        }

        return observables.iterator().next().isShowAnchor(bookId, fileIndex, paragraphIndex, wordIndex);
    }

    @Override
    public void clearHighLight() {
        // As with isShowAnchor, only the first observer is asked to clear, and this happens
        // synchronously rather than through FunctionalThread.
        if (observables==null || observables.isEmpty()){
            return ;
        }
        observables.iterator().next().clearHighLight();
    }
}
