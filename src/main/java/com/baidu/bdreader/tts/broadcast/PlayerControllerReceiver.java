/*
 * Receives the listen-book local broadcasts and routes each action to the book, player, timer or
 * record controllers. The handled actions are exposed in the public actions list, which matches
 * the list parameter of LocalBroadcast.register. LocalBroadcastManager delivers broadcasts on the
 * main thread. There the book-ready branch loads book info on an IO thread and returns to the main
 * thread to start playback, while every other branch acts directly. Several listed actions reach
 * branches that do nothing beyond breaking out.
 */
package com.baidu.bdreader.tts.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.bdreader.tts.controller.BookController;
import com.baidu.bdreader.tts.controller.PlayTimerController;
import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.entity.TTSRecordEntity;
import com.baidu.bdreader.tts.entity.TTSRecordRepository;
import com.baidu.bdreader.tts.listenr.OnPlayListener;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.modle.Chapter;
import com.baidu.bdreader.tts.modle.Line;
import com.baidu.bdreader.tts.provider.BookProvider;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.thread.base.ParamRunnable;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class PlayerControllerReceiver extends BroadcastReceiver {

    private static final String TAG = "NetdiskNovel/PlayerControllerReceiver";

    /**
     * This list holds twelve actions; the two download actions in LocalEvent are not included, so
     * this receiver does not hear them.
     */
    public List<String> actions;

    public PlayerControllerReceiver() {
        actions = new ArrayList<>();
        actions.add(LocalEvent.ACTION_BOOK_READY);
        actions.add(LocalEvent.ACTION_FILE_READY);
        actions.add(LocalEvent.ACTION_LOAD_SUCCESS);
        actions.add(LocalEvent.ACTION_LINE_READY);
        actions.add(LocalEvent.ACTION_PLAY_NEXT);
        actions.add(LocalEvent.ACTION_PLAY_NEXT_PARAGRAPH);
        actions.add(LocalEvent.ACTION_PLAY_END);
        actions.add(LocalEvent.ACTION_PLAY_STOP);
        actions.add(LocalEvent.ACTION_PLAY_SAVE_PROGRESS);
        actions.add(LocalEvent.ACTION_PLAY_WARN);
        actions.add(LocalEvent.ACTION_PLAY_ERROR);
        actions.add(LocalEvent.ACTION_PRE_READING_END);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        LogUtil.i(TAG, "onReceive action = " + action);
        switch (action) {
            case LocalEvent.ACTION_BOOK_READY://bookInfo 已经ok了，可以去做一些事情了 播放指定书籍 章节
                // Book info is fetched on the IO thread, then playback starts on the main thread
                // from the chapter id sent under STR_KEY; if that extra is absent, null is passed.
                // A null book skips playback entirely.
                FunctionalThread.start()
                        .submit(new ParamRunnable() {
                            @Override
                            public Book run(Object param) {
                                return BookProvider.getInstance().getBookInfo();
                            }
                        })
                        .onIO()
                        .next(new ParamRunnable<Book, Object>() {
                            @Override
                            public Object run(Book playBook) {
                                if (playBook != null) {
                                    String lastChapterId = intent.getStringExtra(LocalBroadcast.STR_KEY);
                                    PlayerController.getInstance().handlePlay(playBook.bookId,lastChapterId);
                                }
                                return null;
                            }
                        })
                        .onMainThread()
                        .execute();
                break;
            case LocalEvent.ACTION_LOAD_SUCCESS:
                // The chapter must be the very same object as the current chapter, since ==
                // compares references; an equal but distinct Chapter is ignored. The steps run in
                // this order: mark it LOADED, switch state to PLAYING, report totalWords through
                // onPlay, then prepare the first line.
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Chapter chapter = (Chapter) bundle.get(LocalBroadcast.BUNDLE_KEY);
                    if (chapter != null && chapter == BookController.getInstance().getBookInfo().currentChapter) {
                        chapter.state = Chapter.ChapterState.LOADED;
                        PlayerController.getInstance().updateState(OnPlayListener.State.PLAYING);
                        PlayerController.getInstance().getPlayListener().onPlay(chapter.totalWords);
                        BookController.getInstance().prepareLine();
                    }
                }
                break;
            case LocalEvent.ACTION_LINE_READY:

                Book tempBook = BookController.getInstance().getBookInfo();
                Line bookLine = BookController.getInstance().getPlayLine();

                // When the book or line is missing, preparation is requested again and the rest of
                // this branch is skipped.
                if(bookLine == null || tempBook == null){

                    LogUtil.i(TAG, "onReceive action = bookLine == null || playBook == null");
                    BookController.getInstance().prepareLine();

                    return;
                }else{
                    LogUtil.i(TAG, "onReceive action = ACTION_LINE_READY "+"bookLine.desc = "+bookLine.desc);
                }

                // Trial reading stops only when both bounds are passed. For example, with
                // endFileIndex 5, extraFileS 2 and endParaIndex 10, playback errors once the file
                // index is at least 4 and the paragraph index is at least 12.
                if (!tempBook.hasPaid && tempBook.probation) {//试读

                    if (bookLine.getFileIndex() >= tempBook.endFileIndex - tempBook.extraFileS + 1
                            && bookLine.getParagraphIndex() > tempBook.endParaIndex + 1) {
                        PlayerController.getInstance().playError(LocalEvent.ErrorCode.BD_JSON_LOAD_ERROR,"精准试读结束");
                        return;
                    }
                }

                String tempDesc = bookLine.desc;
                if(bookLine.readStartIndex >= 1){
                    tempDesc = tempDesc.substring(bookLine.readStartIndex);
                }
                break;
            case LocalEvent.ACTION_PLAY_NEXT:
                // a timer value of -10 stops playback instead of moving on to the next chapter
                if (ConfigManager.getInstance().getCurrentTimer().getValue() == -10) {
                    PlayerController.getInstance().stopPlay();
                    PlayTimerController.getInstance().resetTimer();
                    return;
                }
                PlayerController.getInstance().playNextChapter();
                break;

            case LocalEvent.ACTION_PLAY_NEXT_PARAGRAPH:
                break;
            case LocalEvent.ACTION_PLAY_END:
                // Reaching the end only updates the player state; nothing here advances or stops
                // playback.
                PlayerController.getInstance().updateState(OnPlayListener.State.END);
                break;
            case LocalEvent.ACTION_PLAY_STOP:
                PlayerController.getInstance().stopPlay();
                break;
            case LocalEvent.ACTION_PLAY_SAVE_PROGRESS:
                // This reuses the bundle variable declared in the LOAD_SUCCESS case, which is
                // legal because all cases share one switch scope. The record is saved only when
                // one is present under BUNDLE_KEY.
                bundle = intent.getExtras();
                if (bundle != null) {
                    TTSRecordEntity recordEntity = (TTSRecordEntity) bundle.get(LocalBroadcast.BUNDLE_KEY);
                    if (recordEntity != null){
                        TTSRecordRepository.getInstance().addOrInsertRecord(recordEntity);
                    }
                }
                break;
            case LocalEvent.ACTION_PLAY_WARN:
                String warn = intent.getStringExtra(LocalBroadcast.STR_KEY);
                break;
            case LocalEvent.ACTION_PRE_READING_END:
                break;
            case LocalEvent.ACTION_PLAY_ERROR:
                break;
            default:
                break;
        }
    }
}
