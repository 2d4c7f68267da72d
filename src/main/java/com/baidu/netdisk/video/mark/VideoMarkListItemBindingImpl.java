/*
 * Concrete binding for a video mark row. It tracks which variables changed in a bit set and copies
 * only the affected values into views. setEditMode and setVideoMark store their value, set their
 * dirty bit and request a rebind. executeBindings then takes and clears the bits under the lock,
 * updates the icon visibility for edit mode, and sets the description and time texts for the mark.
 */
package com.baidu.netdisk.video.mark;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baidu.netdisk.video.BindingIds;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark;

public class VideoMarkListItemBindingImpl extends VideoMarkListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions get fixed slots 5 to 8 in the nine-slot bindings
        // array; slots 0 to 4 hold the root, the two texts and the side icons, as the constructor
        // casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mark_view, 5);
        sViewsWithIds.put(R.id.mark_time_container, 6);
        sViewsWithIds.put(R.id.mark_icon, 7);
        sViewsWithIds.put(R.id.vertical_line, 8);
    }

    public VideoMarkListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoMarkListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.baidu.netdisk.ui.view.widget.UISVGView) bindings[4]
            , (com.baidu.netdisk.ui.view.widget.UISVGView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.baidu.netdisk.ui.view.widget.UISVGView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        // Binding tags are cleared once the views are mapped, and setRootTag links the root view
        // to this binding.
        this.markLeftIcon.setTag(null);
        this.markRightIcon.setTag(null);
        this.markRoot.setTag(null);
        this.markDesc.setTag(null);
        this.markTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty flags start with every bit set, but the constructor calls this method,
                // which narrows them to the invalidate-all bit 0x4. That bit falls inside both the
                // 0x5 and 0x6 masks, so the first pass writes visibility and both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.isEditMode == variableId) {
            // The cast unboxes a Boolean, so a null value throws NullPointerException; ids other
            // than these two return false and change nothing.
            setEditMode((boolean) variable);
        }
        else if (BindingIds.videoMark == variableId) {
            setVideoMark((VideoMark) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditMode(boolean EditMode) {
        this.mIsEditMode = EditMode;
        synchronized(this) {
            // Bit 0x1 marks edit mode as changed. For example, setEditMode(true) alone makes the
            // next pass set both side icons VISIBLE and leaves the texts unchanged, because 0x1 &
            // 0x6 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.isEditMode);
        super.requestRebind();
    }

    @Override
    public void setVideoMark(VideoMark videoMark) {
        this.videoMark = videoMark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.videoMark);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset inside the lock, so a setter that runs during the pass
        // leaves a fresh bit for a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEditMode = mIsEditMode;
        java.lang.String videoMarkMarkTime = null;
        java.lang.String videoMarkDesc = null;
        int isEditModeViewVISIBLEViewGONE = 0;
        com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark videoMark = this.videoMark;

        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(isEditMode) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isEditMode ? View.VISIBLE : View.GONE
                isEditModeViewVISIBLEViewGONE = ((isEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null mark both texts stay null, so the text views are set to null.
                if (videoMark != null) {
                    // read videoMark.markTime
                    videoMarkMarkTime = videoMark.getMarkTime();
                    // read videoMark.desc
                    videoMarkDesc = videoMark.getDesc();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both side icons share one visibility: VISIBLE in edit mode and GONE otherwise, so
            // they take no layout space outside edit mode.
            this.markLeftIcon.setVisibility(isEditModeViewVISIBLEViewGONE);
            this.markRightIcon.setVisibility(isEditModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.markDesc, videoMarkDesc);
            TextViewBindingAdapter.setText(this.markTime, videoMarkMarkTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can trigger a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEditMode
        flag 1 (0x2L): videoMark
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
