/*
 * Callbacks fired when a stored note operation ends: saving, deleting or changing a note, and
 * syncing notes, bookmarks or reading history. Each operation has a Success, Cancel and Error
 * method that take the same arguments. Every callback receives the IBDReaderNotationListener, so
 * the handler can update the reader directly.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.Context;

import com.baidu.bdreader.model.WKBookmark;

/**
 * DB对笔记的操作反馈接口
 * 
 */
public interface IBDReaderNotationDBListener {

	/**
	 * 新建一个笔记后调用的方法
	 * @param startOffset 笔记的文件起始坐标
	 * @param endOffset 笔记的文件结束坐标
	 * @param isNew 笔记是否是新的
	 */
	void onSaveNoteSuccess(final Context context, final int startOffset,
			final int endOffset, final boolean isNew,
			final IBDReaderNotationListener mNotationListener);

	/**
	 * Shares the save callbacks' argument list, so a handler can find the note by its file start
	 * and end offsets whatever the outcome.
	 */
	void onSaveNoteCancel(final Context context, final int startOffset,
			final int endOffset, final boolean isNew,
			final IBDReaderNotationListener mNotationListener);

	void onSaveNoteError(final Context context, final int startOffset,
			final int endOffset, final boolean isNew,
			final IBDReaderNotationListener mNotationListener);

	/**
	 * 删除笔记后的值回调
	 */
	void onDeleteNoteSuccess(final Context context, final BDReaderNotationOffsetInfo mOffsetInfo,
			final IBDReaderNotationListener mNotationListener);

	/**
	 * Receives the same offset record as onDeleteNoteSuccess, so all three outcomes can be handled
	 * by one code path.
	 */
	void onDeleteNoteCancel(final Context context, final BDReaderNotationOffsetInfo mOffsetInfo,
			final IBDReaderNotationListener mNotationListener);

	void onDeleteNoteError(final Context context, final BDReaderNotationOffsetInfo mOffsetInfo,
			final IBDReaderNotationListener mNotationListener);

	/**
	 * 修改笔记后的值回调
	 */
	void onChangeNoteContentSuccess(final Context context, final int oldNoteStartOffset,
			final int oldNoteEndOffset, final int firstInput,
			final boolean isCustomStr, final IBDReaderNotationListener mNotationListener);

	void onChangeNoteContentCancel(final Context context, final int oldNoteStartOffset,
			final int oldNoteEndOffset, final int firstInput,
			final boolean isCustomStr, final IBDReaderNotationListener mNotationListener);

	void onChangeNoteContentError(final Context context, final int oldNoteStartOffset,
			final int oldNoteEndOffset, final int firstInput,
			final boolean isCustomStr, final IBDReaderNotationListener mNotationListener);
	
	/**
	 * 同步笔记数据后，回调
	 */
	void onSyncNoteSuccess(final Context context,
			final IBDReaderNotationListener mNotationListener);
	/**
	 * The note and bookmark sync callbacks carry only the context and the listener.
	 */
	void onSyncNoteCancel(final Context context,
			final IBDReaderNotationListener mNotationListener);
	void onSyncNoteError(final Context context,
			final IBDReaderNotationListener mNotationListener);

	/**
	 * 同步书签信息后回调
	 */
	void onSyncBookMarkSuccess(final Context context,
			final IBDReaderNotationListener mNotationListener);

	void onSyncBookMarkCancel(final Context context,
			final IBDReaderNotationListener mNotationListener);

	void onSyncBookMarkError(final Context context,
			final IBDReaderNotationListener mNotationListener);

	
	/**
	 * 同步履历信息后回调
	 */
	void onSyncHistorySuccess(final Context context,
			final IBDReaderNotationListener mNotationListener, final WKBookmark bookMark);

	/**
	 * Only the history callbacks carry a WKBookmark besides the context and the listener.
	 */
	void onSyncHistoryCancel(final Context context,
			final IBDReaderNotationListener mNotationListener, final WKBookmark bookMark);

	void onSyncHistoryError(final Context context,
			final IBDReaderNotationListener mNotationListener, final WKBookmark bookMark);
}
