/*
 * Builds and refreshes an Android view tree from a CriusData tree whose nodes already carry layout
 * results (size, position, display). render decides whether the previously built views can be
 * reused by comparing the new tree's shape with the last one, re-runs layout when the font size
 * level changes, then hands off to renderView. renderView walks the tree depth-first: it positions
 * each view, applies styles or dispatches custom components, binds clicks, and creates or reuses
 * child views. The renderer keeps state between calls: the root view, the last rendered data, the
 * reuse flag, and two lookup maps filled as views are created. applyNightMode and changeFontSize
 * re-render the stored data, so they depend on an earlier render call.
 */
package com.baidu.searchbox.crius.render;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.crius.CriusDisplay;
import com.baidu.searchbox.crius.CriusConfig;
import com.baidu.searchbox.crius.model.ComponentInfo;
import com.baidu.searchbox.crius.util.ColorParser;
import com.baidu.searchbox.crius.util.UrlRouter;
import com.baidu.searchbox.crius.factory.ComponentFactoryManager;
import com.baidu.searchbox.crius.factory.NativeRenderFactoryManager;
import com.baidu.searchbox.crius.parser.CriusData;

import java.util.HashMap;
import java.util.Map;

/**
 * A single instance holds one root view and is meant to be rendered repeatedly, so later calls can
 * update the same views in place.
 */
public class CriusRender {

    /**
     * Root container returned by render; it is replaced by a new RelativeLayout whenever the new
     * tree cannot reuse the old views.
     */
    private ViewGroup rootView;
    /**
     * Last tree passed to render; it is the reference for the structure comparison and the tree
     * that applyNightMode and changeFontSize render again.
     */
    private CriusData data;
    private IHrefClick hrefClickListener;

    /**
     * When a listener is set, clicks on views with an href go to it instead of the default URL
     * routing, along with the view's stat parameters.
     */
    public interface IHrefClick {
        void onHrefClick(View view, String url, Map<String, String> statMap);
    }

    public void setHrefClickListener(IHrefClick hrefClickListener) {
        this.hrefClickListener = hrefClickListener;
    }

    /**
     * Passed as the last argument of every component dispatch next to the per-call night flag; it
     * plays no part in the color choices made in this class.
     */
    public boolean nightMode;
    /**
     * Recomputed at the start of every render, so values set by callers before calling render only
     * matter through that computation.
     */
    private boolean canReuseViews;
    /**
     * Maps a component name to the last view created for it; a second component with the same name
     * overwrites the first entry.
     */
    private Map<String, View> tagViews = new HashMap<String, View>();
    /**
     * Maps a node id to the view created for it, filled only when a new view is created, not when
     * an existing one is reused.
     */
    private Map<String, View> idViews = new HashMap<String, View>();
    /**
     * Copied into every image ComponentInfo; change it with setImageScaleType before rendering for
     * it to take effect.
     */
    private int imageScaleType = 1;

    public CriusRender() {
        canReuseViews = false;
    }

    /**
     * 传入CriusData数据结构，根据其结构构建View
     */
    public ViewGroup render(Context context, CriusData data, boolean nightMode, boolean isSelected, int fontSize) {
        // Reuse cases: the same data object reuses views outright; a different tree with the same
        // shape reuses and updates them; anything else rebuilds. On the first call this.data is
        // null, so isSameStructure returns false and a fresh root is built.
        if (data == this.data) {
            canReuseViews = true;
        } else if (!isSameStructure(data, this.data)) {
            canReuseViews = false;
        } else {
            canReuseViews = true;
        }

        // Layout is redone when either the tree's own stored level or the shared static level
        // differs from the requested one. Example: data.fontSizeLevel is 1 and fontSize is 2, so
        // text nodes with font sizes are marked dirty and the whole tree is laid out again with
        // unconstrained width and height.
        if (data.fontSizeLevel != fontSize || fontSize != CriusData.currentFontSizeLevel) {
            refreshTextSize(data);
            CriusData.currentFontSizeLevel = fontSize;
            data.rootNode.calculateLayout(Float.NaN, Float.NaN);
        }
        // Both levels are recorded even when no re-layout happened, so a later call with the same
        // level skips the work above.
        CriusData.currentFontSizeLevel = fontSize;
        data.fontSizeLevel = fontSize;

        // A new root gets wrap_content layout params, so renderView writes the computed root width
        // and height into those params rather than into minimum sizes.
        if (rootView == null || !canReuseViews) {
            rootView = new RelativeLayout(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(lp);
        }

        // Stored before rendering, so the tree is kept for later re-renders even if renderView
        // throws part way through.
        this.data = data;
        // Outside debug builds, any render failure is swallowed and the root is returned as far as
        // it was built.
        try {
            renderView(context, data, rootView, nightMode, isSelected);
        } catch (Throwable e) {
            if (CriusConfig.DEBUG) {
                throw new RuntimeException("crius initCriusView render error", e);
            }
        }
        return rootView;
    }

    /**
     * 判断两个树结构是否相同，判断规则是componentName和type，是否相同
     * 如果相同，在构建View时，就不需要新创建一个，只需要更新一个就好
     */
    private boolean isSameStructure(CriusData data, CriusData old) {
        // A null on either side counts as a different shape, which forces a rebuild the first
        // time.
        if (data == null || old == null) {
            return false;
        }
        // An empty componentName or type on the new node is not compared, so such a node matches
        // an old node of any name or type.
        if (!TextUtils.isEmpty(data.componentName)) {
            boolean isEqual = data.componentName.equals(old.componentName);
            if (!isEqual) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(data.type)) {
            boolean isEqual = data.type.equals(old.type);
            if (!isEqual) {
                return false;
            }
        }

        // Only the new tree's children drive the check: if the new node has no child list it
        // matches whatever the old node has. Example: new children [text, image] against old
        // [text, image] recurse pairwise and return true; against old [text] the sizes differ and
        // it returns false.
        if (data.children != null) {
            if (old.children == null) {
                return false;
            }
            if (data.children.size() != old.children.size()) {
                return false;
            }
            int len = data.children.size();
            for (int i = 0; i < len; i++) {
                boolean result = isSameStructure(data.children.get(i), old.children.get(i));
                if (!result) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 切换全局的夜间模式
     */
    public void applyNightMode(Context context, boolean nightMode, boolean isSelected) {
        // Re-renders the stored tree with the current shared font level, so no re-layout happens
        // unless the tree's stored level differs from it.
        try {
            canReuseViews = true;
            render(context, data, nightMode, isSelected, CriusData.currentFontSizeLevel);
        } catch (Throwable e) {
            if (CriusConfig.DEBUG) {
                throw new RuntimeException("crius setNightMode render error", e);
            }
        }
    }

    public void changeFontSize(Context context, boolean nightMode, boolean isSelected, int fontSize) {
        // Nothing is done when the level already matches the level of this renderer's tree.
        if (data == null || fontSize == data.fontSizeLevel) {
            return;
        }
        // Because fontSize differs from data.fontSizeLevel here, render will mark text nodes dirty
        // and lay the tree out again before updating the views.
        canReuseViews = true;
        render(context, data, nightMode, isSelected, fontSize);
    }

    /**
     * Marks for re-measurement only text nodes that carry a non-empty fontSizes array, so the
     * following calculateLayout recomputes their size at the new level.
     */
    private void refreshTextSize(CriusData data) {
        if (data == null) {
            return;
        }
        // Each recursion level has its own try, so outside debug builds a failure at one node
        // stops only that node's subtree and the parent loop goes on with the next sibling.
        try {
            if (TextUtils.equals("text", data.type)) {
                if (data.node != null && data.fontSizes != null && data.fontSizes.length > 0) {
                    data.node.dirty();
                }
            }
            if (data.children == null) {
                return;
            }
            int len = data.children.size();
            for (int i = 0; i < len; i++) {
                refreshTextSize(data.children.get(i));
            }
        } catch (Throwable e) {
            if (CriusConfig.DEBUG) {
                throw new RuntimeException("crius changeFontSize render error", e);
            }
        }
    }

    /**
     * 根据CriusData构建View
     */
    private void renderView(final Context context, final CriusData data, final View view, boolean nightMode, boolean isSelected) {
        // Nodes without a layout node are skipped entirely, children included.
        if (data == null || data.node == null || view == null) {
            return;
        }
        // 视图展示规则
        CriusDisplay cSCriusDisplay = data.node.getDisplay();

        // Visibility is set in both directions so a reused view hidden by an earlier render
        // becomes visible again.
        if (cSCriusDisplay == CriusDisplay.NONE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Only positive computed sizes are written; with layout params present the exact size is
        // set, otherwise only a minimum size. Children added by addView receive default params, so
        // on their own pass the exact size is used.
        if (data.node.getLayoutWidth() > 0) {
            if (view.getLayoutParams() != null) {
                view.getLayoutParams().width = (int) data.node.getLayoutWidth();
            } else {
                view.setMinimumWidth((int) data.node.getLayoutWidth());
            }
        }
        if (data.node.getLayoutHeight() > 0) {
            if (view.getLayoutParams() != null) {
                view.getLayoutParams().height = (int) data.node.getLayoutHeight();
            } else {
                view.setMinimumHeight((int) data.node.getLayoutHeight());
            }
        }
        // Zero or negative coordinates are not applied, so a view keeps its current X or Y in that
        // case.
        if (data.node.getLayoutX() > 0) {
            view.setX(data.node.getLayoutX());
        }
        if (data.node.getLayoutY() > 0) {
            view.setY(data.node.getLayoutY());
        }
        // Named components are drawn by their factory, and only "viewbtn" also receives the
        // generic styles; nodes without a component name get the generic styles alone.
        if (!TextUtils.isEmpty(data.componentName)) {
            renderCustomView(data.componentName, view, data, nightMode, isSelected);
            if ("viewbtn".equals(data.componentName)) {
                applyStyles(context, view, data, nightMode, isSelected);
            }
        } else {
            applyStyles(context, view, data, nightMode, isSelected);
        }
        // Runs after styling, and only installs a listener when the node has an href.
        bindClick(context, view, data);
        if (data.children != null && data.children.size() > 0) {
            for (int i = 0; i < data.children.size(); i++) {
                View v = null;
                // 是否可以重用老的View, 只能存在view是ViewGroup，并且有孩子节点的情况下，重用，一般情况下只更新数据
                if (canReuseViews && view instanceof ViewGroup) {
                    v = ((ViewGroup) view).getChildAt(i);
                }
                if (v == null) {
                    // A component name takes priority over type, and the created view is
                    // registered for getNamedView.
                    if (!TextUtils.isEmpty(data.children.get(i).componentName)) {
                        v = ComponentFactoryManager.getInstance().createView(context, data.children.get(i).componentName);
                        tagViews.put(data.children.get(i).componentName, v);
                    } else {
                        // Types are matched ignoring case; image and video first ask the native
                        // factory and fall back to a plain view when it returns null, and unknown
                        // types become a RelativeLayout.
                        if ("view".equalsIgnoreCase(data.children.get(i).type)) {
                            v = new RelativeLayout(context);
                        } else if ("image".equalsIgnoreCase(data.children.get(i).type)) {
                            v = NativeRenderFactoryManager.getInstance().createNativeView(context,
                                    "image");
                            if (v == null) {
                                v = new ImageView(context);
                            }
                        } else if ("text".equalsIgnoreCase(data.children.get(i).type)) {
                            v = new TextView(context);
                            // 默认关闭IncludeFontPadding
                            ((TextView) v).setIncludeFontPadding(false);
                        } else if ("video".equalsIgnoreCase(data.children.get(i).type)) {
                            v = NativeRenderFactoryManager.getInstance().createNativeView(context,
                                    "video");
                            if (v == null) {
                                v = new RelativeLayout(context);
                            }
                        } else {
                            v = new RelativeLayout(context);
                        }
                    }
                    // Only newly created views are registered by id, so ids on reused views keep
                    // their earlier entry.
                    if (!TextUtils.isEmpty(data.children.get(i).id)) {
                        idViews.put(data.children.get(i).id, v);
                    }
                    // 以正确的顺序作为孩子添加进去
                    ((ViewGroup) view).addView(v, i);
                }
                // 如果viewGroup不为空，继续递归,递归的顺序是从根节点开始的，深度优先
                if (view instanceof ViewGroup && v != null) {
                    // Recursion happens after the child is attached, so the child's layout params
                    // exist when its size is written.
                    renderView(context, data.children.get(i), v, nightMode, isSelected);
                }
            }
        }
    }

    private void bindClick(final Context context, final View view, final CriusData data) {
        if (view == null || data == null) {
            return;
        }

        // The href is read once when the listener is bound, so later changes to the node's href
        // need another render to take effect.
        final String url = data.getHref();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hrefClickListener is read at click time, so a listener set after rendering still
                // receives clicks; otherwise the URL is opened through UrlRouter.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (hrefClickListener != null) {
                    hrefClickListener.onHrefClick(v, url, buildStatParams(data));
                } else {
                    UrlRouter.openUrl(context, url);
                }
            }
        });
    }

    /**
     * 设置文本样式，包括颜色、大小、字体等等
     */
    private void applyTextStyle(View view, CriusData data, boolean nightMode, boolean isSelected) {
        // Nothing is styled for a text node with empty text, so a reused TextView keeps its
        // previous text in that case.
        if (view instanceof TextView && data != null && !TextUtils.isEmpty(data.text)) {
            // A limit of one line switches to single-line mode; larger limits keep multi-line
            // mode; both ellipsize at the end. Zero or less leaves the line settings untouched.
            if (data.maxLines > 0) {
                if (data.maxLines == 1) {
                    ((TextView) view).setSingleLine(true);
                } else {
                    ((TextView) view).setSingleLine(false);
                }
                ((TextView) view).setMaxLines(data.maxLines);
                ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);
            }
            String color = "";
            String activeColor = "";
            // Night colors are used only when nightColor is set, and within them the selected
            // color only when nightSelectedColor is set. Example: night mode, selected, nightColor
            // set but nightSelectedColor empty gives nightColor with nightActiveColor. Without
            // nightColor, night mode falls through to the day and selected colors.
            if (nightMode && !TextUtils.isEmpty(data.nightColor)) {
                if (isSelected && !TextUtils.isEmpty(data.nightSelectedColor)) {
                    color = data.nightSelectedColor;
                    activeColor = data.nightSelectedActiveColor;
                } else {
                    color = data.nightColor;
                    activeColor = data.nightActiveColor;
                }
            } else {
                if (isSelected && !TextUtils.isEmpty(data.selectedColor)) {
                    color = data.selectedColor;
                    activeColor = data.selectedActiveColor;
                } else {
                    color = data.color;
                    activeColor = data.activeColor;
                }
            }
            if (!TextUtils.isEmpty(color)) {
                // With a pressed color, a two-entry ColorStateList is used; the pressed state is
                // listed first because the first matching state wins and the empty state matches
                // everything.
                if (!TextUtils.isEmpty(activeColor)) {
                    try {
                        int[] colors = new int[]{ColorParser.parseColor(activeColor), ColorParser.parseColor(color)};
                        int[][] states = new int[][]{{android.R.attr.state_pressed}, {}};
                        ColorStateList csl = new ColorStateList(states, colors);
                        ((TextView) view).setTextColor(csl);
                    } catch (Throwable e) {
                        if (CriusConfig.DEBUG) {
                            throw new IllegalArgumentException("Invalid text color statelist!");
                        }
                    }
                } else {
                    try {
                        ((TextView) view).setTextColor(ColorParser.parseColor(color));
                    } catch (Throwable e) {
                        if (CriusConfig.DEBUG) {
                            throw new IllegalArgumentException("Invalid text color!");
                        }
                    }
                }
            }

            // Sizes are scaled by screen density and applied in pixels. Example: a text size of 14
            // on a density of 3.0 gives 42 px. A size of exactly zero still passes this check.
            if (Double.compare(data.getTextSize(), 0.0) >= 0) {
                float textSize = (float) (data.getTextSize() * view.getResources().getDisplayMetrics().density);
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // 字体相关: 字体样式 | 对齐方式 | 字体内容
            ((TextView) view).setTypeface(data.typeface);
            ((TextView) view).setGravity(data.gravity);
            ((TextView) view).setText(data.text);

            // 行高
            float additional = 0;
            // Line height becomes extra spacing in pixels; the multiplier defaults to 1.0 when not
            // given.
            if (data.lineHeight > 0) {
                additional = data.toPixel(data.lineHeight);
            }
            float multiple = 1.0f;
            if (data.lineSpacingMultiplier > 0) {
                multiple = (float) data.lineSpacingMultiplier;
            }
            // multiple is always positive here, so spacing is always set, which resets a reused
            // view to no extra spacing and a 1.0 multiplier when neither value is given.
            if (additional > 0 || multiple > 0) {
                ((TextView) view).setLineSpacing(additional, multiple);
            }
        }
    }

    /**
     * 调用前端业务控件的相关接口
     */
    private void renderCustomView(String viewName, View view, CriusData data, boolean nightMode, boolean isSelected) {
        if (data == null) {
            return;
        }
        // renderView has already checked that data.node is not null, so the layout size can be
        // read directly.
        view.setMinimumWidth((int) data.node.getLayoutWidth());
        view.setMinimumHeight((int) data.node.getLayoutHeight());
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.text = data.text;
        componentInfo.src = data.getSrc(nightMode, isSelected);
        componentInfo.borderRadius = data.getBorderRadius();
        componentInfo.topLeftRadius = data.getTopLeftRadius();
        componentInfo.topRightRadius = data.getTopRightRadius();
        componentInfo.bottomLeftRadius = data.getBottomLeftRadius();
        componentInfo.bottomRightRadius = data.getBottomRightRadius();
        // The day and night text colors are parsed only when present; the progress and stroke
        // colors are parsed whether or not they are set.
        if (!TextUtils.isEmpty(data.color)) {
            componentInfo.color = ColorParser.parseColor(data.color);
        }
        if (!TextUtils.isEmpty(data.nightColor)) {
            componentInfo.nightColor = ColorParser.parseColor(data.nightColor);
        }
        componentInfo.textSize = (float) data.getTextSize();
        componentInfo.progress = data.progress;
        componentInfo.progressColor = ColorParser.parseColor(data.progressColor);
        componentInfo.strokeColor = ColorParser.parseColor(data.strokeColor);
        componentInfo.nightProgressColor = ColorParser.parseColor(data.nightProgressColor);
        componentInfo.nightStrokeColor = ColorParser.parseColor(data.nightStrokeColor);
        componentInfo.strokeWidth = data.getStrokeWidth();

        // Components are dispatched by name, with both the per-call night flag and the renderer's
        // own night flag.
        ComponentFactoryManager.getInstance().dispatchComponent(viewName, view, componentInfo, nightMode, this.nightMode);
    }

    /**
     * 设置图片、边框、背景色等等样式
     *
     * @param context    Android上下文
     * @param view       需要设置的View
     * @param data       View的数据源
     * @param nightMode  是否夜间模式
     * @param isSelected 是否被选中
     */
    private void applyStyles(Context context, View view, CriusData data, boolean nightMode, boolean isSelected) {
        if (context == null || data == null) {
            return;
        }
        // Order matters: applyBorder runs after applyBackground and, when a border is drawn,
        // replaces the background with a drawable that already contains the chosen fill color.
        applyBackgroundImage(view, data, nightMode, isSelected);
        applyBackground(view, data, nightMode, isSelected);
        applyBorder(context, view, data, nightMode, isSelected);
        applyAlpha(view, data, nightMode, isSelected);
        applyVideo(view, data, nightMode, isSelected);
        applyImage(view, data, nightMode, isSelected);
        applyTextStyle(view, data, nightMode, isSelected);
    }

    private void applyVideo(View view, CriusData data, boolean nightMode, boolean isSelected) {
        if (data == null) {
            return;
        }
        // Only video nodes are dispatched; the computed layout size is passed both as minimum size
        // and in the ComponentInfo.
        if ("video".equalsIgnoreCase(data.type)) {
            view.setMinimumWidth((int) data.node.getLayoutWidth());
            view.setMinimumHeight((int) data.node.getLayoutHeight());
            ComponentInfo componentInfo = new ComponentInfo();
            componentInfo.src = data.getSrc(nightMode, isSelected);
            componentInfo.videoCover = data.videoCover;
            componentInfo.videoDuration = data.videoDuration;
            componentInfo.width = (int) data.node.getLayoutWidth();
            componentInfo.height = (int) data.node.getLayoutHeight();
            NativeRenderFactoryManager.getInstance().dispatchComponent("video", view,
                    componentInfo, nightMode, this.nightMode);
        }
    }

    private void applyImage(View view, CriusData data, boolean nightMode, boolean isSelected) {
        if (view == null || data == null) {
            return;
        }

        // Only image nodes are dispatched; the border color sent is always the day borderColor,
        // whatever the night flag.
        if ("image".equalsIgnoreCase(data.type)) {
            view.setMinimumWidth((int) data.node.getLayoutWidth());
            view.setMinimumHeight((int) data.node.getLayoutHeight());
            ComponentInfo componentInfo = new ComponentInfo();
            componentInfo.src = data.getSrc(nightMode, isSelected);
            componentInfo.width = (int) data.node.getLayoutWidth();
            componentInfo.height = (int) data.node.getLayoutHeight();
            componentInfo.borderRadius = data.getBorderRadius();
            componentInfo.borderWidth = data.getBorderWidth();
            componentInfo.borderColor = ColorParser.parseColor(data.borderColor);
            componentInfo.topLeftRadius = data.getTopLeftRadius();
            componentInfo.topRightRadius = data.getTopRightRadius();
            componentInfo.bottomLeftRadius = data.getBottomLeftRadius();
            componentInfo.bottomRightRadius = data.getBottomRightRadius();
            componentInfo.placeholderImage = data.placeholderImage;
            componentInfo.nightPlaceholderImage = data.nightPlaceholderImage;
            componentInfo.backgroundImage = data.backgroundImage;
            componentInfo.nightBackgroundImage = data.nightBackgroundImage;
            componentInfo.scaleType = imageScaleType;
            componentInfo.errorImage = data.errorImage;
            componentInfo.nightErrorImage = data.nightErrorImage;
            NativeRenderFactoryManager.getInstance().dispatchComponent("image", view,
                    componentInfo, nightMode, this.nightMode);
        }
    }

    private void applyAlpha(View view, CriusData data, boolean nightMode, boolean isSelected) {
        if (view == null || data == null) {
            return;
        }

        // In night mode nightOpacity is used whenever it is above -1.0, and anything else
        // falls back to the day opacity. Day opacity must be above -1.0, or alpha resets to fully
        // opaque.
        if (nightMode && data.nightOpacity > -1.0) {
            view.setAlpha((float) data.nightOpacity);
        } else if (data.opacity > -1.0) {
            view.setAlpha((float) data.opacity);
        } else {
            // Resetting to fully opaque keeps a reused view from keeping the alpha of an earlier
            // render.
            view.setAlpha(1.0f);
        }
    }

    private void applyBorder(Context context, View view, CriusData data, boolean nightMode, boolean isSelected) {
        if (data == null) {
            return;
        }

        String borderColor = "";
        String activeBorderColor = "";
        // In night mode the choice goes selected-night, then night, then plain day colors, so the
        // day selected color is never used at night. Example: night mode, selected, no night
        // colors at all gives borderColor and activeBorderColor.
        if (nightMode) {
            if (isSelected && !TextUtils.isEmpty(data.nightSelectedBorderColor)) {
                borderColor = data.nightSelectedBorderColor;
                activeBorderColor = data.nightSelectedActiveBorderColor;
            } else if (!TextUtils.isEmpty(data.nightBorderColor)) {
                borderColor = data.nightBorderColor;
                activeBorderColor = data.nightActiveBorderColor;
            } else {
                borderColor = data.borderColor;
                activeBorderColor = data.activeBorderColor;
            }
        } else {
            if (isSelected && !TextUtils.isEmpty(data.selectedBorderColor)) {
                borderColor = data.selectedBorderColor;
                activeBorderColor = data.selectedActiveBorderColor;
            } else {
                borderColor = data.borderColor;
                activeBorderColor = data.activeBorderColor;
            }
        }

        String bgColor = "";
        String activeBgColor = "";
        // Chosen with the same fallbacks as the border color, so the fill inside a bordered
        // drawable follows the selected state, unlike applyBackground.
        if (nightMode) {
            if (isSelected && !TextUtils.isEmpty(data.nightSelectedBackgroundColor)) {
                bgColor = data.nightSelectedBackgroundColor;
                activeBgColor = data.nightSelectedActiveBackgroundColor;
            } else if (!TextUtils.isEmpty(data.nightBackgroundColor)) {
                bgColor = data.nightBackgroundColor;
                activeBgColor = data.nightActiveBackgroundColor;
            } else {
                bgColor = data.backgroundColor;
                activeBgColor = data.activeBackgroundColor;
            }
        } else {
            if (isSelected && !TextUtils.isEmpty(data.selectedBackgroundColor)) {
                bgColor = data.selectedBackgroundColor;
                activeBgColor = data.selectedActiveBackgroundColor;
            } else {
                bgColor = data.backgroundColor;
                activeBgColor = data.activeBackgroundColor;
            }
        }

        // A border is drawn only when the width is positive and a border color was chosen;
        // otherwise the background left by applyBackground stays.
        if (data.getBorderWidth() > 0) {
            if (!TextUtils.isEmpty(borderColor)) {
                // A uniform radius above zero wins; otherwise the per-corner radii are used when
                // present; otherwise corners are square.
                float radius = data.getBorderRadius();
                float[] radii = data.getBorderRadii();
                if (!TextUtils.isEmpty(activeBorderColor)) {
                    try {
                        GradientDrawable gd = new GradientDrawable();
                        if (!TextUtils.isEmpty(bgColor)) {
                            gd.setColor(ColorParser.parseColor(bgColor));
                        }
                        // The stroke width is truncated to whole pixels, so a width of 1.5 draws 1
                        // px.
                        gd.setStroke((int) data.getBorderWidth(), ColorParser.parseColor(borderColor));
                        if (radius > 0) {
                            gd.setCornerRadius(radius);
                        } else if (radii != null) {
                            gd.setCornerRadii(radii);
                        } else {
                            gd.setCornerRadius(0f);
                        }

                        // The pressed drawable uses the active fill when given, else the normal
                        // fill, and always the active border color.
                        GradientDrawable gda = new GradientDrawable();
                        if (!TextUtils.isEmpty(activeBgColor)) {
                            gda.setColor(ColorParser.parseColor(activeBgColor));
                        } else if (!TextUtils.isEmpty(bgColor)) {
                            gda.setColor(ColorParser.parseColor(bgColor));
                        }
                        gda.setStroke((int) data.getBorderWidth(), ColorParser.parseColor(activeBorderColor));
                        if (radius > 0) {
                            gda.setCornerRadius(radius);
                        } else if (radii != null) {
                            gda.setCornerRadii(radii);
                        } else {
                            gda.setCornerRadius(0f);
                        }

                        // The pressed entry is added first so it is matched before the catch-all
                        // not-pressed entry.
                        StateListDrawable sd = new StateListDrawable();
                        sd.addState(new int[]{android.R.attr.state_pressed}, gda);
                        sd.addState(new int[]{-android.R.attr.state_pressed}, gd);
                        view.setBackgroundDrawable(sd);
                    } catch (Throwable e) {
                        if (CriusConfig.DEBUG) {
                            throw new IllegalArgumentException("Invalid border color statelist!");
                        }
                    }

                } else {
                    try {
                        // Without a pressed border color but with a pressed fill, a state list
                        // still changes the fill on press while keeping the same border.
                        if (!TextUtils.isEmpty(activeBgColor)) {
                            GradientDrawable gd = new GradientDrawable();
                            if (!TextUtils.isEmpty(bgColor)) {
                                gd.setColor(ColorParser.parseColor(bgColor));
                            }
                            gd.setStroke((int) data.getBorderWidth(), ColorParser.parseColor(borderColor));
                            if (radius > 0) {
                                gd.setCornerRadius(radius);
                            } else if (radii != null) {
                                gd.setCornerRadii(radii);
                            } else {
                                gd.setCornerRadius(0f);
                            }

                            GradientDrawable gda = new GradientDrawable();
                            gda.setColor(ColorParser.parseColor(activeBgColor));
                            gda.setStroke((int) data.getBorderWidth(), ColorParser.parseColor(borderColor));
                            if (radius > 0) {
                                gda.setCornerRadius(radius);
                            } else if (radii != null) {
                                gda.setCornerRadii(radii);
                            } else {
                                gda.setCornerRadius(0f);
                            }

                            StateListDrawable sd = new StateListDrawable();
                            sd.addState(new int[]{android.R.attr.state_pressed}, gda);
                            sd.addState(new int[]{-android.R.attr.state_pressed}, gd);
                            view.setBackgroundDrawable(sd);
                        } else {
                            // With no pressed colors, a single drawable with the chosen fill and
                            // border is set.
                            GradientDrawable gd = new GradientDrawable();
                            if (!TextUtils.isEmpty(bgColor)) {
                                gd.setColor(ColorParser.parseColor(bgColor));
                            }
                            gd.setStroke((int) data.getBorderWidth(), ColorParser.parseColor(borderColor));
                            if (radius > 0) {
                                gd.setCornerRadius(radius);
                            } else if (radii != null) {
                                gd.setCornerRadii(radii);
                            } else {
                                gd.setCornerRadius(0f);
                            }
                            view.setBackgroundDrawable(gd);
                        }
                    } catch (Throwable e) {
                        if (CriusConfig.DEBUG) {
                            throw new IllegalArgumentException("Invalid border color!");
                        }
                    }
                }
            }
        }
    }

    private void applyBackground(View view, CriusData data, boolean nightMode, boolean isSelected) {
        if (view == null || data == null) {
            return;
        }

        // Night colors apply only when nightBackgroundColor is set; otherwise the day colors are
        // used even in night mode. The selected state is not considered here.
        if (nightMode && !TextUtils.isEmpty(data.nightBackgroundColor)) {
            if (!TextUtils.isEmpty(data.nightActiveBackgroundColor)) {
                try {
                    StateListDrawable sd = new StateListDrawable();
                    ColorDrawable cdPressed = new ColorDrawable(ColorParser.parseColor(data.nightActiveBackgroundColor));
                    ColorDrawable cdNormal = new ColorDrawable(ColorParser.parseColor(data.nightBackgroundColor));
                    sd.addState(new int[]{android.R.attr.state_pressed}, cdPressed);
                    sd.addState(new int[]{-android.R.attr.state_pressed}, cdNormal);
                    view.setBackgroundDrawable(sd);
                } catch (Throwable e) {
                    if (CriusConfig.DEBUG) {
                        throw new IllegalArgumentException("Invalid bg color night active statelist!");
                    }
                }

            } else {
                try {
                    view.setBackgroundColor(ColorParser.parseColor(data.nightBackgroundColor));
                } catch (Throwable e) {
                    if (CriusConfig.DEBUG) {
                        throw new IllegalArgumentException("Invalid bg color night!");
                    }
                }
            }
        } else {
            // When no background color applies the background is left as it was, including one set
            // by an earlier render.
            if (!TextUtils.isEmpty(data.backgroundColor)) {
                if (!TextUtils.isEmpty(data.activeBackgroundColor)) {
                    try {
                        StateListDrawable sd = new StateListDrawable();
                        ColorDrawable cdPressed = new ColorDrawable(ColorParser.parseColor(data.activeBackgroundColor));
                        ColorDrawable cdNormal = new ColorDrawable(ColorParser.parseColor(data.backgroundColor));
                        sd.addState(new int[]{android.R.attr.state_pressed}, cdPressed);
                        sd.addState(new int[]{-android.R.attr.state_pressed}, cdNormal);
                        view.setBackgroundDrawable(sd);
                    } catch (Throwable e) {
                        if (CriusConfig.DEBUG) {
                            throw new IllegalArgumentException("Invalid bg color statelist!");
                        }
                    }

                } else {
                    try {
                        view.setBackgroundColor(ColorParser.parseColor(data.backgroundColor));
                    } catch (Throwable e) {
                        if (CriusConfig.DEBUG) {
                            throw new IllegalArgumentException("Invalid bg color!");
                        }
                    }
                }
            }
        }
    }

    private void applyBackgroundImage(View view, CriusData data, boolean nightMode, boolean isSelected) {
        if (view == null || data == null) {
            return;
        }

        String bgImage = "";
        String activeBgImage = "";

        // Images are chosen with the same fallbacks as the border colors; the pressed image may be
        // empty and is passed through as is.
        if (nightMode) {
            if (isSelected && !TextUtils.isEmpty(data.nightSelectedBackgroundImage)) {
                bgImage = data.nightSelectedBackgroundImage;
                activeBgImage = data.nightSelectedActiveBackgroundImage;
            } else if (!TextUtils.isEmpty(data.nightBackgroundImage)) {
                bgImage = data.nightBackgroundImage;
                activeBgImage = data.nightActiveBackgroundImage;
            } else {
                bgImage = data.backgroundImage;
                activeBgImage = data.activeBackgroundImage;
            }
        } else {
            if (isSelected && !TextUtils.isEmpty(data.selectedBackgroundImage)) {
                bgImage = data.selectedBackgroundImage;
                activeBgImage = data.selectedActiveBackgroundImage;
            } else {
                bgImage = data.backgroundImage;
                activeBgImage = data.activeBackgroundImage;
            }
        }

        if (!TextUtils.isEmpty(bgImage)) {
            // Dispatched by the node's type, and only when a normal image was chosen.
            NativeRenderFactoryManager.getInstance().dispatchNative(data.type, view, bgImage, activeBgImage);
        }
    }

    /**
     * 根据视图的名字获取View对象
     */
    public View getNamedView(String viewName) {
        // Returns null when no view was created for the name.
        View v = tagViews.get(viewName);
        return v;
    }

    /**
     * 根据视图的ID获取View对象
     */
    public View getViewById(String viewid) {
        // Returns null when no view was registered for the id.
        View v = idViews.get(viewid);
        return v;
    }

    /**
     * 设置夜间模式
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setImageScaleType(int scaleType) {
        this.imageScaleType = scaleType;
    }

    /**
     * Built at click time, so it reflects the node's stat fields at that moment; missing stat
     * values are stored as null entries under their keys.
     */
    private Map<String, String> buildStatParams(CriusData data) {
        if (data == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("data-als-stat", data.alsStat);
        params.put("data-url-stat", data.urlStat);
        return params;
    }

}
