/*
 * Row view that inflates its layout into itself when constructed and exposes the icon, file-name
 * and indicator children for an adapter to fill.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.filesystemcommon.R;

/**
 * listview的条目，显示图标、文件名和指示图标
 */
public class NoCheckableItemView extends RelativeLayout {

    private ImageView mIcon;

    private TextView mTextViewFileName;

    private ImageView mIndicator;

    public NoCheckableItemView(Context context) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and the lookups below can find them.
        mInflater.inflate(R.layout.item_no_checkable, this, true);

        // These lookups depend on the ids image1, text1 and image2 being present in
        // item_no_checkable.
        mIcon = (ImageView) findViewById(R.id.image1);
        mTextViewFileName = (TextView) findViewById(R.id.text1);
        mIndicator = (ImageView) findViewById(R.id.image2);
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public ImageView getIndicator() {
        return mIndicator;
    }

    public TextView getTextViewFileName() {
        return mTextViewFileName;
    }
}
