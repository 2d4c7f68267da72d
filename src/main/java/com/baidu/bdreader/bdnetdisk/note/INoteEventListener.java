package com.baidu.bdreader.bdnetdisk.note;

import android.app.Activity;

import com.baidu.bdreader.ui.BDReaderActivity;

import java.util.List;

/**
 * Note actions that the reader hands to the host. Positions are physical offsets within the book.
 * Each method receives the notation and DB listeners through which it reports results.
 */
public interface INoteEventListener {

    /**
     * 显示编辑笔记页面，支持override
     *
     * @param activity
     * @param start                   笔记起始物理位置
     * @param end                     笔记结束物理位置
     * @param isCreate                是否为新建笔记
     * @param iBDReaderNotationListener
     * @param iBDReaderNotationDBListener
     * @param notation                已有的笔记
     * @return
     */
    public boolean showEditNoteActivity(Activity activity, int start, int end, boolean isCreate, IBDReaderNotationListener iBDReaderNotationListener, IBDReaderNotationDBListener iBDReaderNotationDBListener,
                                        BDReaderNotationOffsetInfo notation);

    /**
     * 保存笔记接口
     *
     * @param activity
     * @param start                   笔记起始物理位置
     * @param end                     笔记结束物理位置
     * @param isSyncDB                是否需要支持同步db
     * @param info                    笔记信息（json）
     * @param selectedTextRange       [0] start offset，[1] end offset
     * @param iBDReaderNotationListener
     * @param iBDReaderNotationDBListener
     * @return 是否成功
     */
    public boolean onSaveNotation(Activity activity, int start, int end, boolean isSyncDB, BDReaderNotationOffsetInfo info, int[] selectedTextRange, IBDReaderNotationListener iBDReaderNotationListener,
                                  IBDReaderNotationDBListener iBDReaderNotationDBListener);

    /**
     * 改变笔记内容
     *
     * @param activity
     * @param index                   笔记序号
     * @param start                   笔记起始物理位置
     * @param end                     笔记结束物理位置
     * @param info                    笔记内容
     * @param isSyncDB                是否支持同步db
     * @param isNewNote
     * @param iBDReaderNotationListener
     * @param iBDReaderNotationDBListener
     */
    public void onChangeNoteContent(Activity activity, int index, int start, int end,
                                    String info, boolean isSyncDB, boolean isNewNote, IBDReaderNotationListener iBDReaderNotationListener,
                                    IBDReaderNotationDBListener iBDReaderNotationDBListener);

    /**
     * Returns the note that starts at the given physical offset.
     */
    public BDReaderNotationOffsetInfo getNote(int start);

    /**
     * 加载笔记
     *
     * @return
     */
    public List<BDReaderNotationOffsetInfo> loadNoteFromDB();

    /**
     * 加载笔记
     *
     * @param activity 阅读器activity
     * @param bookId   书id
     * @param start    笔记起始物理位置
     * @param end      笔记结束物理位置
     * @return 笔记
     */
    public List<BDReaderNotationOffsetInfo> onLoadNotes(BDReaderActivity activity, String bookId, int start, int end);

    /**
     * 笔记同步
     *
     * @param activity
     * @param iBDReaderNotationListener
     * @param iBDReaderNotationDBListener
     */
    public void noteCloudSync(Activity activity, IBDReaderNotationListener iBDReaderNotationListener,
                              IBDReaderNotationDBListener iBDReaderNotationDBListener);

    /**
     * 改变笔记样式
     *
     * @param activity
     * @param iBDReaderNotationListener
     * @param iBDReaderNotationDBListener
     */
    public void onChangeNoteStyle(Activity activity, int pageNumber, int noteId,
                                  IBDReaderNotationListener iBDReaderNotationListener,
                                  IBDReaderNotationDBListener iBDReaderNotationDBListener);

}
