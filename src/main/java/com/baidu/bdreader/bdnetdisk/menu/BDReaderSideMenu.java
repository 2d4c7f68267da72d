/*
 * Side sliding menu whose content is a BookMarkWidget inflated in onCreateView. Its public methods
 * cast the inherited mContentLayout to that widget and pass calls through for the catalog
 * listener, bookmark deletion, theme, book data and renewal flags. Methods without a null check
 * need onCreateView to have run first; the guarded ones do nothing, or return false, before then.
 */
package com.baidu.bdreader.bdnetdisk.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.widget.BookMarkWidget;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderMenuInterface;

import java.util.ArrayList;

public class BDReaderSideMenu extends SlidingMenu {

	public BDReaderSideMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BDReaderSideMenu(Context context) {
		super(context);
	}

	public BDReaderSideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBookMarkCatalogListener(BDReaderMenuInterface.IBookMarkCatalogListener aListener){
		((BookMarkWidget)mContentLayout).setBookMarkCatalogListener(aListener);
	}
	
	public void delBookMark(WKBookmark aBookMark){
		((BookMarkWidget)mContentLayout).delBookmark(aBookMark);
	}
	
	/**
	 * Sets the container colour here and leaves the restyling of the widget's own children to the
	 * widget.
	 */
	public void setUpNightTheme(){
		mContentLayout.setBackgroundResource(R.color.bdreader_catalogandbookmark_bgcolor_night);
		((BookMarkWidget)mContentLayout).setUpNightTheme();
	}
	
	public void setUpDayTheme(){
		mContentLayout.setBackgroundResource(R.color.bdreader_catalogandbookmark_background_color);
		((BookMarkWidget)mContentLayout).setUpDayTheme();
	}
	/**
	 * 设置侧滑界面内容：
	 * 一个目录和书签内容的容器。
	 */
	@Override
	protected void onCreateView() {
		super.onCreateView();
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Inflating with attachToRoot true adds the layout to this view and returns this view, so
		// mRootView is the menu itself.
		mRootView = inflater.inflate(R.layout.bdreader_widget_slide_menu, this, true);
		mContentLayout = (BookMarkWidget)mRootView.findViewById(R.id.content);
		// The content widget receives the menu's slide callbacks, and the content starts in the
		// day theme until setNightModel is called.
		addOnSlideListener((BookMarkWidget)mContentLayout);

		setUpDayTheme();
	}

	@Override
	public void openOrCloseView() {
		super.openOrCloseView();
	}

	/**
	 * Switches between the two theme methods, each of which needs the content widget to exist.
	 */
	public void setNightModel(boolean isNight) {
		if (isNight) {
			setUpNightTheme();
		} else {
			setUpDayTheme();
		}
	}

	public ArrayList<ContentChapter> getContentChapter() {
		return ((BookMarkWidget)mContentLayout).getContentChapters();
	} 
	
	public void setScreenHoleStyle() {
		if (mContentLayout != null) {
			((BookMarkWidget)mContentLayout).setScreenHoleStyle();
		}
	}

	public void setBookEntity(BookEntity entity) {
		if (mContentLayout != null) {
			((BookMarkWidget)mContentLayout).setBookEntity(entity);
		}
	}

	public void setFromNote(boolean fromNote) {
		if (mContentLayout != null) {
			((BookMarkWidget)mContentLayout).setFromNoteFlag(fromNote);
		}
	}

	/**
	 * Returns false before the content widget exists; otherwise the widget decides.
	 */
	public boolean isNeedShowAutoRenew() {
		if (mContentLayout != null) {
			return ((BookMarkWidget)mContentLayout).needShowSitchWidget();
		}
		return false;
	}

	public boolean isAutoRenewed() {
		if (mContentLayout != null) {
			return ((BookMarkWidget)mContentLayout).isAutoRenewed();
		}
		return false;
	}
}
