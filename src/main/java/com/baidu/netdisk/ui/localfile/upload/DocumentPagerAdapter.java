/*
 * Supplies a view pager with one document list fragment per tab, taken from a list the caller
 * passes in, and gives each fragment two cursors narrowed to its tab's document type. The tab
 * position is also the document type code used by UploadDocumentHelper. Position 0 passes both
 * cursors through unchanged, and every other position gets a filtered copy. Tab titles use the
 * same position numbering, and the page count is the size of the list.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.netdisk.localfile.LocalFileColumns;

import java.util.List;

public class DocumentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fragments are indexed by tab position. The list size sets the page count, so the list order
     * must line up with the type codes that filterCursor and getPageTitle apply to each position.
     */
    private List<UploadFileDocumentListFragment> mFragmentList;
    private Cursor mAllCursor;
    private Cursor mUnUploadCursor;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public DocumentPagerAdapter(FragmentManager fm, List<UploadFileDocumentListFragment> list, Cursor allCursor, Cursor unUploadCursor){
        super(fm);
        mFragmentList =list;
        mAllCursor = allCursor;
        mUnUploadCursor = unUploadCursor;


    }

    public UploadFileDocumentListFragment getFragment(int position) {
        // 根据position构建数据
        return prepareFragment(position);
    }

    /**
     * Writes newly filtered cursors into the fragment's fields on every call, so each request for
     * a non-zero position rescans both source cursors.
     */
    private UploadFileDocumentListFragment prepareFragment(int position) {
        // 获取Fragment
        UploadFileDocumentListFragment fragment = mFragmentList.get(position);
        // 注入数据
        fragment.mAllCursor = filterCursor(mAllCursor, position);
        fragment.mUnUploadCursor = filterCursor(mUnUploadCursor, position);
        return fragment;
    }

    /**
     * For code 0 this returns the source cursor itself. Other codes copy the matching rows into a
     * new MatrixCursor. A null source gives null only for non-zero codes, because the zero check
     * runs first.
     */
    public Cursor filterCursor(Cursor cursor, int docType) {

        // all
        if (docType == 0) {
            return cursor;
        }

        MatrixCursor filterCursor = new MatrixCursor(LocalFileColumns.getProjection());

        // Each kept row gets a new sequential first column starting at 0, whatever its source id;
        // e.g. keeping source rows 3 and 7 gives ids 0 and 1.
        int index = 0;
        if (cursor == null) {
            return null;
        }
        // An empty source skips the loop and returns an empty MatrixCursor that still has the
        // projection columns.
        if (cursor.moveToFirst()) {
            do {
                String fileName = cursor.getString(cursor
                        .getColumnIndex(LocalFileColumns
                                .getFileName()));
                String filePath = cursor.getString(cursor.getColumnIndex(
                        LocalFileColumns.getFilePath()));
                int category = cursor.getInt(cursor.getColumnIndex(
                        LocalFileColumns.getFileType()));

                long fileSize = cursor.getLong(cursor.getColumnIndex(
                        LocalFileColumns.getFileSize()));
                long dataModify = cursor.getLong(cursor.getColumnIndex(
                        LocalFileColumns.getDateModified()));

                // Only the file name decides whether a row is kept. Values are added as id, name,
                // path, type, size and modified time, which is taken to follow the column order of
                // the projection.
                if (UploadDocumentHelper.isDocumentOfType(docType, fileName)) {
                    filterCursor.addRow(new Object[] { index++, fileName, filePath,
                            category, fileSize, dataModify });
                }
            } while (cursor.moveToNext());
        }
        return filterCursor;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // 根据标签位置构建标签头
        return UploadDocumentHelper.getDocumentTitle(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

}
