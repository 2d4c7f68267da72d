package com.baidu.netdisk.module.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;

/**
 * The apps the app recommends for a kind of file it can't open itself (the extra
 * com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE: 2 documents, 3 music), as the strengthen-app store
 * holds them: a tap starts an installed app, or opens the download page of one that is not.
 */
public class StrengthenAppList extends Activity implements AdapterView.OnItemClickListener {

    private static final String EXTRA_TYPE = "com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE";

    private Cursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        try {
            mCursor = getContentResolver().query(StrengthenAppContract.CONTENT_URI,
                    StrengthenAppContract.StrengthenAppQuery.PROJECTION,
                    StrengthenAppContract.DetailUris.TYPE + "=?", new String[]{String.valueOf(type)}, null);
        } catch (IllegalArgumentException e) {
            // no strengthen-app store on this device: the list stays empty
            mCursor = null;
        }
        ListView list = new ListView(this);
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, mCursor,
                new String[]{StrengthenAppContract.DetailUris.TITLE, StrengthenAppContract.DetailUris.DESCRIPTION},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        String packageName = cursor.getString(cursor.getColumnIndex(StrengthenAppContract.DetailUris.PACKAGE_NAME));
        Intent launch = packageName == null ? null : getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            startActivity(launch);
        } else {
            AppUtils.openInBrowser(this, cursor.getString(cursor.getColumnIndex(StrengthenAppContract.DetailUris.DOWNLOAD_URL)));
        }
    }

    @Override
    protected void onDestroy() {
        if (mCursor != null) {
            mCursor.close();
        }
        super.onDestroy();
    }
}
