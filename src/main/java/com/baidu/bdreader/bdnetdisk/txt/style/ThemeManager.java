/*
 * Loads the list of reading themes once from the themes XML resource and tracks which one is
 * current. loadThemes walks the pull-parser events as a small state machine: a start tag chooses
 * which field the next text fills, a theme start tag begins a new BDBookTheme, and a theme end tag
 * appends it. After parsing, initCurrentTheme picks the theme whose index matches the saved
 * preference and then calls PaintContext. getTheme and getNightModTheme start loading whenever no
 * current theme is set yet.
 */
package com.baidu.bdreader.bdnetdisk.txt.style;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.txt.ui.PaintContext;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThemeManager {

    private static final String TAG = "NetdiskNovel/ThemeManager";

    private static final String THEME = "theme";
    private static final String BACKGROUND = "background";
    private static final String TEXTCOLOR = "textcolor";
    private static final String HEADERCOLOR = "headcolor";
    private static final String PAGEBACKCOLOR = "pagebackcolor";
    private static final String LINESPACE = "linespace";
    private static final String PARASPACE = "paraspace";
    private static final String WORDSPACE = "wordspace";
    private static final String FONT = "font";

    /**
     * Used as a position in mThemes, not as a theme's mThemeIndex.
     */
    private static final int THEME_NIGHT = 4;

    /**
     * Null until setCurrentTheme finds a match. getTheme and getNightModTheme use null to decide
     * whether to load.
     */
    private BDBookTheme mCurrTheme;

    // 读值的状态
    private static final int READ_NOTHING = 0;
    private static final int READ_BACKGROUND = 1;
    private static final int READ_TEXTCOLOR = 2;
    private static final int READ_HEADERCOLOR = 3;
    private static final int READ_PAGEBACKCOLOR = 4;
    private static final int READ_LINESPACE = 5;
    private static final int READ_PARASPACE = 6;
    private static final int READ_WORDSPACE = 7;
    private static final int READ_FONT = 8;
    /**
     * Set by the last recognised start tag and reset to READ_NOTHING only when a theme tag starts.
     * It decides which field a text event writes.
     */
    private int read_state;//当前读值的状态

    /**
     * Filled only by loadThemes, in document order. A non-empty list is what marks loading as
     * already done.
     */
    private ArrayList<BDBookTheme> mThemes = new ArrayList<BDBookTheme>();

    private static ThemeManager sInstance;

    static public synchronized ThemeManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThemeManager();
        }
        return sInstance;
    }

    private ThemeManager() {

    }

    /**
     * Returns at once when the list is already non-empty, which also skips initCurrentTheme, so a
     * repeat call does not re-read the saved preference.
     */
    public void loadThemes() {
        // 已经加载过了
        if (mThemes != null && mThemes.size() > 0) {
            return;
        }
        BDBookTheme currentTheme = null;
        XmlResourceParser xmlParser = null;
        try {
            Resources resource = BDReaderOpenHelper.mContext.getResources();
            xmlParser = resource.getXml(R.xml.themes);
            // Moves past the start of the document so the loop begins on the first real event.
            xmlParser.next();
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String temp_name = xmlParser.getName();
                    if (temp_name == null) {
                        eventType = xmlParser.next();
                        continue;
                    }
                    // A new object is created for each theme tag. Fields that its XML never sets
                    // keep the BDBookTheme defaults, such as line space 120.
                    if (temp_name.equalsIgnoreCase(THEME)) {
                        currentTheme = new BDBookTheme();
                        read_state = READ_NOTHING;
                    } else if (temp_name.equalsIgnoreCase(BACKGROUND)) {
                        read_state = READ_BACKGROUND;
                    } else if (temp_name.equalsIgnoreCase(TEXTCOLOR)) {
                        read_state = READ_TEXTCOLOR;
                    } else if (temp_name.equalsIgnoreCase(PAGEBACKCOLOR)) {
                        read_state = READ_PAGEBACKCOLOR;
                    } else if (temp_name.equalsIgnoreCase(LINESPACE)) {
                        read_state = READ_LINESPACE;
                    } else if (temp_name.equalsIgnoreCase(PARASPACE)) {
                        read_state = READ_PARASPACE;
                    } else if (temp_name.equalsIgnoreCase(WORDSPACE)) {
                        read_state = READ_WORDSPACE;
                    } else if (temp_name.equalsIgnoreCase(FONT)) {
                        read_state = READ_FONT;
                    } else if (temp_name.equalsIgnoreCase(HEADERCOLOR)) {
                        read_state = READ_HEADERCOLOR;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    String temp_name = xmlParser.getName();
                    if (temp_name != null) {
                        // A theme is added only at its own end tag, so a theme cut short by a
                        // parse error is never added.
                        if (temp_name.equalsIgnoreCase(THEME) && currentTheme != null && mThemes != null) {
                            mThemes.add(currentTheme);
                        }
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    if (currentTheme != null) {
                        // The headcolor and pagebackcolor states have no case here, so their text
                        // is read but not stored.
                        switch (read_state) {
                            case READ_BACKGROUND:
                                // The background text is taken as the theme's index, the number
                                // that setCurrentTheme matches against the saved preference.
                                currentTheme.mThemeIndex = Integer.parseInt(xmlParser.getText());
                                break;
                            case READ_TEXTCOLOR:
                                currentTheme.mTextColor = Color.parseColor(xmlParser.getText());
                                break;
                            case READ_LINESPACE:
                                currentTheme.mLineSpace = Float.parseFloat(xmlParser.getText());
                                break;
                            case READ_PARASPACE:
                                currentTheme.mParagraphSpace = Float.parseFloat(xmlParser.getText());
                                break;
                            case READ_WORDSPACE:
                                currentTheme.mWordSpace = Float.parseFloat(xmlParser.getText());
                                break;
                            case READ_FONT:
                                currentTheme.mFontFamily = xmlParser.getText();
                                break;
                            default:
                                break;
                        }
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // A bad number or color throws IllegalArgumentException, and NumberFormatException is
            // one kind of it. Parsing ends here, the themes added so far stay in the list, and
            // initCurrentTheme still runs.
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } finally {
            // The parser is closed on every path, including after an error.
            if (xmlParser != null) {
                xmlParser.close();
            }
        }
        initCurrentTheme();
    }

    /**
     * Reads the saved index with THEME_DEFAULT as the fallback, selects that theme, and then calls
     * PaintContext.onFontChanged after the selection.
     */
    public void initCurrentTheme() {
        int themeIndex = BDReaderPreferenceHelper.getInstance().getInt(
                "bdreader_theme_index",
                BDBookTheme.THEME_DEFAULT);
        setCurrentTheme(themeIndex);
        PaintContext.Instance().onFontChanged();
    }

    /**
     * Picks the first theme whose mThemeIndex equals the argument. With no match, mCurrTheme keeps
     * its old value, which may be null.
     */
    public void setCurrentTheme(int themeIndex) {
        for (BDBookTheme theme : mThemes) {
            if (themeIndex == theme.mThemeIndex) {
                mCurrTheme = theme;
                break;
            }
        }
    }

    /**
     * Returns the theme at list position 4, the fifth one parsed, or null when fewer than five
     * were loaded; mThemeIndex plays no part here.
     */
    public BDBookTheme getNightModTheme() {
        if (mCurrTheme == null) {
            loadThemes();
        }
        if (THEME_NIGHT < mThemes.size()) {
            return mThemes.get(THEME_NIGHT);
        }
        return null;
    }

    /**
     * Can still return null when themes are loaded but none matches the saved index, because
     * loadThemes then returns early without selecting again.
     */
    public BDBookTheme getTheme() {
        if (mCurrTheme == null) {
            loadThemes();
        }
        return mCurrTheme;
    }
}
