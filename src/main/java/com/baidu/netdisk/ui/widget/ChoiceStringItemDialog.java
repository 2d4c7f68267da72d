package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * A dialog that lets the user pick one text of a list, the current one checked; a pick closes it.
 */
public class ChoiceStringItemDialog {

    /** Hears the picked item: its index and its text. */
    public interface OnItemClickListener {
        void onItemClick(int which, String item);
    }

    public static class Builder {

        private final Activity mActivity;

        private int mTitleRes;

        private List<String> mItems;

        private String mSelectedItem;

        private OnItemClickListener mListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(int titleRes) {
            mTitleRes = titleRes;
            return this;
        }

        public Builder setItems(List<String> items) {
            mItems = items;
            return this;
        }

        public Builder setSelectedItem(String item) {
            mSelectedItem = item;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public AlertDialog show() {
            final String[] items = mItems == null ? new String[0] : mItems.toArray(new String[0]);
            int checked = mItems == null ? -1 : mItems.indexOf(mSelectedItem);
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            if (mTitleRes != 0) {
                builder.setTitle(mTitleRes);
            }
            builder.setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(which, items[which]);
                    }
                }
            });
            return builder.show();
        }
    }
}
