/*
 * Abstract list model whose public methods check index bounds, call the subclass's storage hooks
 * under one private lock and then notify an optional listener. Out-of-range indexes are logged and
 * ignored, not thrown, and listener callbacks run while the lock is held.
 */
package com.baidu.browser.core.data;

import android.util.Log;

/**
 * 用于保存listview数据内容的类型
 * 需要在逻辑层实现其子类，子类实现相关数据的操作
 */
public abstract class BdListViewModel {
    /**
     * May be null; every notifying method checks it before calling.
     */
    protected BdListViewModelListener listener;
    /**
     * 实现多线程同步锁
     */
    private Object mLock = new Object();

    /**
     * @param index
     *            获取索引index位置的数据
     * @return
     */
    public Object get(int index) {
        synchronized (mLock) {
            // An out-of-range index returns null, so a null result can also mean the stored item
            // is null.
            if (index < 0 || index >= getSize()) {
                Log.d("ListModel", "NOTE:index is out of bounds!!!!!!");
                return null;
            }
            return getItem(index);
        }
    }

    /**
     * @return 获取ListViewModel的数据总数
     */
    public abstract int getSize();

    /**
     * @param index
     * @return 获取索引index位置的数据
     */
    public abstract Object getItem(int index);

    /**
     * @param obj
     *            返回obj在ListViewModel中的位置
     * @return
     */
    public int indexOf(Object obj) {
        synchronized (mLock) {
            if (obj == null){
                return -1;
            }
            return indexOfItem(obj);
        }
    }

    /**
     * @param obj
     *            返回obj在ListViewModel中的位置
     * @return
     */
    public abstract int indexOfItem(Object obj);

    /**
     * These hooks are reached only through insert, remove, clear and set, which hold the lock and
     * have already checked the index, so implementations need not check it again.
     */
    public abstract void insertItem(int index, Object obj);

    public abstract void removeItem(int index);

    public abstract void clearItems();

    public abstract void setItem(int index, Object obj);

    /**
     * 在末尾添加数据
     */
    public void add(Object obj) {
        synchronized (mLock) {
            // Java monitors are reentrant, so insert can take the same lock again, and appending
            // at getSize() passes insert's check.
            insert(obj, getSize());
        }
    }

    /**
     * @param obj
     * @param index
     */
    public void insert(Object obj, int index) {
        synchronized (mLock) {
            // An index equal to getSize() is allowed here, unlike in get, remove and set, so items
            // can be added at the end.
            if (index < 0 || index > getSize()) {
                Log.d("ListModel", "NOTE:index is out of bounds!!!!!!");
                return;
            }
            insertItem(index, obj);
            if (null != listener) {
                listener.onInserted(index);
            }
        }
    }

    public void remove(int index) {
        Log.d("remove", "remove " + index);
        synchronized (mLock) {
            if (index < 0 || index >= getSize()) {
                Log.d("ListModel", "NOTE:index is out of bounds!!!!!!");
                return;
            }
            removeItem(index);
            if (null != listener) {
                listener.onRemoved(index);
            }
        }
    }

    public void clear() {
        synchronized (mLock) {
            // clear checks no bounds and always notifies, even when the list is already empty.
            clearItems();
            if (null != listener) {
                listener.onClear();
            }
        }
    }

    public void set(int index, Object obj) {
        synchronized (mLock) {
            if (index < 0 || index >= getSize()) {
                Log.d("ListModel", "NOTE:index is out of bounds!!!!!!");
                return;
            }
            setItem(index, obj);
            if (null != listener) {
                listener.onSet(index);
            }
        }
    }

    public void refresh() {
        // Notifies without taking the lock or changing any data.
        if (null != listener) {
            listener.onRefresh();
        }
    }

    public void setListener(BdListViewModelListener listener) {
        this.listener = listener;
    }

    /**
     * 当数据发生变化时通知监听者
     *
     */
    public interface BdListViewModelListener {
        public void onInserted(int position);

        public void onRemoved(int position);

        public void onSet(int position);

        public void onRefresh();

        public void onClear();
    }
}
