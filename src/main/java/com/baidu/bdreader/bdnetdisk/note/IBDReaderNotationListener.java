/*
 * Contract between the note features and the reader core. It covers selection with draggable head
 * and tail points, note creation and editing, a magnifier, flow bars, drawing state, and cloud
 * sync control. Positions arrive as float touch coordinates, while notes are addressed by id or by
 * file start offset. BDReaderSelectFlowBar uses it to read the selected text, end a selection and
 * hide the note view, and its deferred callback uses it to open the note editor or share a note.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import com.baidu.bdreader.model.WKBookmark;

/**
 * 笔记业务与阅读器核心业务对应的接口
 */
public interface IBDReaderNotationListener {

	public int checkScreenEdge(float x, float y);

	/* 基本选中相关的API */
	public void startSelectWithPoint(float x, float y);

	public void changeSelectHead(float x, float y);

	public void changeSelectTail(float x, float y);

	/**
	 * The select flow bar calls this after copying, followed by hideNoteView.
	 */
	public void endSelect(); // 选中操作完成

	public void showSelectFlowBar(int screenIndex);

	public void postShowSelectFlowBar();

	// 笔记接口
	public void startNoteWithPoint(float x, float y);

	public void changeNoteTail(float x, float y);

	public void createNoteFromSelect(int first, boolean isSetNotier);

	public void jumpToBookMark(WKBookmark bookmark);

	public void showNoteFlowBar(int screenIndex, int element, int[][] elements);

	// 分享笔记
	public void shareNote(int noteId);

	// 放大镜接口
	public void startMagnifier(float x, float y);

	public void changeMagnifier(float x, float y);

	public void endMagnifier();

	public void refreshManifierCache(Canvas editDrawCanvas,
			Rect magnifierDestRect, Paint m_paint);

	// 笔记编辑显示相关API
	public void showNoteView(boolean isEdit);

	public void startRenderingNote();

	public void showFlowNoteContent(int id, int startOffset, boolean isSetNotier); // 显示某个笔记

	/**
	 * The select flow bar's ACTION_NOTE callback calls this with isSetNotier set to false.
	 */
	public void showEditNoteView(int id, boolean isSetNotier);

	public void hideNoteView();

	/**
	 * Takes the whole offset record, the same type that IBDReaderNotationDBListener's delete
	 * callbacks hand back.
	 */
	public void deleteNote(BDReaderNotationOffsetInfo noteOffsetInfo);

	public void endNote(boolean needDrawNote); // 编辑操作完成

	/**
	 * Head and tail changes report the moved end as file, word, character and paragraph offsets,
	 * in that order.
	 */
	public void onHeadPointViewChange(int nSelectStartFileOffset,
			int nSelectStartWordOffset, int nSelectStartCharOffset,
			int nSelectStartParaOffset, int zoomScreenOffset, boolean isText,
			int ext, boolean isSpecial, int startOffset, int endOffset);

	public void onTailPointViewChange(int nSelectEndFileOffset,
			int nSelectEndWordOffset, int nSelectEndCharOffset,
			int nSelectEndParaOffset, int endScreenIndex, boolean isText,
			int ext, boolean isSpecial, int startOffset, int endOffset);

	// 修改笔记样式
	public void onChangeNoteStyle(final int newNoteStyle, int startOffset);

	// 修改笔记内容
	public void onChangeNoteContent(int preNoteStyle, int screenOffset,
			boolean needEndNote, int startOffset, boolean isCustomStr);

	public void changeHasCustomStr(boolean hasCustomStr, int noteStartOffset,
			int noteEndOffset);

	public BDReaderPointView getDownPointView();

	public BDReaderPointView getUpPointView();

	/**
	 * The select flow bar reads this when it is shown, and on copy it places the result on the
	 * clipboard.
	 */
	public String getSelectionContent();

	public void refreshScreenCache(int screenIndex);

	public void setDrawFinish(boolean finishFlag);

	public boolean isDrawFinish(); // 是否阅读器已经绘图完成

	// 获取指定屏幕范围内的笔记按钮
	public SparseArray<BDReaderNoteRectButton> getBDReaderNoteRectButtons(
			int firstScreenIndex, int endScreenIndex);

	// 当前触摸类型
	public int getCurrentTouchType();

	// 用于判断当前的UI操作状态
	public boolean isShowingNote();

	public boolean isScrollFinish();

	public void selectFlowBarCallback(int mBDReaderThoughtInfo);

	// 开始云同步
	public void onStartCloudSync();

	// 停止云同步
	public void onStopCloudSync();
}
