/*
 * Shows the book's bookmarks in a list, with an empty-state view when there are none, and moves
 * the reader to a bookmark when a row is tapped. onCreateView builds the views from the shared
 * chapter-menu layout, hides its title container and attaches a BookMarkAdapter that is kept
 * across view rebuilds. A tap mirrors the row position into the bookmark store's index, asks the
 * reader app instance to navigate, then notifies the static external listener and logs a
 * statistic. updateMode brings the chapter menu's alpha mode into line with the reader's theme
 * string and recolors through applyTheme, which does nothing until onCreateView has created the
 * adapter.
 */
package com.baidu.searchbox.reader.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.bdreader.bdnetdisk.IBDReaderEventListener;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

import org.geometerplus.fbreader.bookmark.BookMarkAdapter;
import org.geometerplus.fbreader.bookmark.BookMarkProto;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

import reader.core.common.util.ChapterStatsRecorder;

public class BookMarkFragment extends Fragment {

    public static final int TITLE_HORIZONTAL_MAX_LENGTH = 24;
    public static final int TITLE_VERTICAL_MAX_LENGTH = 12;
    private int chapterTextColor;
    private int backgroundColor;
    private int textColor;
    private int secondaryTextColor;
    private ListView listView;
    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    private BookMarkAdapter adapter;
    private View contentView;
    private View titleCatalogView;

    /**
     * Compared against a bookmark's chapter offset in the click handler; an equal offset sends
     * navigation through reader.b instead of reader.a.
     */
    private final String defaultOffset = "-1:-1:-1";
    private ChangeChapterMenuView chapterMenuView;

    /**
     * Resolves resource colors into fields. Only chapterTextColor is pushed to the adapter, and
     * only when the adapter exists, which is why onCreateView creates the adapter before calling
     * this.
     */
    private void initColors(Context context) {
        chapterTextColor = getResources().getColor(R.color.ff333333);
        backgroundColor = getResources().getColor(R.color.ffffff);
        textColor = getResources().getColor(R.color.ff999999);
        secondaryTextColor = getResources().getColor(R.color.ff666666);
        if (adapter != null) {
            adapter.setChapterTextColor(chapterTextColor);
        }
    }

    /**
     * Picks the night palette only for the exact theme name "defaultDark"; any other name gets the
     * day palette. Returning on a null adapter covers calls made before onCreateView. Otherwise it
     * writes to views assigned in onCreateView.
     */
    private void applyTheme(String theme) {
        if (adapter == null) {
            return;
        }
        Drawable drawable;
        if (theme.equals("defaultDark")) {
            titleCatalogView.setBackgroundColor(Color.parseColor("#191919"));
            contentView.setBackgroundColor(Color.parseColor("#191919"));
            adapter.setConvertViewBgRes(R.drawable.bdreader_list_item_night_selector);
            adapter.setChapterTextColor(Color.parseColor("#666666"));
            adapter.setTextColor(Color.parseColor("#494949"));
            emptyLayout.setBackgroundColor(Color.parseColor("#191919"));
            emptyTextView.setTextColor(getResources().getColor(R.color.ff666666));
            drawable = getResources().getDrawable(R.drawable.bdreader_bookmark_empty_night);
        } else {
            titleCatalogView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            adapter.setConvertViewBgRes(R.drawable.bdreader_list_item_day_selector);
            adapter.setChapterTextColor(Color.parseColor("#333333"));
            adapter.setTextColor(Color.parseColor("#999999"));
            emptyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            emptyTextView.setTextColor(getResources().getColor(R.color.ff666666));
            drawable = getResources().getDrawable(R.drawable.bdreader_bookmark_empty);
        }
        // setCompoundDrawables uses the drawable's own bounds, so the icon must be given its 69dp
        // square here or it would not be drawn at that size.
        drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
        emptyTextView.setCompoundDrawables(null, drawable, null, null);
        // Row colors and backgrounds live in the adapter, so the list must rebind its rows before
        // the new theme shows on existing items.
        adapter.notifyDataSetChanged();
        listView.postInvalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The adapter field outlives the view, so a rebuilt view reuses the same adapter instead
        // of creating another one.
        if (adapter == null) {
            adapter = new BookMarkAdapter(context);
        }
        initColors(context);
        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With attachToRoot set to true, inflate returns the wrapper itself. rootView, contentView
        // and the returned listLayout are therefore the same view, and findViewById searches the
        // inflated children.
        View rootView = inflater.inflate(R.layout.bdreader_chapter_menu, listLayout, true);
        rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        contentView = rootView;
        ViewStub titleStub = rootView.findViewById(R.id.title_stub);
        // The title bar is inflated from the stub only if the stub is still present in the layout;
        // otherwise titleCatalogView keeps its previous value.
        if (null != titleStub) {
            titleStub.setLayoutResource(R.layout.bdreader_title_catalog);
            titleCatalogView = titleStub.inflate();
            titleCatalogView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        View titleLinearLayout = rootView.findViewById(R.id.title_container);
        titleLinearLayout.setVisibility(View.GONE);

        Resources resource = getResources();

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.chapter_empty);
        emptyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        emptyTextView = (TextView) rootView.findViewById(R.id.chapter_empty_text);
        TextView emptyTextRemindTextView = (TextView) rootView
                .findViewById(R.id.chapter_empty_text_remind);
        CharSequence chapterEmptyText = getResources().getString(R.string.bdreader_empty_bookmark_text);
        emptyTextView.setText(chapterEmptyText);

        Drawable drawable = getResources().getDrawable(R.drawable.bdreader_bookmark_empty);
        if (drawable != null) {
            drawable.setBounds(
                    0, 0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
        }
        emptyTextView.setCompoundDrawables(null, drawable, null, null);


        LinearLayout listContainerLayout = (LinearLayout) rootView.findViewById(R.id.chapter_list_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        listContainerLayout.setLayoutParams(params);
        listView = (ListView) rootView.findViewById(R.id.chapterList);
        // The ListView shows emptyLayout in place of itself whenever the adapter reports zero
        // items, so no explicit empty check is needed.
        listView.setEmptyView(emptyLayout);
        adapter.setConvertViewBgRes(R.drawable.bdreader_list_item_day_selector);
        listView.setAdapter(adapter);
        listView.postInvalidate();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FBReaderApp reader = (FBReaderApp) ReaderBaseApplication.Instance();
                if (reader == null) {
                    return;
                }
                // Mirrors the row position against the stored count. With 5 bookmarks, row 0 maps
                // to index 4 and row 4 maps to index 0.
                position = reader.C().getBookMarks().getBookmarksCount() - position - 1;
                BookMarkProto.BookMarkList.BookMark bookmark = reader.C().getBookMarks().getBookmarks(position);
                int chapterIndex = bookmark.getChapterIndex();
                String offset = bookmark.getChapterOffset();
                if (reader != null) {
                    // After the "menu_hide" call, TextUtils.equals also tolerates a null offset:
                    // an offset equal to defaultOffset goes to reader.b and any other value goes
                    // to reader.a, each with the chapter index.
                    reader.a("menu_hide");
                    //跳转到指定的章节的指定偏移
                    if (TextUtils.equals(offset, defaultOffset)) {
                        reader.b(chapterIndex, offset);
                    } else {
                        reader.a(chapterIndex, offset);
                    }
                    reader.n();
                    ChapterStatsRecorder.recordStatistic();
                }
                //跳转书签后通知外部监听者
                IBDReaderEventListener eventListenre = NetDiskEvent.ibdReaderEventListener;
                // The listener is a static field that may be unset, so the event JSON is only
                // built and sent when one is registered.
                if (eventListenre != null) {
                    eventListenre.bdreaderEvent(NetDiskEvent.createEventJSON(4, -1));
                }
                // Logged for every tap that gets past the null-reader return above.
                StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "catalog_bookmark",
                        "bookmark_item");
            }

        });
        return listLayout;
    }

    /**
     * Must be called before updateMode for the alpha-mode sync to happen. Without it, updateMode
     * only recolors.
     */
    public void setChapterView(ChangeChapterMenuView chapterMenuView) {
        this.chapterMenuView = chapterMenuView;
    }

    /**
     * Flips the menu's alpha mode when it disagrees with the theme: "defaultDark" paired with Day,
     * or any other theme paired with Night. Recoloring then runs whenever F() is non-null, whether
     * or not a flip happened.
     */
    public void updateMode(Context context) {
        FBReaderApp reader = (FBReaderApp) ReaderBaseApplication
                .Instance();
        if (reader != null
                && reader.F() != null
                && chapterMenuView != null &&
                ((reader.F().equals("defaultDark")
                        && chapterMenuView.getAlphaMode() == BMenuView.AlphaMode.Day) || (!reader.F().equals("defaultDark")
                        && chapterMenuView.getAlphaMode() == BMenuView.AlphaMode.Night))
                ) {
            chapterMenuView.changeAlphaMode();
        }

        if (reader != null && reader.F() != null) {
            applyTheme(reader.F());
        }
    }
}
