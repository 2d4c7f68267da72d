/*
 * Binding for the recycle bin list layout, exposing its content frame and its root linear layout
 * as fields. Overloads without a binding component pass DataBindingUtil's default component to the
 * overloads that take one. The overloads that take no parent inflate without attaching. bind wraps
 * a view that was already inflated from that layout.
 */
package com.baidu.recyclebin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.R;

public abstract class RecycleBinListActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout container;

    /**
     * Fields are set after the base constructor, which receives the root view and count of
     * observed fields.
     */
    protected RecycleBinListActivityBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentFrame, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.container = container;
    }

    @NonNull
    public static RecycleBinListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleBinListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on recycle_bin_list_activity being bound to a subclass of this type.
        return (RecycleBinListActivityBinding) inflateInternal(inflater, R.layout.recycle_bin_list_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecycleBinListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleBinListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Always inflates with no parent and unattached, so the caller must add the root view
        // itself.
        return (RecycleBinListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_bin_list_activity, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a recycle_bin_list_activity layout for the cast in the
     * two-argument bind to hold.
     */
    public static RecycleBinListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleBinListActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RecycleBinListActivityBinding)bind(bindingComponent, view, R.layout.recycle_bin_list_activity);
    }
}
