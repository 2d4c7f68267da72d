/*
 * Builds and shows a centered dialog from values gathered in NewVersionDialogBuilder: title text
 * or image, subtitle, body text, a two-button row or a single button, a set-default checkbox, a
 * close icon, a custom layout slot and a grid of images loaded by URL. The builder's show()
 * constructs a NewVersionDialog. Its constructor inflates one fixed layout, shows only the
 * sections whose values are present, copies the listeners into fields and wires cancel and key
 * handling. Click handlers read those fields at click time. Every user close funnels into
 * notifyCloseDialogByUser.
 */
package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版样式对话框，属性通过 NewVersionDialogBuilder 按需设置
 * <pre>
 * title、subTitle 可以字符串或者Image二选一
 * cancelListener, confirmListener: 按钮监听
 * checkBoxListener: setDefault选项监听，可通过isSetDefaultChecked获取选中状态
 * closeImageVisible: 右上角关闭图标开关
 * customViewResId: 自定义view
 * setSingleConfirmText ： 下面只有一个单独的按钮，监听为singleConfirmListener
 * setOnShowListener / setOnDismissListener ： 参考Dialog onshow / dismiss，需要此类型监听可以调用
 * setCancelShowDialogListener ： 用户关闭对话框的回调（包括右上角关闭按钮、返回键、点击窗口外侧）
 * setBottomTitleListener : 设置底部文字监听
 * setBottomTitle : 设置底部文字
 * </pre>
 */
public class NewVersionDialog {
    private static final String TAG = "NewVersionDialog";

    private static final int defaultImageResId = R.drawable.default_user_head_icon;

    // 如果没设置ImageLoader，使用默认实现
    private static final ImageLoader defaultImageLoader = new ImageLoader() {
        @Override
        public void load(ImageView target, String url) {
            // Passes defaultImageResId in each of the three resource-id slots; loadImage uses this
            // only when the builder supplied no ImageLoader.
            com.baidu.netdisk.base.imageloader.ImageLoaderHelper.getInstance().displayImage(url,
                        defaultImageResId, defaultImageResId, defaultImageResId, true, target, null);
        }
    };

    /**
     * 提供给外部获取数据图片的方法
     */
    public interface ImageLoader {
        /**
         * Called with either the title image view or a grid cell, plus the URL taken from the
         * builder; the implementation fills the view itself.
         */
        void load(ImageView target, String url);
    }

    // 外部初始化中传进来的组件
    private Activity mActivity;
    /**
     * The platform dialog that is actually shown; the builder's show() returns this instance and
     * dismiss() acts on it.
     */
    private Dialog mDialog;
    /**
     * May be null, in which case loadImage falls back to defaultImageLoader.
     */
    private ImageLoader imageLoader;

    // 标题，支持图片/文字动态设置
    private View titleContainer;
    private TextView mTitle;
    private ImageView titleImage;

    // 副标题（建议标题）
    private TextView mSubTitle;

    // 内容描述
    private TextView contentText;

    // 底部文字
    private TextView bottomTitle;

    // 底部两个button,有些情况只有一个按钮，另一种设计
    private View bottomTwoButtonLayout;
    private Button cancelButton;
    private Button confirmButton;
    private Button singleConfirmButton;
    private View defaultCheckLayout;
    private TextView setDefaultText;
    private CheckBox mCheckBox;
    /**
     * Has a click handler only when closeImageVisible was set in the builder.
     */
    private ImageView mImageCloseView;
    private View mOneButtonLayout;
    private FrameLayout mCustomLayout;
    /**
     * The constructor replaces the 3-column layout manager set in initImageList according to the
     * number of images.
     */
    private RecyclerView imageList;
    private ImageGridAdapter imageAdapter;

    // 按钮监听
    private OnClickListener cancelListener;
    /**
     * These are read when a view is clicked, not when handlers are attached, so they can be
     * assigned after initDialogView; a null listener is skipped.
     */
    private OnClickListener confirmListener;
    private OnClickListener bottomTitleListener;
    private OnClickListener singleConfirmListener;
    private OnCheckBoxChangeListener checkBoxListener;
    private OnItemClickListener itemClickListener;

    // 用户关闭对话框的监听
    private OnCancelShowDialogListener cancelShowDialogListener;

    // 自定义layout 创建view的listener
    private OnCreateCustomViewListener customViewListener;

    /**
     * 点击事件监听
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * item点击事件监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped image at tap time; the dialog has already
         * been dismissed when this runs.
         */
        void onItemClick(int position);
    }

    /**
     * 自定义创建view监听
     */
    public interface OnCreateCustomViewListener {
        /**
         * Receives the value that inflate returns with the placeholder as root, which is the
         * placeholder FrameLayout now holding the inflated content.
         */
        void onCreateCustomView(View viewInflated);
    }

    /**
     * CheckBox状态事件监听
     */
    public interface OnCheckBoxChangeListener {
        /**
         * Fires for taps on the checkbox itself and also for taps on the set-default label,
         * because the label toggles the checkbox.
         */
        void onChange(boolean checked);
    }

    /**
     * Called when the user closes the dialog with the close icon, the back key or an outside
     * touch, but not when a button or image tap closes it.
     */
    public interface OnCancelShowDialogListener {
        void onCancelByUser();
    }

    /**
     * NewVersionDialog构造方法，其它属性通过builder点出
     */
    private NewVersionDialog(NewVersionDialogBuilder b) {
        mActivity = b.activity;
        // The theme is fixed here; the window's gravity and animation are set in initDialogView
        // once content is attached.
        mDialog = new Dialog(mActivity, R.style.BaiduNetDiskDialogTheme);

        // 保存自定义view创建时的监听
        customViewListener = b.customViewListener;

        // 数据图片加载点
        imageLoader = b.imageLoader;

        // 初始化Dialog View布局
        initDialogView();

        // 根据设置显示内容
        if (!TextUtils.isEmpty(b.title)) {
            titleContainer.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(b.title);
        }

        // A resource id takes precedence over a URL: when both are set only setImageResource runs
        // and the URL is ignored.
        if (b.titleImageResId != -1 || !TextUtils.isEmpty(b.titleImageUrl)) {
            titleContainer.setVisibility(View.VISIBLE);
            if (b.titleImageResId != -1) {
                titleImage.setVisibility(View.VISIBLE);
                titleImage.setImageResource(b.titleImageResId);
            } else if (b.titleImageUrl != null){
                titleImage.setVisibility(View.VISIBLE);
                loadImage(titleImage, b.titleImageUrl);
            }
        }

        if (!TextUtils.isEmpty(b.subTitle)) {
            mSubTitle.setVisibility(View.VISIBLE);
            mSubTitle.setText(b.subTitle);
        }

        if (!TextUtils.isEmpty(b.contentText)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(b.contentText);
        }

        // Applied after contentText, so when both are set the spannable replaces the plain text in
        // the same view.
        if (b.contentSpannable != null) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(b.contentSpannable);
        }

        if (!TextUtils.isEmpty(b.bottomTitleText)) {
            bottomTitle.setVisibility(View.VISIBLE);
            bottomTitle.setText(b.bottomTitleText);
        }

        // Cancel text or confirm text alone shows the whole row, so setting only one still makes
        // both buttons visible.
        if (!TextUtils.isEmpty(b.cancelText)) {
            bottomTwoButtonLayout.setVisibility(View.VISIBLE);
            cancelButton.setText(b.cancelText);
        }

        // Applied even when no cancel text is set, once a color has been set.
        if (b.cancelTextColorSet) {
            cancelButton.setTextColor(b.cancelTextColor);
        }

        if (!TextUtils.isEmpty(b.confirmText)) {
            bottomTwoButtonLayout.setVisibility(View.VISIBLE);
            confirmButton.setText(b.confirmText);
        }

        if (b.confirmTextColorSet) {
            confirmButton.setTextColor(b.confirmTextColor);
        }

        // This row is independent of the two-button row; setting singleConfirmText together with
        // cancel or confirm text shows both rows.
        if (!TextUtils.isEmpty(b.singleConfirmText)) {
            mOneButtonLayout.setVisibility(View.VISIBLE);
            singleConfirmButton.setText(b.singleConfirmText);
        }

        if (!TextUtils.isEmpty(b.setDefaultText)) {
            defaultCheckLayout.setVisibility(View.VISIBLE);
            setDefaultText.setText(b.setDefaultText);
        }

        if (b.closeImageVisible) {
            mImageCloseView.setVisibility(View.VISIBLE);
            mImageCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() does not trigger the Dialog's cancel listener, so the user-close
                    // callback is called directly here.
                    dismiss();
                    notifyCloseDialogByUser();
                }
            });
        }

        // Column count follows the image count: 1 to 3 images share one row, exactly 4 form a 2x2
        // grid, and 5 or more use 3 columns, e.g. 7 images fill rows of 3, 3 and 1.
        if (!CollectionUtils.isEmpty(b.imageList)) {
            imageList.setVisibility(View.VISIBLE);
            if (b.imageList.size() < 4) {
                imageList.setLayoutManager(new GridLayoutManager(mActivity, b.imageList.size()));
            } else if (b.imageList.size() == 4) {
                imageList.setLayoutManager(new GridLayoutManager(mActivity, 2));
            } else {
                imageList.setLayoutManager(new GridLayoutManager(mActivity, 3));
            }
            // setData also fixes the grid height when there are more than six images.
            imageAdapter.setData(b.imageList);
        }

        if (b.customViewResId != -1) {
            mCustomLayout.setVisibility(View.VISIBLE);
            // With a non-null root, inflate attaches the layout to mCustomLayout and returns
            // mCustomLayout itself.
            View viewInflated = LayoutInflater.from(mActivity).inflate(b.customViewResId, mCustomLayout);
            if (customViewListener != null) {
                customViewListener.onCreateCustomView(viewInflated);
            }
        }

        // 保存监听
        cancelListener = b.cancelListener;
        confirmListener = b.confirmListener;
        bottomTitleListener = b.bottomTitleListener;
        singleConfirmListener = b.singleConfirmListener;
        checkBoxListener = b.checkBoxListener;
        itemClickListener = b.itemClickListener;

        if (b.showListener != null) {
            mDialog.setOnShowListener(b.showListener);
        }

        if (b.dismissListener != null) {
            mDialog.setOnDismissListener(b.dismissListener);
        }

        cancelShowDialogListener = b.cancelShowDialogListener;
        // When allowed, an outside touch cancels the Dialog and so reaches onCancel below.
        mDialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        // Only reached through Dialog cancellation: the back key when it is allowed, or an outside
        // touch; the dismiss() calls from buttons, the icon and image taps do not reach it.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notifyCloseDialogByUser();
            }
        });
        // 对话框禁用缺省返回
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Runs for every key event. While back is blocked its release is reported here;
                // otherwise onCancel reports it.
                if (!b.cancelableOnBack && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP && cancelShowDialogListener != null) {
                    // Checked only on ACTION_UP, so one press, down then up, gives one
                    // notification.
                    notifyCloseDialogByUser();
                }
                // True consumes both the down and up events of back while it is blocked, so the
                // Dialog never cancels itself; other keys, and back when it is allowed, go on to
                // the Dialog.
                return !b.cancelableOnBack && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Runs once, from the constructor, before any builder value is applied: it looks up every
     * view, attaches click handlers, sets the content and widens it to the screen.
     */
    private void initDialogView() {
        // Inflated with a null root, so the view has no layout params until setContentView
        // attaches it.
        View content = LayoutInflater.from(mActivity).inflate(R.layout.new_version_dialog, null);

        titleContainer = content.findViewById(R.id.title_content);
        // 页面组件布局，包括默认UX样式
        mTitle = (TextView) content.findViewById(R.id.title);
        titleImage = (ImageView) content.findViewById(R.id.image_title);
        mSubTitle = (TextView) content.findViewById(R.id.sub_title);
        contentText = (TextView) content.findViewById(R.id.content_text);
        bottomTitle = (TextView) content.findViewById(R.id.bottom_title);
        // Dismisses first and then calls the listener, in the same order as the two-button
        // handlers.
        bottomTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != bottomTitleListener) {
                    bottomTitleListener.onClick();
                }
            }
        });
        bottomTwoButtonLayout = content.findViewById(R.id.bottom_two_button_layout);
        cancelButton = (Button) content.findViewById(R.id.cancel);
        // dismiss() checks isShowing, so the call after the listener does nothing unless the
        // listener showed this dialog again.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
                dismiss();
            }
        });
        confirmButton = (Button) content.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
                dismiss();
            }
        });

        mImageCloseView = (ImageView) content.findViewById(R.id.img_close);

        // 底部单个按钮
        mOneButtonLayout = content.findViewById(R.id.bottom_one_button_layout);
        singleConfirmButton = (Button) content.findViewById(R.id.single_confirm_button);
        // Unlike the two-button row, this listener runs while the dialog is still showing, and
        // dismissal follows.
        singleConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleConfirmListener != null) {
                    singleConfirmListener.onClick();
                }
                dismiss();
            }
        });

        // 是否设置为默认
        defaultCheckLayout = content.findViewById(R.id.default_check_layout);
        mCheckBox = (CheckBox) content.findViewById(R.id.set_default_checkbox);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBoxListener != null) {
                    checkBoxListener.onChange(isChecked);
                }
            }
        });
        setDefaultText = (TextView) content.findViewById(R.id.set_default_text);
        // Toggling here fires the checked-change listener above, so the label and the box both
        // report through checkBoxListener.
        setDefaultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
        // 占位布局，用于自定义view
        mCustomLayout = (FrameLayout) content.findViewById(R.id.customContent);

        imageList = (RecyclerView) content.findViewById(R.id.content_item);
        // Must come after imageList is found; it creates imageAdapter, which the constructor's
        // setData call needs.
        initImageList();

        // Must precede getLayoutParams below, because attaching the content is what gives it
        // layout params.
        mDialog.setContentView(content);
        // 对话框宽度撑满屏幕
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Full display width in pixels, e.g. 1080 on a screen 1080 pixels wide.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        content.setLayoutParams(layoutParams);

        // Guarded because getWindow may return null.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setWindowAnimations(R.style.NewVersionDialog_Animation);
        }
    }

    /**
     * Attaches the adapter once with a default 3-column grid; the constructor swaps the layout
     * manager when images are given.
     */
    private void initImageList() {
        imageAdapter = new ImageGridAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        imageList.setLayoutManager(layoutManager);
        imageList.setAdapter(imageAdapter);
    }

    /**
     * Calling this again after the dialog has closed does nothing.
     */
    private void dismiss() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The single exit for user-close notifications from the close icon, onCancel and the blocked
     * back key; with no listener set it does nothing.
     */
    private void notifyCloseDialogByUser() {
        if (cancelShowDialogListener != null) {
            cancelShowDialogListener.onCancelByUser();
        }
    }

    /**
     * Used for the title image and every grid cell, preferring the builder's loader over the
     * shared default.
     */
    private void loadImage(ImageView target, String url) {
        if (imageLoader != null) {
            imageLoader.load(target, url);
        } else {
            defaultImageLoader.load(target, url);
        }
    }

    /**
     * 建造者
     */
    public static class NewVersionDialogBuilder {

        // 持有Activity，注意泄露
        private Activity activity;

        // 关闭Image状态
        private boolean closeImageVisible = false;

        // 默认Title
        private String title;
        /**
         * -1 marks that no resource id is set; the constructor checks for it before it considers
         * the URL.
         */
        private int titleImageResId = -1;
        private String titleImageUrl = null;

        // 副标题（可作为建议）
        private String subTitle;

        // 内容
        private String contentText;
        private SpannableStringBuilder contentSpannable;

        // 底部文字、监听事件
        private String bottomTitleText;
        private OnClickListener bottomTitleListener;

        // 取消按钮文字、监听事件
        private String cancelText;
        /**
         * Holds a resolved color value, not a resource id. Used only when its flag is set.
         */
        private int cancelTextColor = -1;
        private int confirmTextColor = -1;
        /**
         * These flags are needed because -1, the default in the color fields, is itself a valid
         * color value (opaque white as ARGB).
         */
        private boolean cancelTextColorSet = false;
        private boolean confirmTextColorSet = false;
        private OnClickListener cancelListener;

        // 设为默认选项
        private String setDefaultText;
        private OnCheckBoxChangeListener checkBoxListener;

        // 确认按钮文字、监听事件
        private String confirmText;
        private OnClickListener confirmListener;

        // 只显示一个按钮的样式
        private String singleConfirmText;
        private OnClickListener singleConfirmListener;

        // dialog显示、消失监听
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        private OnCancelShowDialogListener cancelShowDialogListener;
        private OnCreateCustomViewListener customViewListener;

        /**
         * 图片点击监听
         */
        private OnItemClickListener itemClickListener;

        /**
         * 加载图片
         */
        private ImageLoader imageLoader;

        /**
         * 显示的图片列表
         */
        private List<String> imageList;

        // 占位布局模块，可用于自定义布局，进行调用
        private int customViewResId = -1;
        /**
         * Both default to false: outside touches are ignored, and back is consumed by the key
         * listener.
         */
        private boolean canceledOnTouchOutside = false;
        private boolean cancelableOnBack = false;
        /**
         * Set by show() to the most recently built dialog; null until then.
         */
        private NewVersionDialog dialog;

        /**
         * The ...Res setters use the activity at once to resolve resources, and show() uses it
         * later, so it must be non-null before either.
         */
        public NewVersionDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Affects only later resource lookups and the next show(); strings already resolved keep
         * their values.
         */
        public NewVersionDialogBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public NewVersionDialogBuilder enableCloseImage() {
            closeImageVisible = true;
            return this;
        }

        /**
         * Writes the same field as setTitle, so whichever of the two is called last wins.
         */
        public NewVersionDialogBuilder setTitleRes(int textResId) {
            this.title = activity.getResources().getString(textResId);
            return this;
        }

        public NewVersionDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Wins over a URL set by setTitleImageUrl.
         */
        public NewVersionDialogBuilder setTitleImageRes(int imageResId) {
            this.titleImageResId = imageResId;
            return this;
        }

        /**
         * Returns nothing, so it cannot be chained; the URL is used only when no image resource id
         * is set.
         */
        public void setTitleImageUrl(String titleImageUrl) {
            this.titleImageUrl = titleImageUrl;
        }

        public NewVersionDialogBuilder setSubTitleRes(int textResId) {
            this.subTitle = activity.getResources().getString(textResId);
            return this;
        }

        public NewVersionDialogBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public NewVersionDialogBuilder setContentTextRes(int textResId) {
            this.contentText = activity.getResources().getString(textResId);
            return this;
        }

        public NewVersionDialogBuilder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public NewVersionDialogBuilder setContentSpannable(SpannableStringBuilder spannable) {
            this.contentSpannable = spannable;
            return this;
        }

        public NewVersionDialogBuilder setBottomTitleRes(int bottomTitleRes) {
            this.bottomTitleText = activity.getResources().getString(bottomTitleRes);
            return this;
        }

        public NewVersionDialogBuilder setBottomTitle(String title) {
            this.bottomTitleText = title;
            return this;
        }

        public NewVersionDialogBuilder setCancelTextRes(int textResId) {
            this.cancelText = activity.getResources().getString(textResId);
            return this;
        }

        /**
         * Resolves the color now through getColor and records the flag that the constructor
         * checks.
         */
        public NewVersionDialogBuilder setCancelTextColor(int textColorRes) {
            this.cancelTextColor = activity.getResources().getColor(textColorRes);
            this.cancelTextColorSet = true;
            return this;
        }

        /**
         * Takes a color resource id for the confirm button's text, like setCancelTextColor.
         */
        public NewVersionDialogBuilder setConfirmTextColor(int textColorRes) {
            this.confirmTextColor = activity.getResources().getColor(textColorRes);
            this.confirmTextColorSet = true;
            return this;
        }

        public NewVersionDialogBuilder setSetDefaultTextRes(int textResId) {
            this.setDefaultText = activity.getResources().getString(textResId);
            return this;
        }

        public NewVersionDialogBuilder setConfirmTextRes(int textResId) {
            this.confirmText = activity.getResources().getString(textResId);
            return this;
        }

        public NewVersionDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public NewVersionDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public NewVersionDialogBuilder setSingleConfirmTextRes(int textResId) {
            this.singleConfirmText = activity.getResources().getString(textResId);
            return this;
        }

        public NewVersionDialogBuilder setSingleConfirmText(String singleConfirmText) {
            this.singleConfirmText = singleConfirmText;
            return this;
        }

        public NewVersionDialogBuilder setCancelListener(OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public NewVersionDialogBuilder setConfirmListener(OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public NewVersionDialogBuilder setCheckBoxListener(OnCheckBoxChangeListener checkBoxListener) {
            this.checkBoxListener = checkBoxListener;
            return this;
        }

        /**
         * Returns nothing, unlike most setters; the listener runs after the bottom text has
         * dismissed the dialog.
         */
        public void setBottomTitleListener(OnClickListener bottomTitleListener) {
            this.bottomTitleListener = bottomTitleListener;
        }

        public NewVersionDialogBuilder setSingleConfirmListener(OnClickListener singleConfirmListener) {
            this.singleConfirmListener = singleConfirmListener;
            return this;
        }

        public NewVersionDialogBuilder setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public NewVersionDialogBuilder setOnShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public NewVersionDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public NewVersionDialogBuilder setCancelShowDialogListener(OnCancelShowDialogListener cancelShowDialogListener) {
            this.cancelShowDialogListener = cancelShowDialogListener;
            return this;
        }

        public NewVersionDialogBuilder setCustomViewListener(OnCreateCustomViewListener customViewListener) {
            this.customViewListener = customViewListener;
            return this;
        }

        /**
         * Its size picks both the grid column count and the cell size, and more than six entries
         * also fix the grid height.
         */
        public NewVersionDialogBuilder setImageList(List<String> imageList) {
            this.imageList = imageList;
            return this;
        }

        /**
         * -1 means no custom view; any other id is inflated into the placeholder frame.
         */
        public NewVersionDialogBuilder setCustomViewRes(int customViewResId) {
            this.customViewResId = customViewResId;
            return this;
        }

        public NewVersionDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * When false, back presses are consumed and reported to the user-close listener without
         * closing the dialog.
         */
        public NewVersionDialogBuilder setCancelableOnBack(boolean cancelableOnBack) {
            this.cancelableOnBack = cancelableOnBack;
            return this;
        }

        public NewVersionDialogBuilder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * Call only after show() has built a dialog, because dialog is null until then; it reads
         * the latest one built.
         */
        public boolean isSetDefaultChecked() {
            return dialog.mCheckBox.isChecked();
        }

        /**
         * Returns null without building anything when the activity is null or finishing; otherwise
         * each call builds a fresh dialog, replaces the stored one and shows it.
         */
        public Dialog show() {
            if (null != activity && !activity.isFinishing()) {
                dialog = new NewVersionDialog(this);
                dialog.mDialog.show();
                return dialog.mDialog;
            }
            return null;
        }

    }

    /**
     * An inner class, so its cells can use the dialog's loadImage, dismiss, itemClickListener and
     * activity.
     */
    private class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

        /**
         * Tags returned by getLayoutMode; the values only need to differ.
         */
        private static final int SINGLE_IMAGE_LAYOUT = 100;
        private static final int TWO_IMAGE_LAYOUT = 101;
        private static final int NORMAL_SIZE = 102;
        /**
         * Above this many images the grid gets a fixed height; see setData.
         */
        private static final int SCROLL_THRESHOLD = 6;
        /**
         * Starts empty, so getItemCount returns 0 before setData.
         */
        private List<String> mItems = new ArrayList<>();

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_grid_information, parent, false);
            return new ImageViewHolder(v);
        }

        /**
         * Resizes the cell, loads its URL and attaches a new click listener on every bind,
         * replacing any earlier handler on a recycled holder.
         */
        public void bindItem(final ImageViewHolder holder, int position) {
            String url = mItems.get(position);
            setImageSize(holder.imageView);
            loadImage(holder.imageView, url);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no item listener, a tap neither closes the dialog nor calls anything.
                    if (itemClickListener != null) {
                        dismiss();
                        // The position is read at click time instead of using the bound position,
                        // so it matches the item's current place.
                        itemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (CollectionUtils.isEmpty(mItems)) {
                return 0;
            }
            return mItems.size();
        }

        /**
         * The size depends on the total image count, not on the position, so every cell in one
         * grid gets the same size.
         */
        private void setImageSize(ImageView imageView) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();

            // E.g. 4 images map to TWO_IMAGE_LAYOUT to match the 2-column grid, while 3 or 5
            // images use the three-image size.
            switch (getLayoutMode(mItems.size())) {
                case SINGLE_IMAGE_LAYOUT:
                    params.height = mActivity.getResources().getDimensionPixelSize(R.dimen.new_dialog_single_image_size);
                    params.width = mActivity.getResources().getDimensionPixelSize(R.dimen.new_dialog_single_image_size);
                    break;
                case TWO_IMAGE_LAYOUT:
                    params.height = mActivity.getResources().getDimensionPixelSize(R.dimen.new_dialog_two_image_size);
                    params.width = mActivity.getResources().getDimensionPixelSize(R.dimen.new_dialog_two_image_size);
                    break;
                default:
                    params.height = mActivity.getResources().getDimensionPixelSize(R.dimen.new_dialog_three_image_size);
                    params.width = mActivity.getResources().getDimensionPixelSize(R.dimen.new_dialog_three_image_size);
                    break;
            }

            imageView.setLayoutParams(params);
        }

        /**
         * itemList must be non-null, since its size is read first.
         */
        public void setData(List<String> itemList) {
            if (itemList.size() > SCROLL_THRESHOLD) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_grid_information, imageList, false);
                // A detached cell measured with unspecified specs reports its natural height.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                ViewGroup.LayoutParams params = imageList.getLayoutParams();
                // E.g. a 100-pixel cell gives a 375-pixel grid, room for three full rows and three
                // quarters of a fourth.
                params.height = (int)(view.getMeasuredHeight() * 3.75);
                imageList.setLayoutParams(params);
                imageList.setPadding(0, 0, 0, mActivity.getResources().getDimensionPixelSize(
                        R.dimen.choice_dialog_padding_bottom));
            }
            mItems = itemList;
            // Rebinds every cell so each one picks the size for the new total.
            notifyDataSetChanged();
        }

        /**
         * 1 image gives the single size, 2 or 4 give the two-image size, and any other count, 3
         * included, gives NORMAL_SIZE, which setImageSize treats as the three-image size.
         */
        private int getLayoutMode(int mItemSum) {
            switch (mItemSum) {
                case 1:
                    return SINGLE_IMAGE_LAYOUT;
                case 2:
                case 4:
                    return TWO_IMAGE_LAYOUT;
            }
            return NORMAL_SIZE;
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                // The item layout must contain an ImageView with id image.
                imageView = (ImageView) itemView.findViewById(R.id.image);
            }
        }
    }
}
