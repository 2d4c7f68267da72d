/*
 * A search field built on an auto-complete text box with a delete button: each constructor
 * installs the search-box delete drawable, and the tap region counted as the delete icon is
 * widened. Without a style argument it uses the searchEditTextStyle theme attribute.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.netdisk.component.base.R;

public final class SearchBox extends AutoCompleteTextWithDeleteButton {

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.searchEditTextStyle);
    }

    public SearchBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setDeleteIcon(R.drawable.search_box_delete);
    }
    
    /**
     * Only the left compound drawable is touched, and only if one is set; the level lets a
     * level-aware drawable change how it looks.
     */
    public void setLeftIcon(int level){
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null) {
            drawables[0].setLevel(level);  
        } 
    }
    
    private void setDeleteIcon(int id) {
        mDelete = getResources().getDrawable(id);
        setIcon(mDelete);
        updateDeleteIcon();
    }

    @Override
    protected boolean isOnDelete(int x, int y) {
        this.requestFocus();

        int tolerance = mIconWidth/2; // Increase the touch area

        // Example: width 300, right padding 10, icon width 20 gives center 270 and tolerance 10,
        // so any touch with x from 260 to 300, at any height, counts as a delete tap.
        int center = this.getWidth() - mIconWidth - this.getPaddingRight();

        int deleteRegionStartX = center - tolerance;
        int deleteRegionEndX = center + mIconWidth + tolerance;

        int height = this.getHeight();
        Rect deleteRect = new Rect(deleteRegionStartX, 0, deleteRegionEndX,
                height);

        if (deleteRect.contains(x, y)) {
            return true;
        }

        return false;
    }

}
