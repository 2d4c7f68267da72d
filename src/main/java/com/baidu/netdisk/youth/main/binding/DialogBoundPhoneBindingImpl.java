/*
 * Concrete binding for dialog_bound_phone. It resolves the layout's views once by id and tracks a
 * dirty flag, but it binds no variables, so executeBindings only clears that flag.
 */
package com.baidu.netdisk.youth.main.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.youth.main.R;

public class DialogBoundPhoneBindingImpl extends DialogBoundPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root view,
        // so nine ids plus the root make up the ten slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.tv_unbound_title, 2);
        sViewsWithIds.put(R.id.tv_secondphone_title, 3);
        sViewsWithIds.put(R.id.tv_unbound_desc, 4);
        sViewsWithIds.put(R.id.tv_secondphone_desc, 5);
        sViewsWithIds.put(R.id.iv_banner, 6);
        sViewsWithIds.put(R.id.tv_bound_account, 7);
        sViewsWithIds.put(R.id.tv_unbound_change_account, 8);
        sViewsWithIds.put(R.id.tv_secondphone_skip_bound, 9);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public DialogBoundPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must match sViewsWithIds. For example, tv_bound_account was put at 7, so
     * bindings[7] becomes boundAccountText.
     */
    private DialogBoundPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.baidu.netdisk.ui.view.widget.UIImageView) bindings[6]
            , (com.baidu.netdisk.ui.view.widget.UIImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks bindings as pending so the first rebind runs; mDirtyFlags starts at -1, which is
        // already nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the instance lock, because hasPendingBindings and executeBindings read
                // and clear the same flag.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
