/*
 * Builds a checkable row from an inflated layout that holds a text label and an image button, and
 * both the row and the button send their clicks to this view. A click flips the checked flag and
 * reports the new value, together with the id given in setListener, but it does not redraw the
 * image. setCheckedAndEnable sets both flags, enables or disables the clickable views and picks
 * the image from the array given to setResourcesCheckedFirst, so that array must be set before it
 * is called.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.widget.R;

/**
 * 采用一个TextView和一个ImageButton构造而成的可勾选自定义布局。
 */
public class ListItemCheckLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * 左侧的文本栏。
     */
    private TextView title;

    /**
     * Image button that shows the state image; it is also clickable and toggles the row like the
     * row itself.
     */
    private ImageButton controller;

    private RelativeLayout textCheckLayout;

    private LayoutInflater viewInflater;

    private ItemCheckListener listener;

    /**
     * Id passed back unchanged to the listener, so one listener can tell several rows apart.
     */
    private int myId;

    private boolean isChecked = false;

    /**
     * Chooses between the second and third image, and decides whether the row and button accept
     * clicks at all.
     */
    private boolean isClickable = false;

    // 按顺序依次为：选中、未选中可点击、未选中不可点击 三种状态的图片资源
    private int[] resources;

    public interface ItemCheckListener {
        public void onItemChecked(boolean isChecked, int id);
    }

    public ListItemCheckLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        viewInflater = LayoutInflater.from(context);
        setupUi();
    }

    public ListItemCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewInflater = LayoutInflater.from(context);
        setupUi();
    }

    public ListItemCheckLayout(Context context) {
        super(context);

        viewInflater = LayoutInflater.from(context);
        setupUi();
    }

    private void setupUi() {
        if (viewInflater == null) {
            return;
        }

        View view = viewInflater.inflate(R.layout.text_checkbox_layout, this);
        textCheckLayout = (RelativeLayout) view.findViewById(R.id.text_check_layout);
        textCheckLayout.setOnClickListener(this);
        title = (TextView) view.findViewById(R.id.list_item_text);
        controller = (ImageButton) view.findViewById(R.id.list_item_controller);
        controller.setOnClickListener(this);
    }

    public void setResourcesCheckedFirst(int[] resources) {
        this.resources = resources;
    }

    /**
     * Picks the image id from the state and falls back when the array is short. With {a, b}:
     * checked gives a, unchecked and clickable gives b, and unchecked and not clickable finds no
     * third entry and also gives b. With an empty array every state gives -1.
     */
    private int getDrawable() {
        if (isChecked && resources.length > 0) {
            return resources[0];
        }
        if (!isChecked && isClickable && resources.length > 1) {
            return resources[1];
        }
        if (!isChecked && !isClickable && resources.length > 2) {
            return resources[2];
        }
        if (!isChecked && !isClickable && resources.length > 1) {
            return resources[1];
        }
        return -1;
    }

    public void setListener(ItemCheckListener itemCheckListener, int id) {
        listener = itemCheckListener;
        myId = id;
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    private void setCheckable() {
        // When no image fits, the button keeps the image it already had.
        if (controller == null || getDrawable() == -1) {
            return;
        }
        // The background is cleared so that only the state image is drawn.
        controller.setBackgroundDrawable(null);
        controller.setImageResource(getDrawable());
    }

    /**
     * Disabling both views stops onClick from firing, so a row that is not clickable cannot
     * toggle.
     */
    private void setEnable(boolean enable) {
        controller.setEnabled(enable);
        textCheckLayout.setEnabled(enable);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCheckedAndEnable(boolean isChecked, boolean isClickable) {
        this.isChecked = isChecked;
        this.isClickable = isClickable;
        setEnable(isClickable);
        setCheckable();
    }

    @Override
    public void onClick(View view) {
        // Only the flag changes here; the shown image stays until setCheckedAndEnable is called
        // again.
        isChecked = !isChecked;

        if (listener != null) {
            listener.onItemChecked(isChecked, myId);
        }
    }
}
