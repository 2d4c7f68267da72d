/*
 * Holds one string constant whose value equals its own name.
 */
package com.baidu.searchbox.reader.view;

public interface NovelReaderCallbackViewType {
    public String MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW = "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW";
}
