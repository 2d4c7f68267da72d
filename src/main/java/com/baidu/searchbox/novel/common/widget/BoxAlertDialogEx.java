/*
 * Extends the account module's alert dialog builder so a caller can add a small tappable icon in
 * the dialog's top-right corner. setIconListen stores an OnDismissListener, and show builds and
 * adds the icon only when one is set, before handing off to the base show; so setIconListen must
 * be called before show. Tapping the icon calls that listener's onDismiss with the builder's
 * dialog and does nothing else.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.account.base.BoxAlertDialog;

public class BoxAlertDialogEx {

    public static class BuilderEx extends BoxAlertDialog.Builder {

        private Context mContext;

        private DialogInterface.OnDismissListener mIconClick;

        public BuilderEx(Context activity) {
            super(activity);
            mContext = activity;
        }

        /**
         * Returns the base Builder type, so a chained call after this one cannot reach BuilderEx
         * methods without a cast.
         */
        public BoxAlertDialog.Builder setIconListen(DialogInterface.OnDismissListener
                                                            iconListen) {
            mIconClick = iconListen;
            return this;
        }

        @Override
        public BoxAlertDialog show(boolean isNightModel) {
            if (mIconClick != null) {
                setRightUpIcon(isNightModel);
            }

            return super.show(isNightModel);
        }

        private void setRightUpIcon(boolean isNightModel) {
            try {
                //layout params that defined the position,width,height of
                // right up dialog icon
                RelativeLayout.LayoutParams rlp = new RelativeLayout
                        .LayoutParams(
                        DeviceUtil.ScreenInfo.dp2px(mContext, 15),
                        DeviceUtil.ScreenInfo.dp2px(mContext, 15));

                // Gives the icon a 15x15 dp box placed 18 dp below the top and 15 dp in from the
                // right edge of the dialog layout.
                rlp.setMargins(0, DeviceUtil.ScreenInfo.dp2px(mContext, 18), DeviceUtil.ScreenInfo
                        .dp2px(mContext, 15), 0);

                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                ImageView iconView = new ImageView(mContext);
                if (isNightModel) {
                    iconView.setImageResource(R.drawable
                            .novel_shelf_ad_close_day);
                } else {
                    iconView.setImageResource(R.drawable
                            .novel_shelf_ad_close_night);
                }
                // Adds the icon to the dialog layout the base builder holds; any exception while
                // building or adding it is printed, and show still goes on without the icon.
                mDialogElement.mDialogLayout.addView(iconView, rlp);

                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIconClick != null) {
                            // mDialog is read when the icon is tapped, not when this listener is
                            // created.
                            mIconClick.onDismiss(mDialog);
                        }
                    }
                });
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

    }
}
