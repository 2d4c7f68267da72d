/*
 * JavaPoet ClassName constants for Android framework types such as Intent, Uri, UriMatcher,
 * ContentProvider, SQLiteDatabase and Cursor, for use when building JavaPoet specs. A ClassName
 * holds only a package and simple names, so these references can be written without the Android
 * classes being on the processor's own classpath. ClassName.get takes the package and simple name
 * separately, while bestGuess splits a dotted string at its first capitalized segment; both forms
 * produce the same kind of name here.
 */
package com.torsavio.autocode;

import com.squareup.javapoet.ClassName;

/**
 * Android assistant
 */
public interface Android {
    ClassName INTENT = ClassName.get("android.content", "Intent");
    ClassName URI = ClassName.get("android.net", "Uri");
    ClassName URI_MATCHER = ClassName.get("android.content", "UriMatcher");
    ClassName CONTEXT = ClassName.bestGuess("android.content.Context");
    ClassName SQLITE_DATABASE = ClassName.get("android.database.sqlite", "SQLiteDatabase");
    ClassName SQLITE_EXCEPTION = ClassName.bestGuess("android.database.sqlite.SQLiteException");
    ClassName SQLITE_OPEN_HELPER = ClassName.get("android.database.sqlite", "SQLiteOpenHelper");
    ClassName CONTENT_PROVIDER = ClassName.bestGuess("android.content.ContentProvider");
    ClassName CONTENT_VALUES = ClassName.bestGuess("android.content.ContentValues");
    ClassName CURSOR = ClassName.bestGuess("android.database.Cursor");
    ClassName COMPONENT_NAME = ClassName.bestGuess("android.content.ComponentName");
    ClassName BUNDLE = ClassName.bestGuess("android.os.Bundle");
    ClassName PARCELABLE = ClassName.bestGuess("android.os.Parcelable");
    ClassName RESULT_RECEIVER = ClassName.bestGuess("android.os.ResultReceiver");
}
