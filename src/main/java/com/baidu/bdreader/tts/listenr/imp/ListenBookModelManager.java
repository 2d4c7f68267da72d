/*
 * Keeps one process-wide manager, created under a class lock. Its init returns the same
 * listen-book model every time, creating it on first use; ListenBookManagerImp takes its speed and
 * voice model from here.
 */
package com.baidu.bdreader.tts.listenr.imp;

import com.baidu.bdreader.tts.modle.ListenBookModel;

/**
 * ListenBookModel管理器
 */
public class ListenBookModelManager {
    private static ListenBookModelManager instance;
    private ListenBookModel model;
    public static ListenBookModelManager getInstance() {


        synchronized (ListenBookModelManager.class) {
            if (instance == null) {
                instance = new ListenBookModelManager();
            }
            return instance;

        }
    }


    public ListenBookModel init() {
        if (model == null) {
            model = new ListenBookModel();
        }
        return model;
    }

}
