package com.baidu.netdisk.uiframe.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述(Description): 描述一套容器布局参数<br>
 */
public class LayoutDecoratorInfo implements Serializable {

    // 高度
    public int mHeight;
    // 设置的宽度
    public int mWidth;
    //颜色资源ID
    public int mColorResource;
    // 子视图方向 视图有三种布局方向，水平方向和垂直方向和不设置，不设置是默认值，相当于水平方向。
    public int mOrientation;
    /**
     * LayoutDecorator copies the weight into LinearLayout.LayoutParams.weight only when it is 0 or
     * above, so the default -1 keeps the existing weight.
     */
    public float mWeight;
    // <-------------- padding  ---------------->
    // 设置该view的左内边距
    public int mPaddingLeft;
    // 设置该view的顶部内边距
    public int mPaddingTop;
    // 设置该view的右内边距
    public int mPaddingRight;
    // 设置该view的底部内边距
    public int mPaddingBottom;

    // <-------------- margin  ---------------->
    // 设置该view的左外边距
    public int mMarginLeft;
    // 设置该view的顶部外边距
    public int mMarginTop;
    // 设置该view的右外边距
    public int mMarginRight;
    // 设置该view的底部外边距
    public int mMarginBottom;

    // <-------------- margin for constraint layout ---------------->
    // 设置该view的竖直方向的偏移百分比
    public float mVerticalBias;

    // <-------------- scrollflags for coordinator  ---------------->
    // 设置该view在CollapsingToolbarLayout中的行为
    public int mScrollFlags;

    // 相对布局规则
    public List<LayoutRule> mRule;

    // 是否添加滚动行为
    public boolean mScrollingBehavior;

    /**
     * -1 means "not set" for every numeric field. LayoutDecorator skips color, orientation,
     * padding, margin, scroll flags and vertical bias while they are below 0. Width and height are
     * always copied, so their -1 becomes MATCH_PARENT.
     */
    public LayoutDecoratorInfo() {
        mScrollingBehavior = false;
        mWidth = -1;
        mHeight = -1;
        mColorResource = -1;
        mOrientation = -1;
        mWeight = -1;
        mVerticalBias = -1;

        mPaddingLeft = -1;
        mPaddingTop = -1;
        mPaddingRight = -1;
        mPaddingBottom = -1;

        mMarginLeft = -1;
        mMarginTop = -1;
        mMarginRight = -1;
        mMarginBottom = -1;

        mScrollFlags = -1;
        mRule = new ArrayList<>();
    }
}
