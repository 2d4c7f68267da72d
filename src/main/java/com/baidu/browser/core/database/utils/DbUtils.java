/*
 * Static helpers for database models. processCursor walks a cursor from its first row. For each
 * row it creates a new model through its no-argument constructor and lets loadFromCursor fill it
 * from the current row. removeNullValues strips null entries from ContentValues.
 */
package com.baidu.browser.core.database.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.baidu.browser.core.database.BdDbDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DbUtils {

    private DbUtils() {
        
    }
    
    /**
     * 将cursor转换成model对象
     * @param clazz model对象类
     * @param c cursor
     * @return List<T>
     */
    public static <T extends BdDbDataModel> List<T> processCursor(Class<T> clazz, Cursor c) {
        // The cursor is only read, never closed, so closing it stays the caller's job.
        List<T> list = new ArrayList<T>();
        try {
            // For an empty cursor, moveToFirst returns false and an empty list comes back.
            if (c.moveToFirst()) {
                do {
                    // This needs an accessible no-argument constructor. If it throws, the catch
                    // below ends the loop, and only the rows built so far are returned.
                    T processed = clazz.newInstance();
                    if (processed != null) {
                        // Errors inside one row's load are swallowed, so that model is still added
                        // even if it is only partly filled.
                        convertFromCursor(processed, c);
                        list.add(processed);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.d("BdDbUtils", "::processCursor:"+e);
        }
        return list;
    }
    
    private static final void convertFromCursor(BdDbDataModel dataModel,
            Cursor cursor) {
        try {
            dataModel.loadFromCursor(cursor);
        } catch (IllegalArgumentException e) {
            Log.e(e.getClass().getName(), e.toString());
        } catch (SecurityException e) {
            Log.e(e.getClass().getName(), e.toString());
        } catch (Exception e) {
            Log.d("BdDbDataModel", "::convertFromCursor:"+e);
        } 
    }

    public static String longToString(long l) {
        return String.valueOf(l);
    }
    
    public static String intToString(int i) {
        return String.valueOf(i);
    }
    
    public static String identity(String value) {
        return value;
    }
    
    public static void removeNullValues(ContentValues values) {
        // Keys are collected first and removed afterwards, so the value set is not changed while
        // it is being iterated.
        List<String> keyList = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (entry.getValue() == null) {
                keyList.add(entry.getKey());
            }
        }
        int size = keyList.size();
        for (int i = 0; i < size; i++) {
            values.remove(keyList.get(i));
        }
    }
    
}
