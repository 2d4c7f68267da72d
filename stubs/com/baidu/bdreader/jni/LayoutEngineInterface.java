/*
 * Stand-in for the reader's native layout engine (a native library that can't be had). It is no
 * typesetter: it drops markup, takes each line of a book file as a paragraph, fills pages with lines
 * of a fixed number of characters sized from the layout style, reports the pages in the shapes that
 * LayoutManager and SdfCacheManager read (sdf pages on 10140, a file's layout on 10050), and draws a
 * page's lines as plain text. Pages are sized from the style's layout box (in dp, drawn at the style's
 * density); the page frame reports the box's offset, by which the reader pads the page's view, so
 * lines are drawn from that view's origin. Notes, selections and full-text search are not rebuilt.
 */
package com.baidu.bdreader.jni;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.SparseArray;

import com.baidu.bdreader.event.EventHandler;
import com.baidu.bdreader.consts.ReaderConsts;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.model.WKIdeaInfo;
import com.baidu.bdreader.model.WKLayoutCoreSwap;
import com.baidu.bdreader.model.WKLayoutStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class LayoutEngineInterface {

    private final SparseArray<EventHandler> mHandlers = new SparseArray<>();
    private final SparseArray<JSONObject> mPages = new SparseArray<>();
    private final boolean mPartial;
    private int mLeft;
    private int mTop;
    private int mWidth;
    private int mHeight;
    private float mDensity;
    private float mTextSize;
    private int mTextColor;
    private List<String> mLightLines = new ArrayList<>();

    private LayoutEngineInterface(WKLayoutStyle style, boolean partial) {
        mPartial = partial;
        mDensity = style != null && style.getDensity() > 0 ? style.getDensity() : 1f;
        float percent = style != null && style.getFontSizePercent() > 0 ? style.getFontSizePercent() : 1f;
        mTextSize = 16 * percent;
        mLeft = style != null ? style.getLayoutOffsetX() : 0;
        mTop = style != null ? style.getLayoutOffsetY() : 0;
        mWidth = style != null && style.getLayoutWidth() > 0 ? style.getLayoutWidth() : 360;
        mHeight = style != null && style.getLayoutHeight() > 0 ? style.getLayoutHeight() : 640;
        mTextColor = style != null && style.getTextColor() != 0 ? style.getTextColor() : Color.BLACK;
    }

    public static boolean init(Context context) {
        return true;
    }

    public static LayoutEngineInterface create(WKLayoutStyle style, String css, String generalCss,
            String defineStyle, boolean partial, int pagesInOutput, int preload, int fileType,
            int fileCount, boolean partialPaging, int mode, int processType, String hyphenPath, WKBook book) {
        return new LayoutEngineInterface(style, partialPaging);
    }

    public void addEventHandler(int event, EventHandler handler) {
        mHandlers.put(event, handler);
    }

    private void fire(int event, Hashtable<Object, Object> params) {
        EventHandler handler = mHandlers.get(event);
        if (handler != null) {
            handler.onEvent(event, params);
        }
    }

    /** Pages of one file: each page a JSON object with its start/end positions and its lines. */
    private List<JSONObject> paginate(int fileIndex, String text) {
        int perLine = Math.max(1, (int) (mWidth / mTextSize));
        int perPage = Math.max(1, (int) (mHeight / (mTextSize * 1.5f)));
        String[] paragraphs = text.replaceAll("<[^>]*>", "\n").split("\n");
        List<JSONObject> pages = new ArrayList<>();
        JSONArray lines = new JSONArray();
        int[] start = {0, 0};
        int[] end = {0, 0};
        for (int p = 0; p < paragraphs.length; p++) {
            String para = paragraphs[p];
            for (int c = 0; c < para.length() || (c == 0 && para.isEmpty()); c += perLine) {
                if (lines.length() == 0) {
                    start = new int[] {p, c};
                }
                lines.put(para.substring(c, Math.min(para.length(), c + perLine)));
                end = new int[] {p, Math.min(para.length(), c + perLine)};
                if (lines.length() == perPage) {
                    pages.add(page(fileIndex, pages.size(), start, end, lines));
                    lines = new JSONArray();
                }
            }
        }
        if (lines.length() > 0 || pages.isEmpty()) {
            pages.add(page(fileIndex, pages.size(), start, end, lines));
        }
        return pages;
    }

    private static JSONObject page(int file, int num, int[] start, int[] end, JSONArray lines) {
        try {
            return new JSONObject().put("pagenum", num).put("bf", file).put("bp", start[0]).put("bw", start[1])
                    .put("bc", start[1]).put("ef", file).put("ep", end[0]).put("ew", end[1]).put("ec", end[1])
                    .put("lines", lines);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Paging: reports the file's pages as one sdf output, then asks for the next file when partial. */
    public void write(int fileIndex, String text, int offset, boolean probation, int endFile, int endPara) {
        List<JSONObject> pages = paginate(fileIndex, text == null ? "" : text);
        mLightLines = new ArrayList<>();
        for (JSONObject page : pages) {
            JSONArray lines = page.optJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                mLightLines.add(lines.optString(i));
            }
        }
        JSONObject first = pages.get(0);
        JSONObject last = pages.get(pages.size() - 1);
        Hashtable<Object, Object> params = new Hashtable<>();
        params.put(10160, fileIndex);
        params.put(10230, first.optInt("bp"));
        params.put(10400, first.optInt("bw"));
        params.put(10260, fileIndex);
        params.put(10270, last.optInt("ep"));
        params.put(10410, last.optInt("ew"));
        params.put(10420, fileIndex);
        params.put(10040, fileIndex);
        params.put(10430, ReaderConsts.FULL_PAGE_IN_SDF);
        params.put(10210, pages.size());
        params.put(10390, "{\"pages\":" + new JSONArray(pages) + "}");
        fire(10140, params);
        if (mPartial) {
            fire(10142, new Hashtable<>());
        }
    }

    /** Layout: reports the pages of the file from the one holding the bookmark to its end. */
    public void requestLayoutWithBookmark(int fileIndex, String text, int paraIndex, int wordIndex,
            int charIndex, int fileType, boolean probation, int endFile, int endPara) {
        List<JSONObject> pages = paginate(fileIndex, text == null ? "" : text);
        int first = 0;
        for (int i = 0; i < pages.size(); i++) {
            JSONObject page = pages.get(i);
            int bp = page.optInt("bp");
            if (bp < paraIndex || (bp == paraIndex && page.optInt("bc") <= charIndex)) {
                first = i;
            }
        }
        List<JSONObject> out = pages.subList(first, pages.size());
        JSONObject last = out.get(out.size() - 1);
        Hashtable<Object, Object> params = new Hashtable<>();
        params.put(10160, fileIndex);
        params.put(10210, out.size());
        params.put(10290, new JSONArray(out).toString());
        params.put(10230, out.get(0).optInt("bp"));
        params.put(10240, out.get(0).optInt("bw"));
        params.put(10260, fileIndex);
        params.put(10270, last.optInt("ep"));
        params.put(10280, last.optInt("ew"));
        fire(10050, params);
    }

    /** Drawing: keeps the laid-out pages from screenIndex on. */
    public WKLayoutCoreSwap assign(int fileIndex, int screenIndex, String content) {
        try {
            JSONArray pages = new JSONArray(content);
            for (int i = 0; i < pages.length(); i++) {
                mPages.put(screenIndex + i, pages.getJSONObject(i));
            }
            return new WKLayoutCoreSwap(screenIndex, screenIndex + pages.length() - 1);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean draw(int pageIndex, Canvas canvas, Point point) {
        JSONObject page = mPages.get(pageIndex);
        if (page == null) {
            return false;
        }
        drawLines(canvas, point, page.optJSONArray("lines"));
        return true;
    }

    private void drawLines(Canvas canvas, Point point, JSONArray lines) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mTextColor);
        paint.setTextSize(mTextSize * mDensity);
        int x = point == null ? 0 : point.x;
        int y = point == null ? 0 : point.y;
        for (int i = 0; lines != null && i < lines.length(); i++) {
            canvas.drawText(lines.optString(i), x, y + mTextSize * 1.5f * (i + 1) * mDensity, paint);
        }
    }

    /** The file a page starts in; a page not laid out yet counts as the book's first file. */
    public int GetPageFileIndex(int pageIndex) {
        JSONObject page = mPages.get(pageIndex);
        return page == null ? 0 : page.optInt("bf");
    }

    public int GetPageEndFileIndex(int pageIndex) {
        JSONObject page = mPages.get(pageIndex);
        return page == null ? -1 : page.optInt("ef");
    }

    public boolean InLDFSwap(int pageIndex) {
        return mPages.get(pageIndex) != null;
    }

    public WKBookmark bookmarkFrom(String bookUri, int pageIndex, boolean excludePageEnd) {
        JSONObject page = mPages.get(pageIndex);
        return page == null ? null
                : new WKBookmark(bookUri, page.optInt("bf"), page.optInt("bp"), page.optInt("bw"));
    }

    public String getPageContent(int pageIndex) {
        JSONObject page = mPages.get(pageIndex);
        if (page == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        JSONArray lines = page.optJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            text.append(lines.optString(i));
        }
        return text.toString();
    }

    public String getPageLDF(int pageIndex) {
        JSONObject page = mPages.get(pageIndex);
        return page == null ? null : page.toString();
    }

    public int getPageLineCount(int pageIndex) {
        JSONObject page = mPages.get(pageIndex);
        return page == null ? 0 : page.optJSONArray("lines").length();
    }

    public int[] getPageFrame(int pageIndex) {
        return new int[] {mLeft, mTop, mWidth, mHeight, 0};
    }

    public WKIdeaInfo getIdeaInfo(int pageIndex, int[] paraAndWord, int length) {
        return null;
    }

    /** The light engine lays one text block out at the given width and draws all its lines. */
    public void ReSetEngineWidthHeight(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public String engineGetAnnotationDrawParam() {
        int height = (int) (mLightLines.size() * mTextSize * 1.5f);
        return mLightLines.size() + "&" + mWidth + "&" + height;
    }

    public void LightEngineDrawPage(Canvas canvas, Point point) {
        drawLines(canvas, point, new JSONArray(mLightLines));
    }

    public void forceLdfOutput() {
    }

    public void flush() {
    }

    public void cancel() {
    }

    public void free() {
        mPages.clear();
        mHandlers.clear();
    }

    public void reInit() {
        mPages.clear();
    }

    public void startRetrieval(int fileIndex, String text, String keyword) {
    }

    public void reInitRetrieval() {
    }

    public void cancelRetrieval() {
    }

    public void drawRetrieval(int pageIndex, int beginFile, int beginPara, int beginWord,
            int endFile, int endPara, int endWord) {
    }

    public void startRenderingNote(int pageIndex) {
    }

    public void addPageNotationsFromDB(int pageIndex, int x, int y, int[] levels, int[] styles, boolean[] isPics) {
    }

    public void startNoteWithPoint(int pageIndex, int x, int y, int page) {
    }

    public void changeNoteTail(int x, int y, int page) {
    }

    public void endNoteTail(boolean modify, int page) {
    }

    public void startSelectWithPoint(int pageIndex, int x, int y, boolean select) {
    }

    public void changeSelectTail(int x, int y, int page) {
    }

    public void changeSelectHead(int x, int y, int page) {
    }

    public void endSelect(int page) {
    }

    public void changeHasCustomStr(boolean changed, int page, int type) {
    }

    public void createNoteFromSelect(int page, boolean color) {
    }

    public String getSelectionContent() {
        return "";
    }

    public void deleteNote(int page, int id) {
    }
}
