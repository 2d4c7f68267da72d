/*
 * Base for loaders that keep an ordered window of PreviewBean items for a paged image viewer.
 * Subclasses fill the shared list in init and loadPage, and report growth through
 * ImagePreviewBeanLoaderListener. forwardPosition and backwardPosition record how far the window
 * reaches into the underlying data. getLoadType decides from the current page whether to extend
 * the window toward the front or the back, and readers get copies of the list taken under its
 * lock.
 */
package com.baidu.netdisk.preview.image;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 基础的图片Pager加载类
 */
public abstract class AbstractImagePreviewBeanLoader {

    /**
     * getList and removeItem both lock on this object before touching it.
     */
    protected List<PreviewBean> list = null;

    private static final String TAG = "AbstractImagePreviewBeanLoader";

    /**
     * 向前加载数据
     */
    protected Thread forwardThread;

    /**
     * 向后加载数据
     */
    protected Thread backwardThread;

    /**
     * 向前查看到的位置
     */
    protected int forwardPosition = -1;

    /**
     * 向后查找到的位置
     */
    protected int backwardPosition = -1;

    /**
     * 初始化标志
     */
    protected boolean isInited = false;

    protected int type;

    public AbstractImagePreviewBeanLoader() {
        list = new LinkedList<PreviewBean>();
    }

    public static final int INVALID_POSITION = -1;

    protected static final int LOAD_FORWARD = 100;

    protected static final int LOAD_BACKWARD = 101;

    protected static final int LOAD_NONE = 102;

    public static final int MAX_LOAD_COUNT = 20;

    protected static final int EDGE_SIZE = 5;

    /**
     * 初始化图片队列
     * 
     * @return 队列中间元素的位置
     */
    public abstract int init();

    /**
     * 加载到一个新页面，使队列继续填充
     * 
     * @param currentPosition 加载到新Pager的位置
     * @param listener newPager提供信息监听器
     *            {@link ImagePreviewBeanLoaderListener}
     */
    public abstract void loadPage(int currentPosition, ImagePreviewBeanLoaderListener listener);

    /**
     * 销毁图片预览对象
     */
    public abstract void destroy();

    /**
     * 获取List
     * 
     * @return List<PreviewBean>
     */
    public List<PreviewBean> getList() {
        // Returns a copy so callers can iterate while loader threads insert at either end.
        synchronized (list) {
            return new ArrayList<PreviewBean>(list);
        }
    }

    /**
     * 删除某item
     * 
     * @param position 删除的位置
     */
    public void removeItem(int position) {
        synchronized (list) {
            // Positions at or beyond the current size are ignored instead of throwing.
            if (list.size() == 0 || list.size() <= position) {
                return;
            }
            list.remove(position);
        }
    }

    /**
     * 是否支持图片缓存
     * 
     * @return 是否支持
     */
    public abstract boolean isCacheable();

    /**
     * 图集加载器监听器
     */
    public interface ImagePreviewBeanLoaderListener {
        /**
         * 加载成功完成
         * 
         * @param currentPosition 现在位置指向bean
         * @param newPosition 新页的位置
         * @param beanList 显示的PreviewBean List
         */
        void onLoadSuccess(int currentPosition, int newPosition, List<PreviewBean> beanList);
    }

    /**
     * Only lists of at least MAX_LOAD_COUNT items are extended; for example, with 30 items,
     * position 3 gives LOAD_FORWARD, 26 gives LOAD_BACKWARD because 26 > 25, and 25 gives
     * LOAD_NONE.
     */
    protected int getLoadType(final int position) {
        final int count = list.size();
        if (count < MAX_LOAD_COUNT) {
            return LOAD_NONE;
        }
        // 接近边界时加载
        if (position < EDGE_SIZE) {
            return LOAD_FORWARD;
        } else if (position > count - EDGE_SIZE) {
            return LOAD_BACKWARD;
        }
        return LOAD_NONE;
    }

    /**
     * 根据位置信息更新位置
     */
    public void setPositions(int forwardPosition, int backwardPosition) {
        this.forwardPosition = forwardPosition;
        this.backwardPosition = backwardPosition;
    }
}
