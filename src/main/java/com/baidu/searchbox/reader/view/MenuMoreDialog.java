/*
 * Pop-up menu with fixed search and auto-flip rows, plus extra option rows built from a list of
 * option events. onCreate wires the rows, then applies the colors, the search row's visibility,
 * the night or light theme and the option rows, in that order. The option list must therefore be
 * supplied through setBDReaderOptionEventList before the dialog is first created. A shared touch
 * listener tints the fixed rows while pressed, and each click that reaches a listener also
 * dismisses the dialog.
 */
package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.ui.BDReaderMenuInterface;
import com.baidu.searchbox.reader.R;

import java.util.List;

public class MenuMoreDialog extends Dialog {
    private Context context;
    private BDReaderMenuInterface.OnHeaderMenuClickListener headerMenuListener;
    /**
     * Read in onCreate; false hides the search row.
     */
    private boolean showSearch = true;
    private boolean nightMode = false;
    private List<BDReaderOptionEvent> optionEvents;
    private LinearLayout rootLayout;
    private RelativeLayout searchLayout;
    private RelativeLayout autoFlipLayout;
    private View searchDivider;
    private TextView searchText;
    private ImageView searchBackground;
    private ImageView autoFlipImage;
    private TextView autoFlipText;

    /**
     * Color restored on release in night mode; initColors makes it equal to normalBackgroundColor.
     */
    private int currentBackgroundColor;
    private int normalBackgroundColor;
    private int nightPressedColor;
    private int lightPressedColor;

    /**
     * One listener serves both fixed rows and tells them apart by view id. It always returns
     * false, so each row's own click handling still runs after the tint changes.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Initialised when the dialog is constructed, before initColors runs, so it starts at the
        // int default 0.
        private int backgroundColor = normalBackgroundColor;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                // A down event picks the pressed tint for the current mode, and an up event
                // restores the mode's resting color. Other actions, such as cancel or move, keep
                // the last value and apply it again.
                backgroundColor = nightMode ? nightPressedColor : lightPressedColor;
            }else if(event.getAction() == MotionEvent.ACTION_UP) {
                backgroundColor = nightMode ? currentBackgroundColor : normalBackgroundColor;
            }
            int vId = v.getId();
            if(R.id.more_search == vId){
                searchLayout.setBackgroundColor(backgroundColor);
                return false;
            }
            if(R.id.more_auto_flip == vId){
                autoFlipLayout.setBackgroundColor(backgroundColor);
                return false;
            }
            return false;
        }
    };

    /**
     * Without a header listener, the search and auto-flip rows get no click handler, though they
     * still tint on touch.
     */
    public MenuMoreDialog(Context context, int theme, boolean isShowSearch, boolean nightMode) {
        super(context, theme);
        this.context = context;
        this.showSearch = isShowSearch;
        this.nightMode = nightMode;
    }

    /**
     * The reader's "more" menu: its search and auto-flip rows are handed to the header menu's
     * listener, and close the menu.
     */
    public MenuMoreDialog(Context context, int theme, final BDReaderMenuInterface.OnHeaderMenuClickListener listener,
            boolean isShowSearch, boolean nightMode) {
        this(context, theme, isShowSearch, nightMode);
        headerMenuListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdreader_menu_more);
        rootLayout = (LinearLayout) findViewById(R.id.reader_menu_more_root);
        searchLayout = (RelativeLayout) findViewById(R.id.more_search);
        autoFlipLayout = (RelativeLayout) findViewById(R.id.more_auto_flip);
        searchDivider = findViewById(R.id.search_divider);
        searchText = (TextView) searchLayout.findViewById(R.id.more_search_text);
        autoFlipText = (TextView) autoFlipLayout.findViewById(R.id.more_auto_flip_text);
        searchBackground = (ImageView) searchLayout.findViewById(R.id.more_search_bg);
        autoFlipImage = (ImageView) autoFlipLayout.findViewById(R.id.more_auto_flip_img);

        searchLayout.setOnTouchListener(touchListener);
        autoFlipLayout.setOnTouchListener(touchListener);
        if (headerMenuListener != null) {
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerMenuListener.onSearchClick(context, true);
                    dismiss();
                }
            });
            autoFlipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerMenuListener.onAutoFlipClick();
                    dismiss();
                }
            });
        }

        // initColors must come before applyTheme and before any touch, because the touch listener
        // reads these colors.
        initColors();
        updateSearchVisibility();
        applyTheme();
        // Uses the list set before creation; a later setBDReaderOptionEventList call does not
        // rebuild the rows.
        initMoreOptionEvent(optionEvents);
    }

    private void updateSearchVisibility(){
        if(!showSearch){
            searchLayout.setVisibility(View.GONE);
        }
    }


    private void initColors(){
        normalBackgroundColor = Color.parseColor("#00000000");
        currentBackgroundColor = normalBackgroundColor;
        nightPressedColor = getContext().getResources().getColor(R.color.color_1e1e20);
        lightPressedColor = getContext().getResources().getColor(R.color.color_eeeee7);
    }

    private void applyTheme() {
        if(nightMode){
            rootLayout.setBackgroundResource(R.drawable.bdreader_menu_pop_bg_night);
            searchText.setTextColor(getContext().getResources().getColor(R.color.bdreader_menu_text_color_night));
            autoFlipText.setTextColor(getContext().getResources().getColor(R.color.bdreader_menu_text_color_night));
            searchDivider.setBackgroundResource(R.color.bdreader_menu_divider_color_night);
        }else{
            rootLayout.setBackgroundResource(R.drawable.bdreader_menu_pop_bg_light);
            searchText.setTextColor(getContext().getResources().getColor(R.color.bdreader_menu_text_color));
            autoFlipText.setTextColor(getContext().getResources().getColor(R.color.bdreader_menu_text_color));
            searchDivider.setBackgroundResource(R.color.bdreader_menu_divider_color);
        }
    }

    public void setBDReaderOptionEventList(List<BDReaderOptionEvent> list){
        this.optionEvents = list;
    }

    /**
     * Appends one row for each event of type 1 to the end of rootLayout, after the fixed rows,
     * with a divider before every added row except the first; other types are skipped. For
     * example, types 1, 2, 1 give an option, then a divider and a second option. Calling it again
     * appends more rows.
     */
    public void initMoreOptionEvent(List<BDReaderOptionEvent> list){
        if(list == null || list.size() == 0){
            return;
        }
        int countNumber = 0;

        for(final BDReaderOptionEvent optionEvent : list){
            // only events of type 1 belong to the "more" menu
            if(optionEvent.getmEventType() != 1){
                continue;
            }
            final View divider=LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.bdreader_menu_more_divider,null);
            // The divider is one pixel high.
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            View dividerLine = divider.findViewById(R.id.more_divider);
            divider.setLayoutParams(lp);
            View option=LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.bdreader_menu_more_option,null);
            View optionRoot = option.findViewById(R.id.more_option);
            ImageView optionIcon = (ImageView) option.findViewById(R.id.more_option_icon);
            TextView optionTextView = (TextView) option.findViewById(R.id.more_option_text);
            // Night mode uses the event's night icon and the darker text and divider colors.
            if(nightMode){
                optionTextView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                optionIcon.setImageResource(optionEvent.getmEventNightIcon());
                dividerLine.setBackgroundResource(R.color.color_666666);
            }else{
                optionTextView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                optionIcon.setImageResource(optionEvent.getmEventIcon());
                dividerLine.setBackgroundResource(R.color.color_F2F2F2);
            }

            optionTextView.setText(optionEvent.getmEventText());
            // Captures the context passed to the constructor; the click handler casts it to
            // Activity.
            final Context context = this.context;
            optionRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no global reader event listener is registered, a click does nothing and
                    // the dialog stays open.
                    if(NetDiskEvent.ibdReaderEventListener!=null){
                        NetDiskEvent.ibdReaderEventListener.onOptionEventClick(v, optionEvent.getmEventId(), (Activity)context);
                        dismiss();
                    }
                }
            });
            // countNumber counts rows already added, so no divider comes before the first one.
            if(countNumber>0){
                rootLayout.addView(divider);
            }
            rootLayout.addView(option);
            countNumber++;
        }
    }

}
