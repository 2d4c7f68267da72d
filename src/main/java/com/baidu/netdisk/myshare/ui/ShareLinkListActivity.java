package com.baidu.netdisk.myshare.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.myshare.component.provider.MyShareApi;
import com.baidu.netdisk.share.io.model.ShareRecordResponse.ShareRecord;
import com.baidu.netdisk.share.io.model.ShareRecordResponse.ShareRecordFile;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The account's share links (route /myshare/native/ShareLinkListActivity): each row shows the shared
 * file, when the link was made, its expiry and extraction code, and a button that stops sharing it
 * after a confirmation. Opened with a path (the share notices of a shared folder: from=1, path) it
 * lists the links that share that folder or one above it. A cancelled link sets RESULT_OK, so the
 * file list that opened it for a result checks its notice again.
 */
public class ShareLinkListActivity extends BaseActivity {

    private static final String TAG = "ShareLinkListActivity";

    /** The route parameter: the folder whose links are listed; all links without it. */
    public static final String EXTRA_PATH = "path";

    private final List<ShareRecord> mLinks = new ArrayList<>();
    private final LinkAdapter mAdapter = new LinkAdapter();
    private TextView mEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.share_link_list_activity;
    }

    @Override
    protected void initView() {
        ((ListView) findViewById(R.id.share_link_list)).setAdapter(mAdapter);
        mEmpty = findViewById(R.id.share_link_empty);
        new LoadTask().execute();
    }

    /** Whether the link shares the folder path or a folder above it (any link when no path is given). */
    private boolean sharesPath(ShareRecord link, String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (link.files != null) {
            for (ShareRecordFile file : link.files) {
                if (path.equals(file.path) || path.startsWith(file.path + "/")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void show(List<ShareRecord> links) {
        mLinks.clear();
        for (ShareRecord link : links) {
            if (sharesPath(link, getIntent().getStringExtra(EXTRA_PATH))) {
                mLinks.add(link);
            }
        }
        mAdapter.notifyDataSetChanged();
        mEmpty.setVisibility(mLinks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmCancel(final ShareRecord link) {
        DialogBuilder builder = new DialogBuilder();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                new CancelTask(link).execute();
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        builder.showDialog(this, R.string.share_link_cancel_title, R.string.share_link_cancel_content,
                R.string.ok, R.string.cancel);
    }

    private String describe(ShareRecord link) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String expiry = link.expireTime == 0 ? getString(R.string.share_link_forever)
                : link.expireTime * 1000 < System.currentTimeMillis() ? getString(R.string.share_link_expired)
                : getString(R.string.share_link_expires, format.format(new Date(link.expireTime * 1000)));
        String code = TextUtils.isEmpty(link.password) ? getString(R.string.share_link_no_code)
                : getString(R.string.share_link_code, link.password);
        return getString(R.string.share_link_info, format.format(new Date(link.cTime * 1000)), expiry, code);
    }

    private String name(ShareRecord link) {
        if (link.files == null || link.files.isEmpty()) {
            return getString(R.string.share_link_no_files);
        }
        String path = link.files.get(0).path;
        String name = path.substring(path.lastIndexOf('/') + 1);
        return link.files.size() == 1 ? name : getString(R.string.share_link_files, name, link.files.size());
    }

    private class LinkAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mLinks.size();
        }

        @Override
        public ShareRecord getItem(int position) {
            return mLinks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mLinks.get(position).shareId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.share_link_list_item, parent, false);
            final ShareRecord link = getItem(position);
            ((TextView) row.findViewById(R.id.share_link_name)).setText(name(link));
            ((TextView) row.findViewById(R.id.share_link_info)).setText(describe(link));
            row.findViewById(R.id.share_link_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCancel(link);
                }
            });
            return row;
        }
    }

    /** Fetches the account's links (writing them into the share-link tables) and shows them. */
    private class LoadTask extends AsyncTask<Void, Void, List<ShareRecord>> {
        @Override
        protected List<ShareRecord> doInBackground(Void... voids) {
            try {
                return MyShareApi.refreshShareLinks(getApplicationContext());
            } catch (Exception e) {
                KernelLog.d(TAG, "links not listed: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<ShareRecord> links) {
            if (isFinishing()) {
                return;
            }
            if (links == null) {
                ToastHelper.showFailToast(ShareLinkListActivity.this, R.string.share_link_list_failed);
                links = new ArrayList<>();
            }
            show(links);
        }
    }

    /** Cancels one link on the server and in the tables; its row goes. */
    private class CancelTask extends AsyncTask<Void, Void, Boolean> {
        private final ShareRecord mLink;

        CancelTask(ShareRecord link) {
            mLink = link;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                MyShareApi.cancelShareLink(getApplicationContext(), mLink.shareId);
                return true;
            } catch (Exception e) {
                KernelLog.d(TAG, "link not cancelled: " + e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean cancelled) {
            if (isFinishing()) {
                return;
            }
            if (!cancelled) {
                ToastHelper.showFailToast(ShareLinkListActivity.this, R.string.cancel_share_directory_failed);
                return;
            }
            ToastHelper.showSuccessToast(ShareLinkListActivity.this, R.string.cancel_share_directory_success);
            setResult(RESULT_OK);
            List<ShareRecord> rest = new ArrayList<>(mLinks);
            rest.remove(mLink);
            show(rest);
        }
    }
}
