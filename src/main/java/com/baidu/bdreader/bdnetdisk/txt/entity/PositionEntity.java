/*
 * Packs a reading position into one long, with the page number in the high 32 bits and the offset
 * in the low 32, so it can serve as a map key and be compared as a number. It also keeps
 * paragraph, screen and total-screen fields, which travel only through the colon-separated string
 * that getPositionStr writes and setPostionStr reads. getPage and getOffset always decode from the
 * packed index, not from the separate fields.
 */
package com.baidu.bdreader.bdnetdisk.txt.entity;

import android.text.TextUtils;

/**
 * 类说明： 阅读进度 将页码和offset合起来，用long表示，作为Map的key 页码：1~？ offset：0~？
 */
public class PositionEntity
{
    /**
     * 所有描述小于0的页码，都认为是书籍的开头，取第一页起始位置的编码
     */
    public static final int ENDPAGE = -1;
    /**
     * 所有描述小于0的offset，都认为是开始，取得该页的起始位置
     */
    public static final int ENDOFFSET = -1;

    private static final int DEFAULT_PAGE = 1;

    private int mPageNo = DEFAULT_PAGE;// 显示页码
    private int mParaNo = 0; //段落
    private long mOffset = 0; // 当前页面位置，不是页码
    private int mCurrentSreenNo = 0; // 当前页面位置，在物理页中的哪一屏
    private int mTotalScreenCount = 0; // 物理页中的总屏数

    /**
     * 注意移动到第一个的时候，暂时用index=0来表示上一个不存在的页
     */
    private long index;

    /**
     * @param pageNo      页码
     * @param paraNo      段落
     * @param offset      页偏移
     * @param currntSreen 当前屏幕序号
     */
    public PositionEntity(int pageNo, int paraNo, int offset, int currntSreen) {
        mPageNo = pageNo;
        mParaNo = paraNo;
        mOffset = offset;
        mCurrentSreenNo = currntSreen;
        // For example, page 3 with offset 5 gives 3 << 32 = 12884901888, plus 5, so index is
        // 12884901893; masking the offset keeps a negative offset from spilling into the page
        // bits.
        index = ((long) mPageNo << 32) & 0xFFFFFFFF00000000L;
        index += mOffset & 0x00000000FFFFFFFFL;
    }

    /**
     * 由页码和偏移合成index
     */
    public PositionEntity(int pageNo, int offset) {
        // Only index is set here; mPageNo, mParaNo and mOffset keep their defaults, so
        // getPositionStr reports page 1 and offset 0 for this object.
        index = ((long) pageNo << 32) & 0xFFFFFFFF00000000L;
        index += (long) offset & 0x00000000FFFFFFFFL;
    }

    /**
     * 对当前页面设置
     */
    public PositionEntity(long index) {
        this.index = index;
        // The arithmetic shift and the int cast recover signed values, so page -1 and offset -1
        // come back unchanged.
        mPageNo = (int) (index >> 32);
        mOffset = (int) (index & 0x00000000FFFFFFFF);
    }

    public PositionEntity(String position) {
        setPostionStr(position);
        index = ((long) mPageNo << 32) & 0xFFFFFFFF00000000L;
        index += mOffset & 0x00000000FFFFFFFFL;
    }

    public int getPage() {
        return (int) (index >> 32);
    }

    public int getOffset() {
        return (int) (index & 0x00000000FFFFFFFF);
    }

    public long getIndex() {
        return index;
    }

    /**
     * @return the mCurrentSreen
     */
    public int getCurrentScreenNo() {
        return mCurrentSreenNo;
    }

    /**
     * @param CurrentScreenNo the mCurrentSreen to set
     */
    public void setCurrentScreenNo(int CurrentScreenNo) {
        this.mCurrentSreenNo = CurrentScreenNo;
    }

    /**
     * @return the mTotalScreenCount
     */
    public int getTotalScreenCount() {
        return mTotalScreenCount;
    }

    /**
     * @param totalScreenCount the mTotalScreenCount to set
     */
    public void setTotalScreenCount(int totalScreenCount) {
        this.mTotalScreenCount = totalScreenCount;
    }

    /**
     * The format is screen:page:paragraph:offset:total, for example "0:3:2:120:4", which is the
     * order setPostionStr expects.
     */
    public String getPositionStr() {
        return mCurrentSreenNo + ":" + mPageNo + ":" + mParaNo + ":" + mOffset + ":" + mTotalScreenCount;
    }


    public void setPostionStr(String position) {
        if (!TextUtils.isEmpty(position)) {
            String[] set = position.split(":");
            try {
                // Fewer than five fields leave all values untouched; a field that fails to parse
                // resets all five to their defaults, including any already assigned.
                if (set.length >= 5) {
                    mCurrentSreenNo = Integer.parseInt(set[0]);
                    mPageNo = Integer.parseInt(set[1]);
                    mParaNo = Integer.parseInt(set[2]);
                    mOffset = Integer.parseInt(set[3]);
                    mTotalScreenCount = Integer.parseInt(set[4]);
                }
            } catch (Exception e) {
                mCurrentSreenNo = 0;
                mPageNo = DEFAULT_PAGE;
                mParaNo = 0;
                mOffset = 0;
                mTotalScreenCount = 0;
            }
        }
    }

    /**
     * 校验是否已经在书籍开始
     *
     * @param positionIndex
     * @return 是否在开头
     */
    public static boolean checkIsOutOfStart(Long positionIndex) {
        // Returns true only when both halves are negative: index -1 decodes to page -1 and offset
        // -1 and returns true, while page -1 with offset 0 returns false.
        if (new PositionEntity(positionIndex).getPage() < 0 && new PositionEntity(positionIndex).getOffset() < 0) {
            return true;
        }
        return false;
    }

}
