/*
 * Wraps a BookMarkProto bookmark list and returns its entries as BookMark wrappers. A missing
 * message is tolerated: the list call gives an empty list, the indexed call gives null and the
 * count gives -1.
 */
package com.baidu.searchbox.reader;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.bookmark.BookMarkProto;

public class BookMarkList implements NoProGuard{
    
    BookMarkProto.BookMarkList mBookMarkList;
    public BookMarkList(BookMarkProto.BookMarkList mBookMarkList){
        this.mBookMarkList = mBookMarkList;
    }
    
    public List<BookMark> getBookmarksList() {
    	// A new list of new wrappers is built on each call, so changes to it do not reach the
    	// message.
    	List<BookMark> marksList = new ArrayList<BookMark>();
        if(null == mBookMarkList){
        	return marksList;
        }
    	List<BookMarkProto.BookMarkList.BookMark> mList = mBookMarkList.getBookmarksList();
    	for(BookMarkProto.BookMarkList.BookMark bookMark : mList){
    		marksList.add(new BookMark(bookMark));
    	}
    	return marksList;
    }

    public BookMark getBookmarks(int i) {
        if(null == mBookMarkList){
            return null;
        }
        // The index is passed on unchecked to the message.
        return new BookMark(mBookMarkList.getBookmarks(i));
    }

    public int getBookmarksCount() {
        if(null == mBookMarkList){
            // -1 rather than 0, so callers can tell a missing list from an empty one.
            return -1;
        }
        return mBookMarkList.getBookmarksCount();
    }

}
