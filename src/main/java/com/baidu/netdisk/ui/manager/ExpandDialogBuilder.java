/*
 * Collects optional dialog settings through chained setters, each of which returns the builder,
 * then inflates one layout and applies those settings to an image, a content text, a sub-content
 * text, a confirm button, a second text link and a close icon. UNSET for resource ids and 0 for
 * text sizes mean the layout's own value stays; a text part with neither an id nor text is hidden.
 * show and create both go through build, which returns null for a null or finishing activity. The
 * click handlers read listener and dismissOnConfirm from the builder when clicked, so changing
 * them after build affects dialogs already built.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.component.base.R;

/**
 * 可定制版的图片弹窗构造器。
 *
 * @see com.baidu.netdisk.component.base.R.layout#dialog_normal_image_alert_layout 布局详情
 */
public class ExpandDialogBuilder {
    /**
     * Sentinel for every resource-id field and for contentGravity; build compares each field
     * against it before touching the view.
     */
    public final static int UNSET = -1;
    private Activity mActivity;

    private int imageResId = UNSET;
    private int subContentResId = UNSET;
    private int contentInfoResId = UNSET;
    private int confirmResId = UNSET;
    private int confirmBackgroundResId = UNSET;
    private int confirmTextColorResId = UNSET;
    /**
     * 0 keeps the layout size; any other value goes to Button.setTextSize(float), which treats it
     * as scaled sp, unlike the dip sizes below.
     */
    private int confirmTextSize = 0;
    private int chainResId = UNSET;
    private int chainTextColorResId = UNSET;
    private int cancelResId = UNSET;
    private int subContentColorResId = UNSET;
    private boolean subContentBold = false;
    /**
     * In dip; 0 keeps the layout size.
     */
    private int subContentTextSize = 0;
    private int contentInfoColorResId = UNSET;
    private int contentInfoTextSize = 0;
    /**
     * Applies to both the confirm button and the text link; the close icon dismisses whatever this
     * holds.
     */
    private boolean dismissOnConfirm = true;

    private String subContentText;
    private String confirmText;
    private String chainText;
    private String mContentText; // 未设置中心内容资源和文本时使用的文案
    /**
     * When both this and contentInfoResId are set, this text wins.
     */
    private String contentInfoText;
    private String imagePath;
    /**
     * A non-empty URL takes priority over both imagePath and imageResId.
     */
    private String imageUrl;
    private NewExpandDialogCtrListener listener;
    private boolean mCancelable = true;
    /**
     * When left UNSET, the URL loads without a placeholder.
     */
    private int imagePlaceholderResId = UNSET;

    public ExpandDialogBuilder setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ExpandDialogBuilder setSubContentResId(int subContentResId) {
        this.subContentResId = subContentResId;
        return this;
    }

    public ExpandDialogBuilder setContentInfoResId(int contentInfoResId) {
        this.contentInfoResId = contentInfoResId;
        return this;
    }

    public ExpandDialogBuilder setContentInfoText(String contentInfoText) {
        this.contentInfoText = contentInfoText;
        return this;
    }

    public ExpandDialogBuilder setConfirmResId(int confirmResId) {
        this.confirmResId = confirmResId;
        return this;
    }

    public ExpandDialogBuilder setConfirmBackgroundResId(int confirmBackgroundResId) {
        this.confirmBackgroundResId = confirmBackgroundResId;
        return this;
    }

    public ExpandDialogBuilder setConfirmTextColorResId(int confirmTextColorResId) {
        this.confirmTextColorResId = confirmTextColorResId;
        return this;
    }

    public ExpandDialogBuilder setConfirmTextSize(int confirmTextSize) {
        this.confirmTextSize = confirmTextSize;
        return this;
    }

    public ExpandDialogBuilder setChainResId(int chainResId) {
        this.chainResId = chainResId;
        return this;
    }

    public ExpandDialogBuilder setChainTextColorResId(int chainTextColorResId) {
        this.chainTextColorResId = chainTextColorResId;
        return this;
    }

    public ExpandDialogBuilder setCancelResId(int cancelResId) {
        this.cancelResId = cancelResId;
        return this;
    }

    public ExpandDialogBuilder setSubContentText(String subContentText) {
        this.subContentText = subContentText;
        return this;
    }

    public ExpandDialogBuilder setSubContentColorResId(int subContentColorResId) {
        this.subContentColorResId = subContentColorResId;
        return this;
    }

    public ExpandDialogBuilder setSubContentBold(boolean subContentBold) {
        this.subContentBold = subContentBold;
        return this;
    }

    public ExpandDialogBuilder setSubContentTextSize(int subContentTextSize) {
        this.subContentTextSize = subContentTextSize;
        return this;
    }

    public ExpandDialogBuilder setContentInfoTextSize(int contentInfoTextSize) {
        this.contentInfoTextSize = contentInfoTextSize;
        return this;
    }

    public ExpandDialogBuilder setContentInfoColorResId(int contentInfoColorResId) {
        this.contentInfoColorResId = contentInfoColorResId;
        return this;
    }

    /**
     * Used only when neither contentInfoResId nor contentInfoText is set.
     */
    public ExpandDialogBuilder setContentText(String contentText) {
        mContentText = contentText;
        return this;
    }

    public ExpandDialogBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ExpandDialogBuilder setChainText(String chainText) {
        this.chainText = chainText;
        return this;
    }

    public ExpandDialogBuilder setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    /**
     * Pass UNSET as placeholderResId to load the URL with no placeholder.
     */
    public ExpandDialogBuilder setImageUrl(String imageUrl, int placeholderResId) {
        this.imageUrl = imageUrl;
        this.imagePlaceholderResId = placeholderResId;
        return this;
    }

    public ExpandDialogBuilder setListener(NewExpandDialogCtrListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * false keeps the dialog open after confirm and link clicks; the close icon still dismisses
     * it.
     */
    public ExpandDialogBuilder setDismissOnConfirm(boolean confirm) {
        dismissOnConfirm = confirm;
        return this;
    }

    // The names another version's callers (the file preview page) set the same parts by: the
    // icon, the confirm button's background, text colour and text, the content text and its
    // gravity, the close icon, and the second button's text and colour.
    private int contentGravity = UNSET;

    public ExpandDialogBuilder setIcon(int resId) {
        return setImageResId(resId);
    }

    public ExpandDialogBuilder setBackground(int resId) {
        return setConfirmBackgroundResId(resId);
    }

    public ExpandDialogBuilder setTextColor(int resId) {
        return setConfirmTextColorResId(resId);
    }

    public ExpandDialogBuilder setCloseIcon(int resId) {
        return setCancelResId(resId);
    }

    /**
     * Same target as setContent(String); if both are used, the String text is shown.
     */
    public ExpandDialogBuilder setContent(int resId) {
        return setContentInfoResId(resId);
    }

    public ExpandDialogBuilder setGravity(int gravity) {
        contentGravity = gravity;
        return this;
    }

    public ExpandDialogBuilder setOpenText(int resId) {
        return setConfirmResId(resId);
    }

    /**
     * Sets the second text link, not the close icon; its click calls onSecondConfirmClick.
     */
    public ExpandDialogBuilder setCancelText(int resId) {
        return setChainResId(resId);
    }

    /**
     * Takes a color resource id, resolved with ContextCompat.getColor at build time.
     */
    public ExpandDialogBuilder setCancelColor(int resId) {
        return setChainTextColorResId(resId);
    }

    // The names the delete dialog's recycle-bin guide sets them by: the top image, the content
    // text, the confirm button's text and background; show builds and shows the dialog.
    public ExpandDialogBuilder setTopImage(int resId) {
        return setImageResId(resId);
    }

    public ExpandDialogBuilder setContent(String text) {
        return setContentInfoText(text);
    }

    public ExpandDialogBuilder setConfirmText(int resId) {
        return setConfirmResId(resId);
    }

    public ExpandDialogBuilder setConfirmBackground(int resId) {
        return setConfirmBackgroundResId(resId);
    }

    /**
     * Returns null without showing anything when build refuses the activity.
     */
    public Dialog show(Activity activity) {
        Dialog dialog = build(activity);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Builds without showing; the caller calls show on the result, which may be null.
     */
    public Dialog create(Activity activity) {
        return build(activity);
    }

    /**
     * Governs the back key only; build always disables cancelling by touching outside.
     */
    public ExpandDialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public Dialog build(Activity activity) {
        // A null or finishing activity cannot host a new dialog window, so null is returned and
        // callers must check for it.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the full-size layout params are given later in setContentView.
        View view = factory.inflate(R.layout.dialog_normal_image_alert_layout, null);

        // 设置图片
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_content_image);
        // Image priority: URL first; otherwise the resource id is set, then loadImagePath may
        // replace it with a decoded file.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imagePlaceholderResId != UNSET) {
                ImageLoader.getInstance().displayImageWithPlaceholder(imageUrl, imagePlaceholderResId, imageView, false);
            } else {
                ImageLoader.getInstance().displayImage(imageUrl, imageView);
            }
        } else {
            imageView.setImageResource(imageResId);
            loadImagePath(activity, imageView);
        }
        TextView subContentView = (TextView) view.findViewById(R.id.sub_content);
        TextView contentInfoView = (TextView) view.findViewById(R.id.content_info);
        Button confirmButton = (Button) view.findViewById(R.id.button_confirm);
        TextView chainView = (TextView) view.findViewById(R.id.text_chain);
        ImageView cancelView = (ImageView) view.findViewById(R.id.dialog_cancel);

        // 中心内容
        if (contentInfoResId != UNSET || !TextUtils.isEmpty(contentInfoText)) {
            contentInfoView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(contentInfoText)) {
                contentInfoView.setText(contentInfoResId);
            } else {
                contentInfoView.setText(contentInfoText);
            }
        } else if (!TextUtils.isEmpty(mContentText)) {
            contentInfoView.setVisibility(View.VISIBLE);
            contentInfoView.setText(mContentText);
        } else {
            contentInfoView.setVisibility(View.GONE);
        }

        // Gravity, color and size are applied even when the view was hidden above.
        if (contentGravity != UNSET) {
            contentInfoView.setGravity(contentGravity);
        }
        if (contentInfoColorResId != UNSET) {
            contentInfoView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),
                    contentInfoColorResId));
        }
        if (contentInfoTextSize != 0) {
            // Example: 14 gives 14dp, not affected by the user's font scale the way sp would be.
            contentInfoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentInfoTextSize);
        }

        // 设置副内容
        if (subContentResId != UNSET) {
            subContentView.setVisibility(View.VISIBLE);
            subContentView.setText(subContentResId);
        } else if (!TextUtils.isEmpty(subContentText)) {
            subContentView.setVisibility(View.VISIBLE);
            subContentView.setText(subContentText);
        } else {
            subContentView.setVisibility(View.GONE);
        }
        if (subContentColorResId != UNSET) {
            subContentView.setTextColor(ContextCompat.getColor(activity.getApplicationContext()
                    , subContentColorResId));
        }
        if (subContentBold) {
            subContentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (subContentTextSize != 0) {
            subContentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subContentTextSize);
        }

        // 设置确定按钮
        if (confirmResId != UNSET) {
            confirmButton.setText(confirmResId);
            applyConfirmStyle(activity, confirmButton);
        } else if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
            applyConfirmStyle(activity, confirmButton);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        if (confirmTextSize != 0) {
            confirmButton.setTextSize(confirmTextSize);
        }
        // The listener and dismissOnConfirm are read at click time, not captured at build time.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOkBtnClick();
                }
                if (dismissOnConfirm) {
                    dialog.dismiss();
                }
            }
        });

        // 设置链接文本
        if (chainResId != UNSET) {
            chainView.setVisibility(View.VISIBLE);
            chainView.setText(chainResId);
            if (chainTextColorResId != UNSET) {
                chainView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),
                        chainTextColorResId));
            }
        } else if (!TextUtils.isEmpty(chainText)) {
            chainView.setVisibility(View.VISIBLE);
            chainView.setText(chainText);
            if (chainTextColorResId != UNSET) {
                chainView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),
                        chainTextColorResId));
            }
        } else {
            chainView.setVisibility(View.GONE);
        }
        // Attached even when the link is GONE; a gone view receives no clicks.
        chainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSecondConfirmClick();
                }
                if (dismissOnConfirm) {
                    dialog.dismiss();
                }
            }
        });

        if (cancelResId != UNSET) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setImageResource(cancelResId);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        // Always dismisses, after telling the listener, whatever dismissOnConfirm holds.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelBtnClick();
                }
                dialog.dismiss();
            }
        });

        // MATCH_PARENT in both directions lets the layout's own root decide where the card sits
        // within the dialog window.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        // Touching outside never cancels; the back key follows mCancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(mCancelable);
        return dialog;
    }

    /**
     * Called only from the two branches that gave the button text, so a hidden button is never
     * restyled.
     */
    private void applyConfirmStyle(Activity activity, Button button) {
        button.setVisibility(View.VISIBLE);
        if (confirmBackgroundResId != UNSET) {
            button.setBackgroundResource(confirmBackgroundResId);
        }
        if (confirmTextColorResId != UNSET) {
            button.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),
                    confirmTextColorResId));
        }
    }

    /**
     * Decodes the whole file at full size on the calling thread, scales it to the width of
     * R.dimen.dialog_vip_guide_with and falls back to imageResId when decoding or scaling yields
     * null.
     */
    private void loadImagePath(Activity activity, ImageView contentImageView) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
        Bitmap bm = null;
        if (null != decodeFile) {
            //得到与布局一致的bitmap
            Resources resources = activity.getResources();
            float width = resources.getDimension(R.dimen.dialog_vip_guide_with);
            bm = scaleBitmap(activity.getApplicationContext(), decodeFile, width);
            if (null != bm) {
                contentImageView.setImageBitmap(bm);
            }
        }
        // Re-applies imageResId so a failed decode leaves the resource image rather than nothing.
        if (decodeFile == null || bm == null) {
            contentImageView.setImageResource(imageResId);
        }
    }

    /**
     * 按照给定宽度计算缩放比例，再设置宽高
     *
     * @param context 上下文环境
     * @param bitmap 位图
     * @param deviceWidth 设置宽度
     */
    private Bitmap scaleBitmap(Context context, Bitmap bitmap, float deviceWidth) {
        // Scales uniformly so the aspect ratio holds. Example: a 600x300 bitmap with deviceWidth
        // 300 gives scale 0.5 and a 300x150 result.
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale = deviceWidth / width;
        matrix.postScale(scale, scale);
        // The last argument turns on filtering, which smooths the result when scaling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int)width, (int)height, matrix, true);
        // Marking the bitmap with the screen density keeps it from being density-scaled a second
        // time when drawn.
        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        return bitmap;
    }
}
