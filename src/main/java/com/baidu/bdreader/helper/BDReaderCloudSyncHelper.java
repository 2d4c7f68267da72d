package com.baidu.bdreader.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteStyle;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationDBListener;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The reader's notes and selections on the page, and the hand-over of a book's history, bookmarks
 * and notes to the listeners that sync them with the cloud.
 *
 * It is also where the sync listeners report back: a finished sync (done, cancelled or failed) ends
 * the page's sync state, and a saved, deleted or changed note has the page's notes drawn again.
 *
 * A selection is a list of rectangles, one a row: {screen, left, top, width, height, note tag}.
 */
public final class BDReaderCloudSyncHelper implements IBDReaderNotationDBListener {

    private static final int RECT_SIZE = 6;

    private static BDReaderCloudSyncHelper sInstance;

    /** The rectangles of the note or selection being edited; null when there is none. */
    public static int[][] curData;

    private final Map<Integer, BDReaderNotationOffsetInfo> mNotations = new HashMap<Integer, BDReaderNotationOffsetInfo>();

    private final Map<Integer, BDReaderNoteStyle> mStyles = new HashMap<Integer, BDReaderNoteStyle>();

    private BDReaderCloudSyncHelper() {
    }

    public static synchronized BDReaderCloudSyncHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BDReaderCloudSyncHelper();
        }
        return sInstance;
    }

    /**
     * The rectangles the layout engine reports: an int[][] as it is, or a JSON array of arrays.
     * Null for anything else, or for an empty or malformed list.
     */
    public static int[][] parseData(Object data) {
        if (data instanceof int[][]) {
            int[][] rects = (int[][]) data;
            return rects.length > 0 ? rects : null;
        }
        if (data == null) {
            return null;
        }
        try {
            JSONArray rows = data instanceof JSONArray ? (JSONArray) data : new JSONArray(data.toString());
            if (rows.length() == 0) {
                return null;
            }
            int[][] rects = new int[rows.length()][];
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.getJSONArray(i);
                rects[i] = new int[row.length()];
                for (int j = 0; j < row.length(); j++) {
                    rects[i][j] = row.getInt(j);
                }
            }
            return rects;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The selection's edges: {first screen, first left, first top, last screen, last right, last
     * bottom}; zeros when there is no selection.
     */
    public static int[] getEdge(int[][] rects) {
        int[] edge = new int[RECT_SIZE];
        if (rects == null || rects.length == 0) {
            return edge;
        }
        int[] first = rects[0];
        int[] last = rects[rects.length - 1];
        if (first.length < RECT_SIZE || last.length < RECT_SIZE) {
            return edge;
        }
        edge[0] = first[0];
        edge[1] = first[1];
        edge[2] = first[2];
        edge[3] = last[0];
        edge[4] = last[1] + last[3];
        edge[5] = last[2] + last[4];
        return edge;
    }

    /**
     * Whether the rectangle (left, top, right, bottom) meets the magnifier's area.
     */
    public static boolean inMagifier(int left, int top, int right, int bottom, Rect roi) {
        return roi != null && Rect.intersects(roi, new Rect(left, top, right, bottom));
    }

    /**
     * Whether the current rectangles are those given.
     */
    public boolean isSameData(int[][] rects) {
        return curData != null && Arrays.deepEquals(curData, rects);
    }

    /**
     * The note with the tag; the type is that of the note (1: a text note). Null for an unknown
     * tag.
     */
    public BDReaderNotationOffsetInfo get(int tag, int type) {
        return mNotations.get(tag);
    }

    public BDReaderNoteStyle getStyle(int tag) {
        return mStyles.get(tag);
    }

    /**
     * Hands the book's reading history to the history listener the host set, to sync.
     */
    public void historyCloudSync(Activity activity, IBDReaderNotationListener listener) {
        if (BDReaderActivity.getIReaderHistroyEventListener() != null) {
            BDReaderActivity.getIReaderHistroyEventListener().historyCloudSync(activity, listener, dbListener(listener));
        }
    }

    /**
     * Hands the book's bookmarks to the bookmark listener the host set, to sync.
     */
    public void bookmarkCloudSync(Activity activity, IBDReaderNotationListener listener) {
        if (BDReaderActivity.getIBookMarkEventListener() != null) {
            BDReaderActivity.getIBookMarkEventListener().bookmarkCloudSync(activity, listener, dbListener(listener));
        }
    }

    /**
     * Hands the book's notes to the note listener the host set, to sync.
     */
    public void noteCloudSync(Activity activity, IBDReaderNotationListener listener) {
        if (BDReaderActivity.getINoteEventListener() != null) {
            BDReaderActivity.getINoteEventListener().noteCloudSync(activity, listener, dbListener(listener));
        }
    }

    private IBDReaderNotationDBListener dbListener(IBDReaderNotationListener listener) {
        return listener instanceof IBDReaderNotationDBListener ? (IBDReaderNotationDBListener) listener : this;
    }

    private static void redrawNotes(IBDReaderNotationListener listener) {
        if (listener != null) {
            listener.startRenderingNote();
        }
    }

    private static void syncEnded(IBDReaderNotationListener listener) {
        if (listener != null) {
            listener.onStopCloudSync();
        }
    }

    @Override
    public void onSaveNoteSuccess(Context context, int startOffset, int endOffset, boolean isNew,
            IBDReaderNotationListener listener) {
        redrawNotes(listener);
    }

    @Override
    public void onSaveNoteCancel(Context context, int startOffset, int endOffset, boolean isNew,
            IBDReaderNotationListener listener) {
    }

    @Override
    public void onSaveNoteError(Context context, int startOffset, int endOffset, boolean isNew,
            IBDReaderNotationListener listener) {
    }

    @Override
    public void onDeleteNoteSuccess(Context context, BDReaderNotationOffsetInfo offsetInfo,
            IBDReaderNotationListener listener) {
        redrawNotes(listener);
    }

    @Override
    public void onDeleteNoteCancel(Context context, BDReaderNotationOffsetInfo offsetInfo,
            IBDReaderNotationListener listener) {
    }

    @Override
    public void onDeleteNoteError(Context context, BDReaderNotationOffsetInfo offsetInfo,
            IBDReaderNotationListener listener) {
    }

    @Override
    public void onChangeNoteContentSuccess(Context context, int oldNoteStartOffset, int oldNoteEndOffset,
            int firstInput, boolean isCustomStr, IBDReaderNotationListener listener) {
        redrawNotes(listener);
    }

    @Override
    public void onChangeNoteContentCancel(Context context, int oldNoteStartOffset, int oldNoteEndOffset,
            int firstInput, boolean isCustomStr, IBDReaderNotationListener listener) {
    }

    @Override
    public void onChangeNoteContentError(Context context, int oldNoteStartOffset, int oldNoteEndOffset,
            int firstInput, boolean isCustomStr, IBDReaderNotationListener listener) {
    }

    @Override
    public void onSyncNoteSuccess(Context context, IBDReaderNotationListener listener) {
        syncEnded(listener);
        redrawNotes(listener);
    }

    @Override
    public void onSyncNoteCancel(Context context, IBDReaderNotationListener listener) {
        syncEnded(listener);
    }

    @Override
    public void onSyncNoteError(Context context, IBDReaderNotationListener listener) {
        syncEnded(listener);
    }

    @Override
    public void onSyncBookMarkSuccess(Context context, IBDReaderNotationListener listener) {
        syncEnded(listener);
    }

    @Override
    public void onSyncBookMarkCancel(Context context, IBDReaderNotationListener listener) {
        syncEnded(listener);
    }

    @Override
    public void onSyncBookMarkError(Context context, IBDReaderNotationListener listener) {
        syncEnded(listener);
    }

    @Override
    public void onSyncHistorySuccess(Context context, IBDReaderNotationListener listener, WKBookmark bookMark) {
        syncEnded(listener);
        if (listener != null && bookMark != null) {
            listener.jumpToBookMark(bookMark);
        }
    }

    @Override
    public void onSyncHistoryCancel(Context context, IBDReaderNotationListener listener, WKBookmark bookMark) {
        syncEnded(listener);
    }

    @Override
    public void onSyncHistoryError(Context context, IBDReaderNotationListener listener, WKBookmark bookMark) {
        syncEnded(listener);
    }
}
