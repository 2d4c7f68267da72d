/*
 * Wraps a bookshelf entity as a shelf item of view type 2 with its own selection flag. It reads
 * the entity's remaining time and rule state, falling back to 0 or false when the entity or its
 * rule is null.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;
import com.baidu.searchbox.novel.granary.data.entity.NovelShelfEntity;

public class LimitFreeInfo extends ShelfItem {

    private  NovelShelfEntity entity;

    private boolean mIsSelected;


    @Override
    public int getViewType() {
        return 2;
    }

    public LimitFreeInfo(NovelShelfEntity entity) {
        this.entity = entity;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    /**
     * Returns the entity's remaining time rather than any count of entities, and 0 when no entity
     * is held.
     */
    public int getEntityCount() {
        if (entity != null) {
            return entity.getRemainTime();
        } else {
            return 0;
        }
    }

    public NovelShelfEntity getEntity() {
        return entity;
    }

    public boolean isEntityEnabled() {
        if (entity != null && entity.getRule() != null) {
            return entity.getRule().isEnabled();
        }
        return false;
    }
}
