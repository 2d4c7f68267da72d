package com.baidu.bdreader.ui.widget.readerviewpager;

import com.baidu.bdreader.ui.BDReaderRootViewBase;

/**
 * Contract between the reader pager and its page source. Positions are page indices, and getCount
 * gives the total.
 */
public abstract class PageAdapterBase {

    /**
     * 获取页数.
     *
     * @return 页数.
     */
    public abstract int getCount();

    /**
     * 获取指定页View.
     *
     * @param position 指定页.
     * @param moveDirection 获取翻页时的View的方向.
     * @return 指定View.
     */
    public abstract BDReaderRootViewBase getView(int position, MoveDirection moveDirection);

    /**
     * 获取正常View.
     */
    public abstract BDReaderRootViewBase getNormalView(int position);

    /**
     * 复用正常View.
     */
    public abstract void reUseNormalView(BDReaderRootViewBase bdRootView, int position);

    /** View翻页方向. */
    public enum MoveDirection {
        /**
         * INIT is the direction used when no flip is in progress.
         */
        INIT, FLIP_LEFT, FLIP_RIGHT
    }
}
