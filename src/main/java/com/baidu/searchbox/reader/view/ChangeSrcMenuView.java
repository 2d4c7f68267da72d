/*
 * Builds the content of a source-switching menu panel: a chapter title, a list of alternative
 * sources fed through ChangeSrcAdapter, and separate loading, error, empty and composite-link
 * panels. getFooterContentView inflates the layout and assigns every view field. The show methods,
 * setters and applyAlphaMode all depend on that having run, and the show methods return early
 * while their views are still null. On each show, syncAlphaMode compares the reader app's mode
 * string with the menu's day/night mode, flips the menu when they disagree, and recolours the
 * title, list rows, error texts and link text. The URL passed to setComplexLink controls both the
 * link row and the list footer, and a long press on the shown link copies it to the clipboard.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.utils.WrappedClipboardManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

import reader.common.text.util.StringResources;

public class ChangeSrcMenuView extends BMenuView{

    private TextView chapterTitleView;    
    private View loadingView;
    private RelativeLayout emptyView;
    private View errorView;
    private ListView listView;
    private ChangeSrcAdapter adapter;
    
    private TextView reloadButton;
    private TextView errorDetailView;
    private OnClickListener reloadListener;    //  重新加载书源信息的监听器

    private TextView compositeLinkView;
    /**
     * Last value given to setComplexLink, which may be null or empty; showCompositeLinkView
     * displays it and a long press copies it.
     */
    private String compositeLinkUrl;
    private ScrollView compositeLinkScroll;
    private TextView compositeLinkText;
    //绘制FooterView的View对象
    private View footerView;
    
    /**
     * Day and night colour pairs, resolved once in initColors and picked by applyAlphaMode
     * according to the mode.
     */
    private int dayTitleColor, nightTitleColor;
    private int dayIndexColor, nightIndexColor;
    private int dayMainTextColor, nightMainTextColor;
    private int daySubTextColor, nightSubTextColor;
    
    public ChangeSrcMenuView(Context context) {
        super(context);
        initColors();
    }

    public ChangeSrcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public ChangeSrcMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColors();
    }
    
    /**
     * 创建换源列表的Footer
     */
    private View createFooterView() {
        // Inflated with no parent, so the layout's root layout_* attributes are not applied here;
        // setComplexLink removes and re-adds this same instance.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_chapter_list_footer, null, false);
        TextView hintTv = (TextView) footerView.findViewById(R.id.bdreader_chapter_list_footer_text);
        hintTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the footer hint replaces the source list with the full composite link
                // text.
                showCompositeLinkView();
            }});
        return footerView;
    }

    /**
     * Each constructor calls this to resolve all day and night colours from resources.
     */
    private void initColors() {
        dayTitleColor = getResources().getColor(R.color.eeeeee);
        nightTitleColor = getResources().getColor(R.color.ff999999);
        
        dayIndexColor = getResources().getColor(R.color.ff666666);
        nightIndexColor = getResources().getColor(R.color.ff666666);
        
        dayMainTextColor = getResources().getColor(R.color.eeeeee);
        nightMainTextColor = getResources().getColor(R.color.ff999999);
        
        daySubTextColor = getResources().getColor(R.color.ff999999);
        nightSubTextColor = getResources().getColor(R.color.ff666666);
        if (adapter != null) {
            adapter.setIndexTextColor(dayIndexColor);
            adapter.setMainTextColor(dayMainTextColor);
            adapter.setSubTextColor(daySubTextColor);
        }
    }
    
    private void syncAlphaMode() {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication
                .Instance();
        // Records whether the mode was flipped, so views are recoloured only when a flip happened.
        boolean change = false;
        if (app != null && app.F() != null) {
            // A mode string of "defaultDark" means the menu should be in night mode, and any other
            // non-null value means day mode; when the app or its mode string is null, nothing
            // changes.
            if (app.F()
                    .equals("defaultDark")) {
                if (getAlphaMode() == AlphaMode.Day) {
                    change = true;
                    changeAlphaMode();
                }
            } else {
                if (getAlphaMode() == AlphaMode.Night) {
                    change = true;
                    changeAlphaMode();
                }
            }
        }
        if (change) {
            applyAlphaMode(getAlphaMode());
        }
    }
    
    /**
     * 设置listview的滚动条样式
     */
    private void setFastScrollThumb(ListView listView, Drawable drawable){
        try {
            // Reads the list's private fast scroller object by reflection; any failure is caught
            // and printed, and the list keeps its existing thumb.
            Field field = AbsListView.class.getDeclaredField("mFastScroller");
            field.setAccessible(true);
            Object obj = field.get(listView);
            // From SDK 19 the thumb lives in an ImageView field, so the drawable is set on that
            // view through its public method; older versions hold a Drawable field, which is
            // replaced directly.
            if (Build.VERSION.SDK_INT>=19) {
                field = field.getType().getDeclaredField("mThumbImage");
                field.setAccessible(true);
                Object obj2 = field.get(obj);
                Class<?> cls = ImageView.class;
                Method m = cls.getMethod("setImageDrawable",Drawable.class);
                m.invoke(obj2, drawable);
            }else{
                field = field.getType().getDeclaredField("mThumbDrawable");
                field.setAccessible(true);
                field.set(obj, drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Touches every view field and the adapter, so it needs getFooterContentView to have run
     * first. Night mode uses the dimmer colours for the title, rows, error texts and link text.
     */
    private void applyAlphaMode(AlphaMode mode) {
        if(mode == AlphaMode.Day){
            chapterTitleView.setTextColor(dayTitleColor);;
            adapter.setIndexTextColor(dayIndexColor);
            adapter.setMainTextColor(dayMainTextColor);
            adapter.setSubTextColor(daySubTextColor);
            reloadButton.setTextColor(getResources().getColor(R.color.eeeeee));
            errorDetailView.setTextColor(getResources().getColor(R.color.eeeeee));
            compositeLinkText.setTextColor(daySubTextColor);
        }else{
            chapterTitleView.setTextColor(nightTitleColor);
            adapter.setIndexTextColor(nightIndexColor);
            adapter.setMainTextColor(nightMainTextColor);
            adapter.setSubTextColor(nightSubTextColor);
            reloadButton.setTextColor(getResources().getColor(R.color.color_88eeeeee));
            errorDetailView.setTextColor(getResources().getColor(R.color.color_88eeeeee));
            compositeLinkText.setTextColor(nightSubTextColor);
        }
        // Makes the list rebind its visible rows so the new colours reach them.
        adapter.notifyDataSetChanged();
        listView.postInvalidate();
    }
    
    @Override
    protected void onShow() {
        // The mode is synced before the base class shows the menu, so the menu never appears with
        // stale colours.
        syncAlphaMode();
        super.onShow();
    }

    @Override
    protected View getFooterContentView() {
        Context context = getContext();
        LinearLayout rootview = new LinearLayout(context);
        rootview.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into the horizontal root with attachToRoot true, so the returned view is the
        // root itself and every lookup below searches inside it.
        View contentView = inflater.inflate(R.layout.bdreader_changesrc_menu, rootview, true);
        ViewStub stubTitle = contentView
                .findViewById(R.id.title_stub);
        // The change-source title layout is inflated only when the layout provides the stub.
        if (stubTitle != null) {
            stubTitle.setLayoutResource(R.layout.bdreader_title_change_src);
            stubTitle.inflate();
        }
        Resources res = this.getResources();
        
        //设置listview高度
        int screenHeight =  res.getDisplayMetrics().heightPixels;        
        int barHeight = (int)res.getDimension(R.dimen.dimen_64dp);
        int bottomBar = (int)res.getDimension(R.dimen.dimen_4px); 
        // The list height is the screen height minus the 64dp bar plus 4px. For example, a 1920px
        // screen with the bar at 192px gives 1920 - 192 + 4 = 1732.
        int listHeight = screenHeight - barHeight + bottomBar;
        
        chapterTitleView = (TextView) rootview.findViewById(R.id.chapter_title);
        emptyView = (RelativeLayout)rootview.findViewById(R.id.chapter_empty);
        
        compositeLinkView = (TextView) rootview.findViewById(R.id.chapter_composite_link_text);
        compositeLinkView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCompositeLinkView();
            }});
        
        LinearLayout contentLayout = rootview.findViewById(R.id.chapter_list_container);
        android.widget.LinearLayout.LayoutParams contentLayoutlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, listHeight);
        contentLayout.setLayoutParams(contentLayoutlp);
        // Clickable empty and error panels take taps themselves, so the taps do not reach the
        // views beneath them.
        emptyView.setClickable(true);
        TextView emptyTextView = (TextView)rootview.findViewById(R.id.chapter_empty_text);
        emptyTextView.setText(StringResources.getString("noAlternateSource"));
        
        errorView = rootview.findViewById(R.id.chapter_error);
        errorView.setBackgroundResource(R.color.ffffff);
        errorView.setClickable(true);
        reloadButton = (TextView)errorView.findViewById(R.id.empty_btn_reload);
        reloadButton.setText(StringResources.getString("actionRetry"));
        reloadButton.setTextColor(res.getColor(R.color.eeeeee));
        reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set later through
                // setReloadListener still takes effect.
                if(reloadListener != null){
                    reloadListener.onClick(v);
                }
            }
        });
        ImageView errorIcon = (ImageView)errorView.findViewById(R.id.empty_icon);
        errorIcon.setBackgroundResource(R.drawable.bdreader_no_wifi_dark);
        errorDetailView = (TextView)errorView.findViewById(R.id.detail_title);
        errorDetailView.setText(StringResources.getString("dataError"));
        errorDetailView.setTextColor(res.getColor(R.color.eeeeee));
        loadingView = rootview.findViewById(R.id.loading);
        listView = (ListView)rootview.findViewById(R.id.chapterList);
        setFastScrollThumb(listView,res.getDrawable(R.drawable.bdreader_chapter_list_scroll_bar_selector));
        listView.setBackgroundColor(res.getColor(R.color.ffffff));
        adapter = new ChangeSrcAdapter(context);
        // Whenever the adapter reports no items, ListView shows this empty panel in its place.
        listView.setEmptyView(emptyView);
        footerView = createFooterView();
        // The footer is attached before the adapter is set, and setComplexLink may later remove it
        // or add it back.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.postInvalidate();
        
        compositeLinkScroll = rootview.findViewById(R.id.composite_link_scrollview);
        compositeLinkText = (TextView) rootview.findViewById(R.id.composite_link_tv);
        // A long press copies the stored URL, not the displayed text, and then shows a short
        // toast.
        compositeLinkText.setOnLongClickListener(new OnLongClickListener() {
            
            @Override
            public boolean onLongClick(View v) {
                WrappedClipboardManager.newInstance(context).setText(compositeLinkUrl);
                Toast.makeText(context,
                        context.getString(R.string.bdreader_copy_link_tip),
                        Toast.LENGTH_SHORT).show();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        
        return rootview;
    }
    @Override
    protected View getHeaderContentView() {
        // This menu has no header content.
        return null;
    }
    
    public void setChapterTitle(String title){
        if(title != null){
            // A null title is ignored, which leaves the previous title in place; other titles are
            // shortened through ellipsize with the limits 12 and 24.
            chapterTitleView.setText(StringResources.ellipsize(title, 12, 24));
        }
    }
    
    public void setComplexLink(String url) {
        compositeLinkUrl = url;
        // A null or empty URL hides the link row and takes the footer off the list.
        if (TextUtils.isEmpty(url)) {
            compositeLinkView.setVisibility(View.GONE);
            listView.removeFooterView(footerView);
        } else {
            compositeLinkView.setVisibility(View.VISIBLE);
            // The footer is added back only when none is attached, so repeated calls never stack
            // duplicate footers.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
        }
    }

    /**
     * 换源列表点击事件
     */
    @Override
    public void setMenuClickListener(MenuClickListener listener) {
        if(adapter != null){
            // Before getFooterContentView has created the adapter, the listener is dropped rather
            // than kept for later.
            adapter.setMenuListener(listener);
        }
    }
    
    /**
     * 设置换源列表重新加载的触发动作
     */
    public void setReloadListener(OnClickListener listener) {
        // A null listener is ignored, and the previous one stays active.
        if(listener != null){
            reloadListener = listener;
        }
    }
    
    public void showCompositeLinkView() {
        // Hides the loading, error and list panels and fills the scroll panel with the stored URL,
        // which may be null.
        if (loadingView == null || errorView == null || listView == null || compositeLinkText == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        compositeLinkText.setText(compositeLinkUrl);
        compositeLinkScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Each of the four show methods makes exactly one of the loading, error, list and link panels
     * visible and hides the other three.
     */
    public void showErrorView(){
        if(loadingView == null || errorView == null || listView == null || compositeLinkScroll == null){
            return;
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        compositeLinkScroll.setVisibility(View.GONE);
    }
    
    public void showListView(){
        if(loadingView == null || errorView == null || listView == null || compositeLinkScroll == null){
            return;
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        compositeLinkScroll.setVisibility(View.GONE);
    }
    
    public void showLoadingView(){
        if(loadingView == null || errorView == null || listView == null || compositeLinkScroll == null){
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        compositeLinkScroll.setVisibility(View.GONE);
    }
    
    public void updateListView(ArrayList<ChangeSrcAdapter.ReaderSrcItemInfo> list){
        // Replaces the adapter's sources and rebinds the rows; this needs the adapter that
        // getFooterContentView creates.
        adapter.setSrcList(list); // 换源信息设置内容
        adapter.notifyDataSetChanged();
    }

}
