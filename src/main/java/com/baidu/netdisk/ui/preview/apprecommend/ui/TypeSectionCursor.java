/*
 * Wraps the loader's cursor and records where each section header goes for every run of
 * consecutive rows sharing an app_type. buildSections walks the wrapped cursor once and publishes
 * a sorted map from header position to title into the inherited selectedItems. It must be called
 * after construction for sections to exist, and the loader calls it before returning the cursor.
 * Type 0 gets the app title, and types 1 and 2 share the ai-apps title.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.xpan.selection.SelectableCursor;

import java.util.TreeMap;

public class TypeSectionCursor extends SelectableCursor<String> {
    private static final String TAG = "TypeSectionCursor";
    private Context mContext;

    public TypeSectionCursor(Context mContext, Cursor cursor) {
        super(cursor);
        this.mContext = mContext;
    }

    // Maps the start position of each run of equal "app_type" rows to its section title.
    public void buildSections() {
        int tempType;
        boolean isFinish;
        int nextLastType;
        boolean noAnyMore;
        TreeMap<Integer, String> tmpSelectedItems = new TreeMap<>();
        Cursor cursor = getWrappedCursor();
        // An empty cursor leaves selectedItems unset.
        if (!cursor.moveToFirst()) {
            return;
        }
        int tempStartTypePosition = 0;
        int matchCount = 0;
        int lastType = -1;
        boolean hasRow = true;
        while (true) {
            boolean restoreMoveToNext = hasRow;
            boolean sameAsLast = true;
            if (restoreMoveToNext) {
                int rowType = cursor.getInt(cursor.getColumnIndex("app_type"));
                // lastType -1 marks the first row, which always joins the current run.
                if (rowType != lastType && lastType != -1) {
                    sameAsLast = false;
                }
                if (sameAsLast) {
                    matchCount++;
                    tempType = rowType;
                    isFinish = sameAsLast;
                } else {
                    tempType = rowType;
                    isFinish = false;
                }
            } else {
                tempType = 0;
                isFinish = false;
            }
            if (isFinish && restoreMoveToNext) {
                nextLastType = tempType;
            } else {
                // Closes the previous run under lastType's title. Keys count one header slot per
                // earlier section: for types [1,1,0,0,0] the keys are 0 and 3.
                String title = sectionTitle(lastType);
                tmpSelectedItems.put(Integer.valueOf(tempStartTypePosition), title);
                // matchCount is the run's row count, plus one for its header.
                int sectionLength = matchCount + 1;
                tempStartTypePosition += sectionLength;
                // Set to 1 because the row that ended the run is the first of the next one.
                matchCount = 1;
                if (restoreMoveToNext) {
                    nextLastType = tempType;
                } else {
                    // After the last row the final run has been closed and the map is published.
                    this.selectedItems = tmpSelectedItems;
                    return;
                }
            }
            noAnyMore = cursor.moveToNext();
            lastType = nextLastType;
            hasRow = noAnyMore;
        }
    }

    private String sectionTitle(int type) {
        // Types 1 and 2 share the ai-apps title; any other type throws, which aborts
        // buildSections.
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    return this.mContext.getString(R.string.app_recommend_aiapps);
                }
                throw new IllegalArgumentException("error classification type!");
            }
            return this.mContext.getString(R.string.app_recommend_aiapps);
        }
        return this.mContext.getString(R.string.app_recommend_app);
    }
}
