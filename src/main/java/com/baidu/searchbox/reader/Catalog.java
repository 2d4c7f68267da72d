/*
 * Holds a book's catalog: its id, uid, stability flag, extra info, last chapter id, offline count
 * and an ordered set of items. Items are appended with addItem and read by position through
 * getItem and length. Those three methods synchronize on the instance, so appends and reads from
 * different threads do not interleave.
 */
package com.baidu.searchbox.reader;

import java.util.HashMap;

public class Catalog {

    private String mId;
    
    private String mUid = "";
    
    private boolean mIsDownloaded;

    private boolean isStable;

    private String mLastCid;
    private int mOfflineNum;

    private String mExtraInfo;

    /**
     * Null until the first addItem; keys are positions 0..n-1 in the order items were added.
     */
    private HashMap<Integer, CatalogItem> mItems;

    public Catalog(String id, boolean isStable, String extraInfo) {
        mId = id;
        this.isStable = isStable;
        this.mExtraInfo = extraInfo;
        mItems = null;
    }
    
    public int getOfflineNum() {
        return mOfflineNum;
    }

    /**
     * @param mOfflineNum the mOfflineNum to set
     */
    public void setOfflineNum(int mOfflineNum) {
        this.mOfflineNum = mOfflineNum;
    }

    public String getId() {
        return mId;
    }

    public String getUid() {
        return mUid;
    }
    
    public void setUid(String uid) {
        mUid = uid;
    }
      
    public boolean isStable() {
        return isStable;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    public synchronized int length() {
        if(null == mItems) {
            return 0;
        }
        return mItems.size();
    }

    public synchronized CatalogItem getItem(int index) {
        // The bounds check relies on keys being contiguous from 0; e.g. with three items index 3
        // or -1 returns null.
        if(null != mItems && index >= 0 && index < mItems.size() ) {
            return mItems.get(index);
        } else {
            return null;
        }
    }

    public synchronized void addItem(CatalogItem item) {
        if(null == mItems) {
            mItems = new HashMap<Integer, CatalogItem>();
        }
        // Keying by the current size appends at the next position: the first item gets 0 and the
        // second gets 1.
        mItems.put(mItems.size(), item);
    }

    /**
     * @return the mLastCid
     */
    public String getLastCid() {
        return mLastCid;
    }

    /**
     * @param mLastCid the mLastCid to set
     */
    public void setLastCid(String mLastCid) {
        this.mLastCid = mLastCid;
    }

}
