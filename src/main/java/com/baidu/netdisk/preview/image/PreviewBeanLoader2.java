/*
 * Keeps a sliding window of beans around a center row of a source that subclasses expose through
 * getCount and loadItem. fillForward and fillBackward walk away from the center, adding up to
 * MAX_LOAD_COUNT beans per pass and moving forwardPosition and backwardPosition to the new edges.
 * init fills synchronously; loadPage fills on a BackgroundTask for INVALID_POSITION and on
 * dedicated threads near an edge. With no raw data yet, an edge load inserts a placeholder and
 * parks the listener, and notifyLoadFinished later removes the placeholder and replays loadPage.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.BackgroundTask;

import java.util.List;

/**
 * 文件图片加载器
 */
public abstract class PreviewBeanLoader2 extends AbstractImagePreviewBeanLoader {

    private static final String TAG = "FileImagePreviewBeanLoader";

    /**
     * 中心位置，bean获得的时候起始位置
     */
    protected int centerPosition = 0;

    /**
     * 创建ImagePreviewBean类的工厂
     */
    protected PreviewBeanFactory beanFactory;

    /**
     * 是否已经销毁
     */
    protected boolean destroyed = false;

    /**
     * 向前补位的PreviewBean
     */
    protected boolean forwardPlaceholder = false;

    /**
     * 向后补位的PreviewBean
     */
    protected boolean backwardPlaceholder = false;

    /**
     * 待加载的位置
     */
    protected int loadPosition;

    /**
     * 构造时游标移到的起始位置（从头计数到 position）
     */
    protected int currentPosition;

    /**
     * 未完成的listener
     */
    protected ImagePreviewBeanLoaderListener pendingListener;

    protected PreviewBeanLoader2(int position) {
        centerPosition = position;
        beanFactory = new PreviewBeanFactory();
    }

    /**
     * Callers pass the running count and expect it back, raised when the row produced a bean; the
     * fill loops stop when it reaches MAX_LOAD_COUNT.
     */
    protected abstract int loadItem(int index, int count, boolean isForward);

    /**
     * Runs once raw data is ready: placeholders are removed first, and then the parked listener's
     * loadPage is replayed at the saved position so real beans take their place.
     */
    protected void notifyLoadFinished() {
        if (forwardPlaceholder) {
            list.remove(0);
        }
        forwardPlaceholder = false;
        if (backwardPlaceholder) {
            list.remove(list.size() - 1);
            backwardPlaceholder = false;
        }
        if (pendingListener != null) {
            loadPage(loadPosition, pendingListener);
        }
    }

    protected Cursor queryCursor(PreviewBeanLoaderParams params) {
        if (params.uri == null) {
            return null;
        }
        return BaseApplication
                .getContext()
                .getContentResolver()
                .query(params.uri, params.projection, params.selection, params.selectionArgs,
                       params.sort);
    }

    public void loadInBackground(PreviewBeanLoaderParams params) {

    }

    /**
     * The default reports data as present, so the placeholder paths are taken only by subclasses
     * that override this.
     */
    protected boolean isRawListEmpty() {
        return false;
    }

    /**
     * 数据总数
     *
     * @return 数据总数
     */
    protected abstract int getCount();

    @Override
    public void loadPage(final int position, final ImagePreviewBeanLoaderListener listener) {
        loadPosition = position;
        // INVALID_POSITION builds the first window in the background; any other position only
        // extends an initialized window and is ignored before then.
        if (INVALID_POSITION == position) {
            new BackgroundTask("FileImagePreviewBeanLoader-asyncLoad") {
                @Override
                public void performExecute() {
                    // Forward runs first so fp counts beans at and before the center, making fp -
                    // 1 the center bean's list index; for example, the center plus two earlier
                    // beans gives fp 3 and index 2.
                    final int fp = fillForward(centerPosition, 0);
                    final int count = getCount();
                    fillBackward(centerPosition + 1, count);
                    KernelLog.d(TAG, "forwardPosition = " + forwardPosition + " backwardPosition "
                            + backwardPosition);
                    notifyListener(listener, position, fp - 1, list);
                    // This is set only after the listener returns, so edge loads requested from
                    // inside the callback are ignored.
                    isInited = true;
                }
            }.start();
        } else if (isInited) {
            final int type = getLoadType(position);
            KernelLog.d(TAG, "type = " + type);
            switch (type) {
                case LOAD_FORWARD:
                    loadForward(listener, position);
                    break;
                case LOAD_BACKWARD:
                    loadBackward(listener, position);
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * 往前加载
     *
     * @param listener 回调接口
     * @param position 当前位置
     */
    private void loadForward(final ImagePreviewBeanLoaderListener listener, final int position) {
        // Skipped while a placeholder is pending, when the window already reaches row 0, or while
        // an earlier forward thread is still running.
        if (!forwardPlaceholder && forwardPosition != 0
                && (forwardThread == null || !forwardThread.isAlive())) {
            forwardThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // With no data yet and the viewer on the first page, a placeholder goes in
                    // front, and newPosition 1 says the current bean moved one slot right.
                    if (isRawListEmpty() && position == 0) {
                        list.add(0, new ImageBean(true));
                        notifyListener(listener, position, 1, list);
                        pendingListener = listener;
                        loadPosition = position;
                        forwardPlaceholder = true;
                    } else if (!isRawListEmpty()) {
                        // Resumes one row before the current front edge; delta is how many beans
                        // were prepended, which is also how far existing beans shifted.
                        int start = forwardPosition - 1;
                        int delta = fillForward(start, 0);
                        KernelLog.d(TAG, "doForwardLoad   forwardPosition = " + forwardPosition
                                + " backwardPosition " + backwardPosition
                                + " " + delta + " " + centerPosition);
                        if (delta > 0) {
                            notifyListener(listener, position, delta, list);
                        }
                    }
                }
            });
            forwardThread.start();
        }
    }

    /**
     * 作用向后加载。
     *
     * @param listener 监听器
     * @param position 当前位置
     */
    private void loadBackward(final ImagePreviewBeanLoaderListener listener, final int position) {
        final int count = getCount();
        // Skipped while a placeholder is pending, when rows are exhausted and data is present, or
        // while an earlier backward thread runs; count is read once here and reused by the thread.
        if (backwardPlaceholder || (backwardPosition >= count && !isRawListEmpty())
                || (backwardThread != null && backwardThread.isAlive())) {
            KernelLog.d(TAG, "doBackwardLoad return ");
            return;
        }
        backwardThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The placeholder is appended only when the viewer is on the last bean; appending
                // moves no existing bean.
                if (isRawListEmpty() && position == list.size() - 1) {
                    list.add(new ImageBean(true));
                    notifyListener(listener, position, -1, list);
                    pendingListener = listener;
                    loadPosition = position;
                    backwardPlaceholder = true;
                } else if (!isRawListEmpty()) {
                    int end = backwardPosition + 1;
                    int delta = fillBackward(end, count);
                    KernelLog
                            .d(TAG, " doBackwardLoad  forwardPosition = " + forwardPosition + " backwardPosition "
                                    + backwardPosition
                                    + " " + delta + " " + centerPosition);
                    if (delta > 0) {
                        notifyListener(listener, position, -1, list);
                    }
                }
            }
        });
        backwardThread.start();
    }

    protected void notifyListener(ImagePreviewBeanLoaderListener listener, int currentPosition, int newPosition,
            List<PreviewBean> beanList) {
        listener.onLoadSuccess(currentPosition, newPosition, beanList);
    }

    @Override
    public int init() {
        int count = getCount();
        // An empty source returns -1, the same value as INVALID_POSITION, and leaves isInited
        // false.
        if (count == 0) {
            return -1;
        }
        int begin = fillForward(centerPosition, 0);
        fillBackward(centerPosition + 1, count);
        KernelLog.d(TAG, "forwardPosition = " + forwardPosition + " backwardPosition " + backwardPosition);
        isInited = true;
        return begin - 1;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Forward填充
     * 
     * @param index 起始位置
     * @param left 结束位置
     * @return Forward填充个数
     */
    protected int fillForward(int index, int left) {
        // Walks from index down to left, and forwardPosition ends at the last row visited; for
        // example, from 30 with every row giving a bean, rows 30 to 11 fill MAX_LOAD_COUNT and
        // forwardPosition becomes 11.
        int count = 0;
        while (index >= left) {
            count = loadItem(index, count, true);
            forwardPosition = index;
            if (count == MAX_LOAD_COUNT || destroyed) {
                break;
            }
            index--;
        }
        return count;
    }

    /**
     * Backward填充
     * 
     * @param index 起始位置
     * @param right 结束位置
     * @return Backward填充个数
     */
    protected int fillBackward(int index, int right) {
        // An empty range still records right as the back edge, so loadBackward then sees
        // backwardPosition >= count and stops.
        if (index == right) {
            backwardPosition = right;
        }
        int count = 0;
        while (index < right) {
            count = loadItem(index, count, false);
            backwardPosition = index;
            if (count == MAX_LOAD_COUNT || destroyed) {
                break;
            }
            index++;
        }
        return count;
    }

    /**
     * 获得所求位置的实际位置
     * 
     * @param position 位置
     * @return 实际位置
     */
    public int getPositionAt(int position) {
        // Maps a list index to a row index by offsetting from the front edge; this holds only
        // while every visited row produced one bean.
        return forwardPosition + position;
    }
}
