/*
 * Gives the bookshelf feature its own preference store: getPreferences asks
 * PreferenceStore.getInstance for the store named by SP_NAME, and Key holds the key used inside
 * that store.
 */
package com.baidu.searchbox.novel.granary.data.source.local.business;

import com.baidu.searchbox.novel.granary.data.source.local.sp.PreferenceStore;

/**
 * Function:
 * sp of book shelf
 */
public class NovelSpBookShelf {
    public interface Key {
        /**
         * 添加书架成功弹窗是否已展示的key
         */
        String KEY_ADD_TO_BOOK_SHELF_DIALOG_SHOWED = "key_add_to_book_shelf_success_dialog_showed";
    }

    public interface Value {

    }

    private static final String SP_NAME = "NOVEL_SP_BOOK_SHELF";

    /**
     * Each call asks PreferenceStore for the store under the fixed name, so all callers share one
     * key space with the book-shelf key.
     */
    public static PreferenceStore getPreferences() {
        return PreferenceStore.getInstance(SP_NAME);
    }
}
