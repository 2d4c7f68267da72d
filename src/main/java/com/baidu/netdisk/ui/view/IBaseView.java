/*
 * Contract for a view that can hand back its host Activity.
 */
package com.baidu.netdisk.ui.view;

import android.app.Activity;

public interface IBaseView {
    Activity getActivity();
}
