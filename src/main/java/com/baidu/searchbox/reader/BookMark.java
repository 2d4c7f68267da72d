/*
 * Read-only view over one BookMarkProto bookmark message, passing each has/get pair straight
 * through to the wrapped message. Each hasX reports whether that optional field was set, so
 * callers can tell an unset field from one set to its default.
 */
package com.baidu.searchbox.reader;

import org.geometerplus.fbreader.bookmark.BookMarkProto;

public class BookMark implements NoProGuard{
    
    /**
     * Not null-checked; a null message makes every accessor throw NullPointerException.
     */
    BookMarkProto.BookMarkList.BookMark mBookMark;
    public BookMark(BookMarkProto.BookMarkList.BookMark mBookMark){
        this.mBookMark = mBookMark;
    }
   
    //  *!---date---!*
	public boolean hasDate() {
		return mBookMark.hasDate();
    }
	public String getDate(){
		return mBookMark.getDate();
    }
	//  *!---progress---!*
	public  boolean hasProgress() {
		return mBookMark.hasProgress();
    }
	 public  String getProgress() {
		 return mBookMark.getProgress();
    }
	 //  *!---chapter---!*
	public  boolean hasChapter() {
		return mBookMark.hasChapter();
    }
	public  String getChapter() {
		return mBookMark.getChapter();
    }
	//  *!---summary---!*
	public  boolean hasSummary() {
		return mBookMark.hasSummary();
    }
	public  String getSummary() {
		return mBookMark.getSummary();
    }
	//  *!---chapter_id---!*
	public  boolean hasChapterId() {
		return mBookMark.hasChapterId();
    }
	public String getChapterId() {
		return mBookMark.getChapterId();
    }
	//  *!---chapter_index---!*
	public boolean hasChapterIndex() {
		return mBookMark.hasChapterIndex();
    }
	 public  int getChapterIndex() {
		 return mBookMark.getChapterIndex();
    }
	//  *!---chapter_offset---!*
	public boolean hasChapterOffset() {
		return mBookMark.hasChapterOffset();
    }
	public  String getChapterOffset() {
		return mBookMark.getChapterOffset();
    }
}
