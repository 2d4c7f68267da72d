/*
 * Defines the string key for the main menu's add-to-bookshelf view in reader callbacks.
 */
package com.baidu.searchbox.novel.reader;

public interface NovelReaderCallbackViewType {
    String MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW = "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW";
}
