/*
 * Base for loaders that hold a list of ImagePreviewBean objects and fill it in chunks around a
 * requested index range. Subclasses implement init, loadBeans, isLoading and destroy, and share
 * list, type, the index range and the two thread fields. getLoadType classifies a start index
 * against the current list size.
 */
package com.baidu.netdisk.preview.image.loader;

import com.baidu.netdisk.preview.image.model.ImagePreviewBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractImagePreviewBeanLoader {
    private static final String TAG = "AbstractImagePreviewBeanLoader";
    protected static final int LOAD_TYPE_START = 100;
    protected static final int LOAD_TYPE_END = 101;
    protected static final int LOAD_TYPE_MIDDLE = 102;
    public static final int INVALID_INDEX = -1;
    public static final int MIN_LIST_SIZE = 20;
    protected static final int EDGE_THRESHOLD = 5;

    public interface ImagePreviewBeanLoaderListener {
        void onLoadSuccess(int startIndex, int endIndex, List<ImagePreviewBean> list);
    }

    protected List<ImagePreviewBean> list = new LinkedList<ImagePreviewBean>();
    protected int type;
    protected int startIndex = INVALID_INDEX;
    protected int endIndex = INVALID_INDEX;
    protected boolean isInited = false;
    protected Thread loadThread;
    protected Thread preloadThread;

    public abstract int init();

    public abstract void loadBeans(int count, ImagePreviewBeanLoaderListener listener);

    public abstract boolean isLoading();

    public abstract void destroy();

    public List<ImagePreviewBean> getBeanList() {
        return new ArrayList<ImagePreviewBean>(list);
    }

    /**
     * Locks on list; a position at or past the end is ignored instead of throwing.
     */
    public void removeBeanAt(int position) {
        synchronized (list) {
            if (list.size() == 0 || list.size() <= position) {
                return;
            }
            list.remove(position);
        }
    }

    public void setLoadRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Lists under MIN_LIST_SIZE are always MIDDLE. With 30 items, index 3 is START (below 5),
     * index 26 is END (above 30 - 5 = 25) and index 25 is MIDDLE.
     */
    protected int getLoadType(int startIndex) {
        int listSize = list.size();
        if (listSize < MIN_LIST_SIZE) {
            return LOAD_TYPE_MIDDLE;
        } else if (startIndex < EDGE_THRESHOLD) {
            return LOAD_TYPE_START;
        } else if (startIndex > listSize - EDGE_THRESHOLD) {
            return LOAD_TYPE_END;
        } else {
            return LOAD_TYPE_MIDDLE;
        }
    }
}
