/*
 * Contract for a provider part that registers its table's URIs on a shared UriMatcher and runs
 * query, insert, bulk insert, update and delete against a given SQLiteDatabase. Each of these
 * calls carries an int uriCode beside the Uri. Via IOpenable it also supplies its
 * DatabaseOpenHelper.
 */
package com.baidu.netdisk.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public interface IContentProvider extends IOpenable {


    boolean isVersionSupported(int version);

    void addUri(String tableName, UriMatcher matcher);

    int update(int uriCode, ContentResolver resolver, SQLiteDatabase db, Uri
            uri, ContentValues values, String selection, String[] selectionArgs);

    int delete(int uriCode, ContentResolver resolver, SQLiteDatabase db, Uri
            uri, String selection,
               String[] selectionArgs);

    int bulkInsert(int uriCode, ContentResolver resolver, SQLiteDatabase db,
                   Uri uri, ContentValues[] values);


    Uri insert(int uriCode, ContentResolver resolver, SQLiteDatabase db, Uri
            uri, ContentValues values);

    /**
     * Unlike the data methods, the notify callbacks get no database, only the resolver, the URI
     * and, for update and insert, the values.
     */
    void onDeleteNotify(int uriCode, ContentResolver resolver, Uri uri);

    void onUpdateNotify(int uriCode, ContentResolver resolver, Uri uri, ContentValues values);

    void onInsertNotify(int uriCode, ContentResolver resolver, Uri uri, ContentValues values);

    Cursor query(int uriCode, ContentResolver resolver, SQLiteDatabase db, Uri
            uri, String[] projection,
                 String selection, String[] selectionArgs, String sortOrder);
}
