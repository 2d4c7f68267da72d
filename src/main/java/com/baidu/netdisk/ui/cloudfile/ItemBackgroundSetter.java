package com.baidu.netdisk.ui.cloudfile;

import android.graphics.Color;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Takes the highlight off a row that a list located for the user, once it has been shown long
 * enough (posted with a delay).
 */
public class ItemBackgroundSetter implements Runnable {

    private final WeakReference<View> mView;

    public ItemBackgroundSetter(View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void run() {
        View view = mView.get();
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
