/*
 * Shows the book's chapter directory as a list, with a chapter-count header, a sort-order toggle,
 * an empty view, and an error view with a retry button. onCreateView builds the views from the
 * shared chapter-menu layout, fills the adapter from the reader app instance and scrolls so the
 * starting position sits a few rows below the top. updateView later rebinds the directory, chooses
 * between the error view and the list, rewrites the header and repeats that scroll using the
 * current chapter index. The ascending flag is shared by the order toggle and updateView's scroll
 * arithmetic. Callers wire in the chapter menu, the menu click listener and the reload listener
 * through setters. updateMode recolors only when it flips the chapter menu's alpha mode.
 */
package com.baidu.searchbox.reader.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChapterListAdapter;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.view.w;

import reader.core.common.util.StringResources;

public class DirectoryFragment extends Fragment {

    public static final int TITLE_HORIZONTAL_MAX_LENGTH = 24;
    public static final int TITLE_VERTICAL_MAX_LENGTH = 12;
    private int textColor;
    private int grayTextColor;
    private int currentChapterColor;
    private int nightCurrentTextColor;
    private int lightTextColor;
    private View titleCatalogView;
    private TextView chapterTitleView;
    private ImageView orderImage;
    private TextView orderText;
    private String orderLabel;
    private String orderTipLabel;
    private LinearLayout orderLayout;
    private ListView chapterListView;
    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    private View errorView;
    private TextView reloadButton;
    private ImageView errorIcon;
    private TextView errorDetailTitle;
    private ChapterListAdapter adapter;
    private View.OnClickListener reloadListener;
    private ChangeChapterMenuView chapterMenuView;

    /**
     * Starts true. The order toggle flips it only after giving the adapter the new value, and
     * updateView reads it to mirror the scroll target.
     */
    private boolean ascending = true;

    /**
     * Must run before the order label is first set in onCreateView, because that reads
     * orderTipLabel and orderLabel. Colors reach the adapter here only if setMenuClickListener has
     * already created it.
     */
    private void initColors(Context context) {
        textColor = getResources().getColor(R.color.ff333333);
        grayTextColor = getResources().getColor(R.color.ff666666);
        currentChapterColor = getResources().getColor(R.color.FF06A7FF);
        nightCurrentTextColor = getResources().getColor(R.color.FFA6DA4);
        orderLabel = getResources().getString(R.string.bdreader_pager_tab_order);
        orderTipLabel = getResources().getString(R.string.bdreader_pager_tab_order_tip);
        lightTextColor = getResources().getColor(R.color.ff999999);
        if (adapter != null) {
            adapter.setTextColor(textColor);
            adapter.setTextCurrentColor(currentChapterColor);
        }
    }

    /**
     * Returns when the fragment is not attached, because getResources throws in that state. Day
     * mode gets the light palette and any other mode gets the night one; the free-chapter color is
     * the same in both.
     */
    private void applyTheme(BMenuView.AlphaMode mode, Context context) {
        if (!isAdded()) {
            return;
        }
        Resources resources = getResources();
        Drawable drawable;
        if (mode == BMenuView.AlphaMode.Day) {
            titleCatalogView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            chapterListView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            chapterTitleView.setTextColor(Color.parseColor("#999999"));
            orderImage.setImageResource(R.drawable.fbreader_novel_chapter_sort);
            orderText.setTextColor(Color.parseColor("#333333"));
            adapter.setConvertViewBgRes(R.drawable.bdreader_list_item_day_selector);
            adapter.setTextColor(textColor);
            adapter.setTextCurrentColor(currentChapterColor);
            adapter.setTextFreeColor(Color.parseColor("#FF06A7FF"));
            adapter.setTextOfflineColor(Color.parseColor("#999999"));
            reloadButton.setTextColor(resources.getColor(R.color.ff666666));
            emptyTextView.setTextColor(resources.getColor(R.color.ff666666));
            drawable = getResources().getDrawable(R.drawable.bdreader_chapter_empty);
            drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyTextView.setCompoundDrawables(null, drawable, null, null);
            errorView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            emptyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            errorIcon.setBackgroundResource(R.drawable.bdreader_no_wifi_day);
        } else {
            titleCatalogView.setBackgroundColor(Color.parseColor("#191919"));
            chapterListView.setBackgroundColor(Color.parseColor("#191919"));
            chapterTitleView.setTextColor(Color.parseColor("#666666"));
            orderImage.setImageResource(R.drawable.fbreader_novel_chapter_sort_night);
            orderText.setTextColor(Color.parseColor("#666666"));
            adapter.setConvertViewBgRes(R.drawable.bdreader_list_item_night_selector);
            adapter.setTextColor(grayTextColor);
            adapter.setTextCurrentColor(nightCurrentTextColor);
            adapter.setTextFreeColor(Color.parseColor("#FF06A7FF"));
            adapter.setTextOfflineColor(Color.parseColor("#756154"));
            reloadButton.setTextColor(resources.getColor(R.color.ff666666));
            emptyTextView.setTextColor(resources.getColor(R.color.ff666666));
            drawable = getResources().getDrawable(R.drawable.bdreader_chapter_empty_night);
            drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyTextView.setCompoundDrawables(null, drawable, null, null);
            errorView.setBackgroundColor(Color.parseColor("#191919"));
            emptyLayout.setBackgroundColor(Color.parseColor("#191919"));
            errorIcon.setBackgroundResource(R.drawable.bdreader_no_wifi_night);
        }
        // These settings are shared by both modes, so they are applied once after the branch.
        errorDetailTitle.setTextColor(resources.getColor(R.color.ff666666));
        reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        adapter.notifyDataSetChanged();
        chapterListView.postInvalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        initColors(context);
        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Because attachToRoot is true, rootView is the listLayout wrapper itself, and the lookups
        // below search the inflated children.
        View rootView = inflater.inflate(R.layout.bdreader_chapter_menu, listLayout, true);

        // 自定义titlebar标题部分
        ViewStub titleStub = rootView.findViewById(R.id.title_stub);
        if (null != titleStub) {
            titleStub.setLayoutResource(R.layout.bdreader_title_catalog);
            titleCatalogView = titleStub.inflate();
            titleCatalogView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        Resources resources = getResources();

        // 生成章节数
        chapterTitleView = (TextView) rootView.findViewById(R.id.chapter_title);
        orderImage = (ImageView) rootView.findViewById(R.id.left_order_img);
        orderImage.setImageResource(R.drawable.fbreader_novel_chapter_sort);

        orderLayout = (LinearLayout) rootView.findViewById(R.id.order_layout);
        orderText = (TextView) rootView.findViewById(R.id.order);
        // While ascending is true the tip label is shown; after a toggle to descending the plain
        // order label is shown.
        orderText.setText(ascending ? orderTipLabel : orderLabel);
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter gets the flipped value before the field changes, so the adapter and
                // the flag agree after the click.
                if (adapter != null) {
                    adapter.setOrder(!ascending);
                    adapter.notifyDataSetChanged();
                    ascending = !ascending;
                    orderText.setText(ascending ? orderTipLabel : orderLabel);
                    StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                            "catalog_bookmark",
                            "reverse_order");
                }
            }
        });

        // The header count comes from bookDirectory.c() of reader.B(). For local TXT books it is
        // forced to 0, which matches the null directory given to the adapter further down.
        int chapterSize = 0;
        FBReaderApp reader = (FBReaderApp) ReaderBaseApplication.Instance();
        if (reader != null) {
            g bookDirectory = reader.B();
            if (bookDirectory != null) {
                chapterSize = bookDirectory.c();
            }
            Book book = reader.A();
            if (book != null && book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT) {
                chapterSize = 0;
            }
        }
        chapterTitleView.setText(StringResources.limitLength(
                getString(R.string.bdreader_pager_chapter_size, chapterSize + ""), TITLE_VERTICAL_MAX_LENGTH, TITLE_HORIZONTAL_MAX_LENGTH));

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.chapter_empty);
        emptyTextView = (TextView) rootView.findViewById(R.id.chapter_empty_text);

        Drawable drawable = getResources().getDrawable(R.drawable.bdreader_chapter_empty);
        drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
        emptyTextView.setCompoundDrawables(null, drawable, null, null);

        chapterTitleView.setTextColor(Color.parseColor("#999999"));

        LinearLayout listContainerLayout = (LinearLayout) rootView.findViewById(R.id.chapter_list_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        listContainerLayout.setLayoutParams(params);

        // 错误视图
        errorView = rootView.findViewById(R.id.chapter_error);
        // Making the error view clickable lets it take taps itself, so they do not fall through to
        // views beneath it while it is shown.
        errorView.setBackgroundResource(R.color.ffffff);
        errorView.setClickable(true);
        // 添加重新加载的按钮
        reloadButton = (TextView) errorView.findViewById(R.id.empty_btn_reload);
        reloadButton.setText(StringResources.getResourceString("actionRetry"));
        reloadButton.setTextColor(resources.getColor(R.color.ff666666));
        reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        // The stored listener is looked up at click time, so setReloadListener can be called after
        // the view is built.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onClick(v);
                }
            }
        });
        errorIcon = (ImageView) errorView.findViewById(R.id.empty_icon);
        errorIcon.setBackgroundResource(R.drawable.bdreader_no_wifi_day);
        errorDetailTitle = (TextView) errorView.findViewById(R.id.detail_title);
        errorDetailTitle.setText(StringResources.getResourceString("dataError"));
        errorDetailTitle.setTextColor(resources.getColor(R.color.ff666666));

        chapterListView = (ListView) rootView.findViewById(R.id.chapterList);
        chapterListView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        chapterListView.setDivider(null);
        chapterListView.setSelector(R.drawable.bdreader_list_item_day_selector);

        // Reuses an adapter that setMenuClickListener may have created earlier, which keeps its
        // menu listener.
        if (adapter == null) {
            adapter = new ChapterListAdapter(context);
        }
        // Re-applies the remembered order, so a rebuilt view keeps the direction the user last
        // picked.
        adapter.setOrder(ascending);

        chapterListView.setEmptyView(emptyLayout);
        adapter.setConvertViewBgRes(R.drawable.bdreader_list_item_day_selector);
        adapter.setTextFreeColor(Color.parseColor("#FF06A7FF"));
        adapter.setTextOfflineColor(Color.parseColor("#999999"));

        chapterListView.setAdapter(adapter);
        int currPageIndex = 0;

        if (reader != null) {
            Book book = reader.A();
            // Local TXT books give the adapter a null directory, consistent with the zero count in
            // the header.
            if (book != null && book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT) {
                adapter.setBookDirectory(null);
            } else {
                adapter.setBookDirectory(reader.B());
            }

            // The initial scroll target is the value currentView.b returns for PageIndex.current;
            // it stays 0 when there is no reader or no view.
            ZLView currentView = reader.c();
            if (currentView != null) {
                currPageIndex = currentView.b(ZLView.PageIndex.current);
            }
        }

        // Sets how many rows are kept above the target: 3 by default, or 2 when the orientation
        // option reads exactly "landscape".
        int visibleChapterCount = 3;
        final ZLibrary zlibrary = ZLibrary.Instance();
        if (zlibrary != null) {
            String orientation = zlibrary.getOrientationOption().getValue();
            //如果是横屏，每页只显示2个章节，而不是3个
            if ("landscape".equals(orientation)) {
                visibleChapterCount = 2;
            }
        }
        // Subtracts only when the index exceeds the row count, so the result never goes negative.
        // Index 10 with 3 rows gives 7, while index 3 stays 3 rather than dropping to 0.
        if (currPageIndex > visibleChapterCount) {
            currPageIndex = currPageIndex - visibleChapterCount;
        }
        chapterListView.setSelection(currPageIndex);
        chapterListView.postInvalidate();
        return listLayout;
    }

    public void setChapterView(ChangeChapterMenuView chapterMenuView) {
        this.chapterMenuView = chapterMenuView;
    }

    /**
     * Safe to call before onCreateView: it creates the adapter if needed, so the listener ends up
     * on the same instance that onCreateView later attaches.
     */
    public void setMenuClickListener(BMenuView.MenuClickListener menuClickListener, Context context) {
        if (adapter == null) {
            adapter = new ChapterListAdapter(context);
        }
        adapter.setMenuListener(menuClickListener);
    }

    public void setReloadListener(View.OnClickListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Does nothing until onCreateView has assigned both views. The error view then takes the
     * list's place, and showListView reverses this.
     */
    public void showErrorView() {
        if (errorView != null && chapterListView != null) {
            errorView.setVisibility(View.VISIBLE);
            chapterListView.setVisibility(View.GONE);
        }
    }

    public void showListView() {
        if (errorView != null && chapterListView != null) {
            errorView.setVisibility(View.GONE);
            chapterListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recolors only when this call flipped the menu's mode, and then passes the menu's mode after
     * the flip to applyTheme rather than using the theme string.
     */
    public void updateMode(Context context) {
        FBReaderApp reader = (FBReaderApp) ReaderBaseApplication
                .Instance();
        boolean flag = false;
        if (reader != null
                && reader.F() != null
                && chapterMenuView != null &&
                ((reader.F().equals("defaultDark")
                        && chapterMenuView.getAlphaMode() == BMenuView.AlphaMode.Day) || (!reader.F().equals("defaultDark")
                        && chapterMenuView.getAlphaMode() == BMenuView.AlphaMode.Night))
                ) {
            chapterMenuView.changeAlphaMode();
            flag = true;
        }

        if (flag) {
            applyTheme(chapterMenuView.getAlphaMode(), context);
        }
    }

    /**
     * Must run after onCreateView, because chapterListView is used unconditionally and adapter and
     * chapterTitleView are used whenever the reader exists.
     */
    public void updateView() {

        FBReaderApp reader = (FBReaderApp) ReaderBaseApplication.Instance();
        boolean isOnlyError = false;
        // isOnlyError stays false unless ea() is true and both W() and its R() are non-null; it
        // then becomes true when rm.k() is false or rm.g() is true.
        if (reader != null && reader.ea()) {
            w textView = reader.W();
            if (textView != null) {
                ZLTextModelList rm = textView.R();
                if (rm != null) {
                    isOnlyError = !rm.k();
                    if (rm.g()) {
                        isOnlyError = true;
                    }
                }
            }
        }

        // Re-applies match-parent LinearLayout params to the list's parent, as onCreateView does
        // for the list container.
        if (chapterListView != null && chapterListView.getParent() != null) {
            ViewParent viewParent = chapterListView.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                viewGroup.setLayoutParams(params);
            }
        }
        if (isOnlyError) {
            showErrorView();
        } else {
            showListView();
        }

        int chapterSize = 0;
        int currentChapterIndex = 0;

        if (reader != null) {
            Book book = reader.A();
            if (book != null) {
                book.getReadType();
            }
            g bookDirectory = reader.B();
            // The directory is passed to the adapter here whatever the book's read type, so the
            // header count below follows it.
            adapter.setBookDirectory(bookDirectory);
            if (bookDirectory != null) {
                chapterSize = bookDirectory.c();
            }
            // The header uses adapter.getCount() rather than chapterSize, so it shows the number
            // of rows the adapter will list.
            chapterTitleView.setText(StringResources.limitLength(
                    getString(R.string.bdreader_pager_chapter_size, adapter.getCount() + ""), TITLE_VERTICAL_MAX_LENGTH, TITLE_HORIZONTAL_MAX_LENGTH));
            currentChapterIndex = reader.getCurrentChapterIndex();
        }

        int visibleChapterCount = 3;
        final ZLibrary zlibrary = ZLibrary.Instance();
        if (zlibrary != null) {
            String orientation = zlibrary.getOrientationOption().getValue();
            //如果是横屏，每页只显示2个章节，而不是3个
            if ("landscape".equals(orientation)) {
                visibleChapterCount = 2;
            }
        }

        // 选中位置向前偏移，使当前章节上方仍能显示若干章节
        int selectedPosition;

        // Ascending: current chapter 10 with 3 rows gives 7. Descending mirrors across
        // chapterSize: with 50 chapters, current 10 and 3 rows, 50-10-1-3 gives 36, which is 3
        // rows above position 39.
        if(ascending){
            selectedPosition = currentChapterIndex - visibleChapterCount;
        }else{
            selectedPosition = chapterSize - currentChapterIndex - 1 - visibleChapterCount  ;
        }

        // Unlike onCreateView, the subtraction always happens and the result is clamped
        // afterwards. Ascending with current chapter 1 and 3 rows gives -2, which becomes 0.
        if(selectedPosition < 0){
            selectedPosition = 0;
        }
        final int finalSelection = selectedPosition;
        chapterListView.setSelection(finalSelection);
        // The current index is set before notifyDataSetChanged, so the rebound rows see it.
        adapter.setCurrentChapterIndex(currentChapterIndex);
        adapter.notifyDataSetChanged();

        // Selection is set again on the next turn of the message loop. That lets it take effect
        // after work queued by the visibility, params and data changes above.
        chapterListView.post(new Runnable() {
            @Override
            public void run() {
                chapterListView.setSelection(finalSelection);
            }
        });
    }

}
