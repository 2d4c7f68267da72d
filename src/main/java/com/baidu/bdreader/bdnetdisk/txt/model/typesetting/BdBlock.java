/*
 * Defines the base node of a typeset page tree. Each block keeps its rectangle in its parent's
 * coordinate space, an optional style and an ordered list of child blocks. Drawing, click dispatch
 * and relayout recurse from a block into its children: draw translates the canvas by the block's
 * own mX and mY, and onClick shifts the point by the same amount, so children are placed relative
 * to the parent's origin. The paint is resolved by walking up to ancestors, and styles by walking
 * down to the first or last descendants. Sizes flow upward: recaculateHeight and recaculateWidth
 * derive a container's size from its children, and resetHeight passes growth to every non-root
 * ancestor. After release, the block and its subtree stop drawing.
 */
package com.baidu.bdreader.bdnetdisk.txt.model.typesetting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.bdreader.bdnetdisk.txt.style.BDBookStyle;
import com.baidu.bdreader.bdnetdisk.txt.style.BDBookStylePainter;
import com.baidu.bdreader.bdnetdisk.txt.ui.PaintContext;

import java.util.ArrayList;

/**
 * 所有版面元素的基类。所有的元素数据都有以下成员：
 * 1、左上角坐标mX,mY和宽高mWidth,mHeight
 * 2、样式Style样式
 */
public abstract class BdBlock {
    /**
     * Rectangle of the block. mX and mY are relative to the parent's top-left corner, because the
     * parent translates the canvas by its own position before drawing its children.
     */
    public float mX, mY, mWidth, mHeight;
    protected BDBookStylePainter mStyle;
    /**
     * Children in insertion order; later entries draw on top and are offered clicks first. The
     * list stays null until the first add, and release sets it back to null.
     */
    protected ArrayList<BdBlock> mBlockLst;

    /**
     * Null only for the root; isRoot, resetHeight and getPainter rely on this to stop walking
     * upward.
     */
    protected BdBlock mParent;
    protected boolean mReleased = false;
    protected Bitmap mBgBitmap;
    public BdBlock(BdBlock parent) {
        mParent = parent;
    }

    /**
     * Returns the paint of the nearest block up the parent chain whose style has a paint. If the
     * root is reached without one, a default BDBookStylePainter is stored as the root's style, so
     * later calls, including getFirstStyle on the root, see that style.
     */
    public Paint getPainter() {
        if (mStyle != null && mStyle.mPaint != null) {
            return mStyle.mPaint;
        } else if (mParent != null) {
            return mParent.getPainter();
        } else {
            mStyle = new BDBookStylePainter();
            return mStyle.mPaint;
        }
    }

    /**
     * Returns this block's own style, or else descends through first children only. A first child
     * with no style and no children yields null, even when later siblings are styled.
     */
    public BDBookStylePainter getFirstStyle() {
        if (mStyle != null) {
            return mStyle;
        } else if (mBlockLst != null && mBlockLst.size() > 0) {
            return mBlockLst.get(0).getFirstStyle();
        }
        return null;
    }

    /**
     * Mirror of getFirstStyle that descends through last children.
     */
    public BDBookStylePainter getLastStyle() {
        if (mStyle != null) {
            return mStyle;
        } else if (mBlockLst != null && mBlockLst.size() > 0) {
            return mBlockLst.get(mBlockLst.size() - 1).getLastStyle();
        }
        return null;
    }

    /**
     * Paints three layers, each clipped to the block's own rectangle in parent coordinates: the
     * background colour, then the background bitmap stretched to fill the rectangle, then the
     * children in list order.
     */
    public void draw(Canvas canvas) {
        if (mReleased) {
            return;
        }

        //绘制背景色
        if (mStyle != null && !((mStyle.background_color & 0xFF000000) == 0)
                && mWidth > 0 && mHeight > 0) {
            canvas.save();
            Rect clip = new Rect((int) mX, (int) mY, (int) (mX + mWidth),
                    (int) (mY + mHeight));
            canvas.clipRect(clip);
            canvas.drawColor(mStyle.background_color);
            canvas.restore();
        }

        //绘制背景图片
        if (mBgBitmap != null && !mReleased) {
            canvas.save();
            Rect clip = new Rect((int) mX, (int) mY, (int) (mX + mWidth),
                    (int) (mY + mHeight));
            canvas.clipRect(clip);
            canvas.drawBitmap(mBgBitmap,
                    new Rect(0, 0, mBgBitmap.getWidth(), mBgBitmap.getHeight()),
                    clip, new Paint());
            canvas.restore();
        }

        if (mBlockLst != null && !mReleased) {
            // Save and restore keep the translation from reaching siblings that are drawn after
            // this block.
            canvas.save();
            canvas.translate(mX, mY); //容器的空间是从0开始的
            for (BdBlock iter : mBlockLst) {
                if (iter != null && !mReleased) {
                    iter.draw(canvas);
                }
            }
            canvas.restore();
        }
    }

    public void setBackground(Bitmap bgBitmap) {
        mBgBitmap = bgBitmap;
    }

    /**
     * Builds a background bitmap of the block's current size, truncated to whole pixels, and fills
     * it with the shared mask drawable. Bitmap.createBitmap rejects any side below 1, so mWidth
     * and mHeight must be at least 1 here.
     */
    public void setBackground() {
        int w = (int)mWidth;
        int h = (int)mHeight;
        mBgBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBgBitmap);
        Drawable drawable = PaintContext.Instance().getPicMaskBitmap(w, h);
        drawable.draw(canvas);
    }

    /**
     * Marks the whole subtree released so that draw becomes a no-op, then drops the style and
     * children. An exception from one child is swallowed so that the remaining children are still
     * released.
     */
    public void release() {
        mReleased = true;
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock iter : mBlockLst) {
                if (iter != null) {
                    try{
                        iter.release();
                    } catch (Exception e) {
                        //ignore.
                    }
                }
            }
        }
        mStyle = null;
        mBlockLst = null;
    }

    /**
     * 屏幕宽度变化后需要修改block的坐标
     */
    public void relayoutX4WidthChanged(float delta) {
        // Centre alignment is tested first, so a style with both the centre and right bits moves
        // by half. Example: with delta 100, a centred block at mX 20 moves to 70 and a
        // right-aligned one moves to 120. Each child receives the same delta.
        if (mStyle != null
                && (mStyle.text_align & BDBookStyle.TextAlign.CENTER.getValue()) == BDBookStyle.TextAlign.CENTER.getValue()) {
            mX = mX + delta/2;
        } else if (mStyle != null
                && (mStyle.text_align & BDBookStyle.TextAlign.RIGHT.getValue()) == BDBookStyle.TextAlign.RIGHT.getValue()) {
            mX = mX + delta;
        } else {
            //左边的不需要处理
        }
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                if (block != null) {
                    block.relayoutX4WidthChanged(delta);
                }
            }
        }
    }

    /**
     * Bottom moves by delta and top stays put; anything else, including no style, moves by half of
     * delta.
     */
    public void relayoutY4HeightChanged(float delta) {
        // Bottom is tested before top, so a style with both bits moves by the full delta. Example:
        // delta 40 moves a middle block from mY 10 to 30.
        if (mStyle != null
                && (mStyle.text_align & BDBookStyle.TextAlign.BOTTOM.getValue()) == BDBookStyle.TextAlign.BOTTOM.getValue()) {
            mY = mY + delta;
        } else if (mStyle != null
                && (mStyle.text_align & BDBookStyle.TextAlign.TOP.getValue()) == BDBookStyle.TextAlign.TOP.getValue()) {
            //顶部的不需要处理
        } else {
            mY = mY + delta/2;
        }
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                if (block != null) {
                    block.relayoutY4HeightChanged(delta);
                }
            }
        }
    }
    /**
     * Moves only this block; its children follow implicitly because their coordinates are relative
     * to it.
     */
    public void move(float xDelta, float yDelta) {
        mX = mX + xDelta;
        mY = mY + yDelta;
    }
    /**
     * 计算X轴空白的元素个数，用于在x轴上做均摊，主要用于左/右对齐时对齐两边
     */
    public int getXSpaceCount() {
        // Sums the counts over the subtree; in this class a block without children contributes 0.
        int spaceTotal = 0;
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                if (block != null) {
                    spaceTotal += block.getXSpaceCount();
                }
            }
        }
        return spaceTotal;
    }

    /**
     * @param avgWidth X轴均摊的宽度
     * @param startX 均摊时初始的值X
     */
    public void resetXWidth(float avgWidth , float startX) {
        // The base class only forwards the call; BdImageBlock overrides it to place itself at
        // startX.
        if (mBlockLst == null || mBlockLst.size() == 0) {
            return;
        }
        for (BdBlock block : mBlockLst) {
            if (block != null) {
                block.resetXWidth(avgWidth, startX);
            }
        }
    }

    /**
     * Grows this block by delta, then every ancestor below the root; the root's height is not
     * changed. Example: for a leaf inside a paragraph inside the root, with delta 12, the leaf and
     * the paragraph each grow by 12.
     */
    public void resetHeight(float delta) {
        mHeight += delta;
        if (mParent != null && !mParent.isRoot()) {
            mParent.resetHeight(delta);
        }
    }

    /**
     * 找到第一个矩形框包含该点的block的响应有效则返回
     */
    public boolean onClick(View v, float x, float y) {
        // Converts the point into this block's child coordinate space before testing the children.
        float xx = x - mX;
        float yy = y - mY;
        if (mBlockLst != null && mBlockLst.size() > 0) {
            // Walks the children from last to first so the block drawn on top answers first. The
            // search ends at the first child that contains the point and returns true. A block
            // without children returns false.
            for (int index = mBlockLst.size() - 1; index >= 0; index--) {
                BdBlock block = mBlockLst.get(index);
                if (block != null && block.inMyRange(xx, yy)
                        && block.onClick(v, xx, yy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects image blocks depth-first in child order. An image block adds itself, and its own
     * children are not searched.
     */
    public void getAllImageBlocks(ArrayList<BdBlock> lst) {
        if (this instanceof BdImageBlock) {
            lst.add(this);
        } else if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                if (block != null) {
                    block.getAllImageBlocks(lst);
                }
            }
        }
    }

    /**
     * Edges count as inside. x and y are in the parent's coordinate space, the same space as mX
     * and mY.
     */
    private boolean inMyRange (float x, float y) {
        if (x >= mX && x <= mX + mWidth
                && y >= mY && y <= mY + mHeight) {
            return true;
        } else {
            return false;
        }
    }

    // ---------------------- block 子元素相关方法 -----------------
    public int getChildrenCount() {
        return mBlockLst == null ? 0 : mBlockLst.size();
    }

    /**
     * Returns null for any index outside the list, including when the block has no children.
     */
    public BdBlock getChild(int index) {
        if (mBlockLst != null && mBlockLst.size() > 0
                && index >= 0 && index < mBlockLst.size()) {
            return mBlockLst.get(index);
        }
        return null;
    }

    /**
     * Sums child widths and ignores their positions and gaps, unlike recaculateWidth, which uses
     * the rightmost edge.
     */
    public float getChildrenWidth() {
        float width = 0;
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                width += block.mWidth;
            }
        }
        return width;
    }
    /**
     * 所有的子元素是否全部为图片
     */
    public boolean hasOnlyImageChildren() {
        // Children whose height is zero or less are ignored whatever their type. A block with no
        // children returns false.
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                if (!(block instanceof BdImageBlock) &&
                        block.mHeight > 0) {  //过滤掉高度为0的
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the same rule as hasOnlyImageChildren, testing for BdTextBlock instead.
     */
    public boolean hasOnlyTextChildren() {
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                if (!(block instanceof BdTextBlock) &&
                        block.mHeight > 0) {  //过滤掉高度为0的
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean isRoot() {
        if (mParent == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refuses a block whose rectangle overlaps any existing child, as judged by
     * BdBlockUtil.isCollision, and returns false without adding it. Callers must therefore set the
     * block's position and size before adding it. Blocks that only share an edge are accepted.
     */
    public boolean add(BdBlock block) {
        if (mBlockLst == null) {
            mBlockLst = new ArrayList<BdBlock>();
        }

        if (mBlockLst.size() > 0) {
            for (BdBlock tmpBlock : mBlockLst) {
                if (BdBlockUtil.isCollision(tmpBlock, block)) {
                    return false;
                }
            }
        }

        mBlockLst.add(block);
        return true;
    }

    /**
     * The height becomes the largest contribution of any child and is never below 0; with no
     * children it is 0. Example: an image at mY 10 with height 50 contributes 60 and a text block
     * of height 80 contributes 80, so mHeight becomes 80.
     */
    public void recaculateHeight() {
        float newHeight = 0;
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                if (!(block instanceof BdTextBlock)
                        && block.mY + block.mHeight > newHeight) { //非文本的高度是 y + h
                    newHeight = block.mY + block.mHeight;
                } else if (block instanceof BdTextBlock
                        && block.mHeight > newHeight) { //文本的高度是h
                    newHeight = block.mHeight;
                }
            }
            mHeight = newHeight;
        } else {
            mHeight = 0;
        }
    }

    /**
     * The width becomes the rightmost child edge, mX + mWidth. It is 0 when there are no children
     * or when every edge lies at or left of 0.
     */
    public void recaculateWidth() {
        float newWidth = 0;
        if (mBlockLst != null && mBlockLst.size() > 0) {
            for (BdBlock block : mBlockLst) {
                if (block.mX + block.mWidth > newWidth) {
                    newWidth = block.mX + block.mWidth;
                }
            }
            mWidth = newWidth;
        } else {
            mWidth = 0;
        }
    }

    /**
     * 返回block与最下面元素的间距
     */
    public float getMaxHeight(float bottomSpace, boolean isAll) { //bottomSpace表示他下面给的高度
        // Returns the space left between the last child's bottom, plus a spacing, and this block's
        // height, truncated toward zero. With no children it returns the full mHeight.
        float contentHeight = mHeight;
        if (mBlockLst == null || mBlockLst.size() == 0) {
            return contentHeight;
        }

        BdBlock lastBlock = mBlockLst.get(mBlockLst.size() - 1);
        float blockBottomSpace = 0;
        // Without a caller-supplied space, the block's paragraph spacing (when isAll is true) or
        // its line spacing is used.
        if (mStyle != null) {
            blockBottomSpace = isAll ? mStyle.text_para_spacing.value : mStyle.text_line_spacing.value;
        }

        // A positive bottomSpace replaces that spacing, but the last child's positive
        // margin_bottom is used instead when it is larger. Example: bottomSpace 10 with
        // margin_bottom 16 gives 16.
        if (bottomSpace > 0) {
            if (lastBlock.mStyle != null
                    && bottomSpace < lastBlock.mStyle.margin_bottom.value
                    && lastBlock.mStyle.margin_bottom.value > 0) {
                blockBottomSpace = lastBlock.mStyle.margin_bottom.value;
            } else {
                blockBottomSpace = bottomSpace;
            }
        }

        // Example: mHeight 500, last child at mY 400 with height 50, and spacing 20 give 30.
        contentHeight = (int)(mHeight - (lastBlock.mY + lastBlock.mHeight + blockBottomSpace));
        return contentHeight;
    }

    /**
     * With isLastLeaf true, measures the free space to the right of the last child; otherwise, the
     * space to the left of the first child. Both results subtract twice the word spacing, or 2
     * when no positive spacing is set. Example: mWidth 300, last child at mX 200 with width 80,
     * and word spacing 4 give 12. A block without children returns mWidth unchanged.
     */
    public float getLeftWidth(boolean isLastLeaf) {
        if (mBlockLst == null || mBlockLst.size() == 0) {
            return mWidth;
        }
        if (isLastLeaf) {
            BdBlock lastBlock = mBlockLst.get(mBlockLst.size() -1);
            float leftWidth = mWidth - lastBlock.mX - lastBlock.mWidth; //remove words space.
            leftWidth = leftWidth - (mStyle != null && mStyle.text_word_spacing.value > 0 ?
                    mStyle.text_word_spacing.value * 2 : 2);
            return leftWidth;
        } else {
            float leftWidth = mBlockLst.get(0).mX;
            leftWidth = leftWidth - (mStyle != null && mStyle.text_word_spacing.value > 0 ?
                    mStyle.text_word_spacing.value * 2 : 2);
            return leftWidth;
        }

    }
    /** 说明：找到最后元素的元素， 如果不存在子元素则返回自己 */
    public BdBlock getLastLeaf() {
        if (mBlockLst == null || mBlockLst.size() == 0) {
            return this;
        } else {
            return mBlockLst.get(mBlockLst.size() - 1).getLastLeaf();
        }
    }
}
