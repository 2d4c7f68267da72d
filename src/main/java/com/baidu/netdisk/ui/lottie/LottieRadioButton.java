/*
 * A bottom tab that inflates one layout holding a Lottie animation view, a label, a circular
 * image, a sub icon and two indicators (an image badge and a text badge), and exposes them for
 * outside control. The constructors hand the XML attributes to initView, which fills the child
 * fields that every other method then uses. Animations come from asset JSON via play, from a file
 * path via playLocalFile, and images embedded in the JSON are loaded from an assets folder through
 * the delegate that setFolder installs. The checked state is only stored and passed to the
 * listener. scaleImageHideText and normalTabStyle switch between a large icon without text and the
 * normal icon with text, and record the choice in zoomThemeStyle.
 */
package com.baidu.netdisk.ui.lottie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Utils;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.widget.CircleImageView;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 底部Tab.
 * 框架含文本或者普通图片或者LottieAnimationView
 */
public class LottieRadioButton extends LinearLayout{

    /**
     * Tag.
     */
    private static final String TAG = "LottieRadioButton";

    /**
     * Reads the attributes and recycles the TypedArray before inflating. The child lookups must
     * finish before setText or setImageResource run, because those methods use the fields the
     * lookups fill.
     */
    private void initView(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.lottieRadioButton);
        String btnText = typedArray.getString(R.styleable.lottieRadioButton_text);
        // A missing image attribute yields 0, which the btnImg > 0 check below skips.
        int btnImg = typedArray.getResourceId(R.styleable.lottieRadioButton_image, 0);
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so each findViewById below searches those new children.
        View view = inflater.inflate(R.layout.item_lottie_radio_btn, this);
        imageView = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
        textView = (TextView) view.findViewById(R.id.tab_text);
        circleImageView = (CircleImageView) view.findViewById(R.id.circleView);
        imageIndicator = view.findViewById(R.id.tab_indicator);
        mTextIndicator = (TextView) view.findViewById(R.id.tab_text_indicator);
        subImageView = (ImageView) view.findViewById(R.id.circleView_sub);

        // An empty or missing text attribute leaves the label as the layout defines it.
        if (!TextUtils.isEmpty(btnText)) {
            setText(btnText);
        }
        if(btnImg > 0) {
            setImageResource(btnImg);
        }
    }

    public void setImageResource(int imageRes) {
        // Resolves the resource through SkinResourcesUtils, while setImageDrawable and
        // setImageBitmap hand their value straight to the animation view.
        imageView.setImageDrawable(SkinResourcesUtils.getDrawable(imageRes));
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * An empty folder leaves any previously set images folder in place, and fileName is an asset
     * name. Any exception is logged and swallowed, so a bad animation leaves the tab showing its
     * current content.
     */
    public void play(String folder, String fileName) {
        try {
            if (!TextUtils.isEmpty(folder)) {
                imageView.setImageAssetsFolder(folder);
            }
            imageView.setAnimation(fileName);
            imageView.playAnimation();
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        }
    }

    public void playLocalFile(String path){
        try {
            // A path that does not exist does nothing. The JSON is read from the stream with a
            // null cache key.
            File file = new File(path);
            if(file.exists()){
                FileInputStream is = new FileInputStream(file);
                imageView.setAnimation(is, null);
                imageView.playAnimation();
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        }
    }

    /**
     * JSON文件中存在image需要加载的情况，从assets的指定目录中读取图片并按尺寸缩放
     */
    private ImageAssetDelegate generateImageAssetDelegate(final String imageFolder) {
        // Lottie calls this for each image an animation references. The file is looked up in
        // assets under imageFolder, then resized to the width and height the JSON declares for
        // that asset.
        return new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Logger2.d(TAG, "fetchBitmap:" + imageFolder + asset.getFileName());
                Bitmap bitmap = null;
                // inScaled together with inDensity set to DENSITY_DEFAULT gives the decoder the
                // source density of the asset, and the resize below then fixes the final size.
                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                mOptions.inScaled = true;
                mOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                InputStream is = null;
                // The folder and file name are joined with no separator. setFolder therefore
                // appends one: "tab/home" plus "img_0.png" would otherwise become
                // "tab/homeimg_0.png".
                try {
                    is = getContext().getAssets().open(imageFolder + asset.getFileName());
                    bitmap = BitmapFactory.decodeStream(is, null, mOptions);
                    // decodeStream returns null for unreadable data, and null is returned as is
                    // without resizing.
                    if (bitmap != null) {
                        bitmap = Utils.resizeBitmapIfNeeded(bitmap,
                                asset.getWidth(), asset.getHeight());
                    }
                } catch (IOException e) {
                    Logger2.e(TAG, e.getMessage());
                } finally {
                    // The stream is closed on both success and failure. When open or decode fails,
                    // the method returns null.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Logger2.e(TAG, e.getMessage());
                        }
                    }
                }
                return bitmap;
            }
        };
    }

    /**
     * Ensures a trailing separator, so "anim/tab" becomes "anim/tab/" before the delegate joins it
     * with file names. A null or empty folder is passed on unchanged.
     */
    public void setFolder(String folder) {
        if (!TextUtils.isEmpty(folder)) {
            char lastChar = folder.charAt(folder.length() - 1);
            if (lastChar != File.separatorChar) {
                folder = folder + File.separatorChar;
            }
        }

        imageView.setImageAssetsFolder(folder);
        // Installs a delegate bound to this folder, so later setFolder calls replace it rather
        // than add to it.
        imageView.setImageAssetDelegate(generateImageAssetDelegate(folder));
    }

    /**
     * Pauses playback, while cancelAnimation below stops it.
     */
    public void pause() {
        imageView.pauseAnimation();
    }

    /**
     * 停止动画播放
     */
    public void cancelAnimation() {
        imageView.cancelAnimation();
    }

    /**
     * These three views are public, so callers can change them without going through this class.
     */
    public LottieAnimationView imageView;
    public TextView textView;
    public CircleImageView circleImageView;
    private View imageIndicator;
    private TextView mTextIndicator;
    private ImageView subImageView;
    private Context mContext;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Set to true by scaleImageHideText and to false by normalTabStyle, and read by
     * isZoomThemeStyle.
     */
    private boolean zoomThemeStyle = false;

    public LottieRadioButton(Context context) {
        // Delegates with null attrs, so initView sets neither text nor image.
        this(context, null);
    }

    public LottieRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be assigned before initView, which uses it to read attributes and get the
        // inflater.
        mContext = context;
        initView(attrs);
    }

    public void showIndicator() {
        imageIndicator.setVisibility(View.VISIBLE);
        mTextIndicator.setVisibility(View.GONE);
    }

    /**
     * Null or empty text hides the text badge, but the text is still set on it.
     */
    public void showTextIndicator(String text) {
        imageIndicator.setVisibility(View.GONE);
        mTextIndicator.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mTextIndicator.setText(text);
    }

    public void hideIndicator() {
        imageIndicator.setVisibility(View.GONE);
        mTextIndicator.setVisibility(View.GONE);
    }

    /**
     * True when either badge is showing.
     */
    public boolean isIndicatorShown() {
        return (imageIndicator.getVisibility() == View.VISIBLE) || (mTextIndicator.getVisibility() == View.VISIBLE);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Records the state and notifies the listener; repeated calls with the same value notify each
     * time.
     */
    public void setChecked(boolean settingsChecked) {
        mChecked = settingsChecked;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, settingsChecked);
        }
    }

    /**
     * Written only by setChecked. The tab does not change its own look when checked, so any visual
     * change has to come from the listener.
     */
    private boolean mChecked;

    public boolean isChecked() {
        return mChecked;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(LottieRadioButton lottieRadioButton, boolean settingsChecked);
    }

    /**
     * 改变Tab icon样式
     * @param isCircleImage
     *          true:显示圆形头像，隐藏动画图标；false:显示动画图标
     */
    public void setBtnCircleMode(boolean isCircleImage) {
        // Circle mode shows the avatar and makes the animation view INVISIBLE. Unlike GONE,
        // INVISIBLE keeps the view's space in the layout.
        if (isCircleImage) {
            circleImageView.setVisibility(VISIBLE);
            imageView.clearAnimation();
            imageView.setVisibility(INVISIBLE);
        } else {
            circleImageView.setVisibility(INVISIBLE);
            imageView.setVisibility(VISIBLE);
        }
    }

    public CircleImageView getCircleImageView() {
        return circleImageView;
    }

    /**
     * 控制副图标显示和消失
     */
    public void setSubImageViewVisibility(boolean isVisible) {
        subImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public ImageView getSubImageView() {
        return subImageView;
    }

    /**
     * When the view has no layout params, new ones are created with MATCH_PARENT width and the tab
     * background height. getDimension is a float, so the cast truncates it.
     */
    public void setImageBottomMargin(int margin) {
        if (imageView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.main_tab_background_height));
        }
        params.bottomMargin = margin;
        imageView.setLayoutParams(params);
    }

    /**
     * 设置Icon尺寸
     * @param width 宽度
     * @param height 高度
     */
    public void setImageSize(int width, int height) {
        // New params are created only when none exist, and width and height are written in either
        // case.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(width, height);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.clearAnimation();
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 设置Icon为图片
     * @param path 图片文件路径
     */
    public void scaleImageByPath(String path) {
        if (null == imageView || null == mContext) {
            return;
        }

        // Stops any running animation before the static bitmap replaces it. decodeFile returns
        // null for an unreadable path, which clears the image.
        imageView.cancelAnimation();

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bitmap);

        // Makes the icon a square of the large skin icon size.
        int imageSize = (int) mContext.getResources()
                .getDimension(R.dimen.main_tab_skin_img_icon_large_size);
        setImageSize(imageSize, imageSize);
    }

    /**
     * 舒展模式
     */
    public void scaleImageHideText() {
        if (imageView == null || textView == null) {
            return;
        }

        // Large-icon mode. The flag is set first, so isZoomThemeStyle reports this mode once the
        // method has been called.
        zoomThemeStyle = true;

        // getDimensionPixelSize rounds the size to whole pixels, while setImageBottomMargin and
        // scaleImageByPath truncate getDimension with a cast.
        int imageSize = getResources().getDimensionPixelSize(R.dimen.main_tab_background_height);
        imageView.cancelAnimation();
        setImageSize(imageSize, imageSize);
        textView.setVisibility(GONE);

        ViewGroup.LayoutParams layoutParams = imageIndicator.getLayoutParams();
        // The badge margins change only when its params are RelativeLayout params. Otherwise the
        // badge stays where it is.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)layoutParams;
            mParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_55dp);
            mParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
            imageIndicator.setLayoutParams(mParams);
        }
    }

    /**
     * 普通模式
     */
    public void normalTabStyle() {
        // Undoes scaleImageHideText: the normal icon size, a visible label and zero badge margins.
        if (imageView == null || textView == null) {
            return;
        }

        zoomThemeStyle = false;

        int imageSize = getResources().getDimensionPixelSize(R.dimen.main_tab_img_icon_size);
        imageView.cancelAnimation();
        setImageSize(imageSize, imageSize);
        textView.setVisibility(VISIBLE);

        ViewGroup.LayoutParams layoutParams = imageIndicator.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)layoutParams;
            mParams.leftMargin = 0;
            mParams.topMargin = 0;
            imageIndicator.setLayoutParams(mParams);
        }
    }

    /**
     * Reports which of the two tab styles was applied last, and is false until scaleImageHideText
     * runs.
     */
    public boolean isZoomThemeStyle() {
        return zoomThemeStyle;
    }
}
