/*
 * Lists cloud-file search results inside SearchOpenActivity, reusing NetdiskOpenFragment's list.
 * requestSearchResult asks CloudFileServiceHelper to search, and results are read by an
 * ObjectCursorLoader over the URI given in the loader arguments. Each load reports its count to
 * the IShowResult listener and switches between the list and a no-result view. When the search
 * service reports result code 2, SearchResultReceiver shows a toast for the error, clears stored
 * file rows and shows a load-error view. The fragment casts its host to SearchOpenActivity in
 * refreshAdapterStatus, so it must live in that activity.
 */
package com.baidu.netdisk.ui.open;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.CollectionUtils;

public class SearchOpenFragment extends NetdiskOpenFragment {

    public static final String TAG = "SearchOpenFragment";

    private IShowResult mShowResultListener;

    private CloudFileProviderHelper mCloudFileProviderHelper;

    /**
     * The receiver is created with a Handler on the thread that builds the fragment, so onResult
     * runs there.
     */
    private final SearchResultReceiver mSearchResultReceiver = new SearchResultReceiver(
            this, new Handler());

    /**
     * Holds the fragment through WeakRefResultReceiver and gets it back as the first onResult
     * argument.
     */
    private static class SearchResultReceiver extends WeakRefResultReceiver<SearchOpenFragment> {

        SearchResultReceiver(SearchOpenFragment searchFragment, Handler handler) {
            super(searchFragment, handler);
        }

        @Override
        protected void onResult(SearchOpenFragment fragment, int resultCode, Bundle resultData) {
            // Acts only on result code 2, and only while the host activity exists and is not
            // finishing. Every other code is ignored.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                    && resultCode == 2) {

                // Network errors are checked first. Next comes an explicit error code, and
                // anything else gets the generic list-failure toast.
                if (ServiceErrorHandler.isNetworkError(resultData)) {
                    ToastUtils2.showToast(fragment.getActivity().getApplicationContext(), R.string.network_exception_message);

                } else if (resultData.containsKey("com.torsavio.ERROR")) {
                    // Both account error handlers run before the toast. Code 2 picks
                    // search_param_error, 31034 picks error_busy_info, and any other code picks
                    // get_file_list_failed.
                    int errorCode = resultData.getInt("com.torsavio.ERROR");
                    new AccountErrorHandler().handleErrorCode(fragment.getActivity(), errorCode);
                    RemoteExceptionInfo remoteExceptionInfo = resultData.getParcelable("com.torsavio.ERROR_INFO");
                    new AccountErrorHandler().handleRemoteException(fragment.getActivity(), remoteExceptionInfo);
                    if (errorCode == 2) {
                        Logger2.i(TAG, "refresh operation failed,param error");
                        ToastUtils2.showToast(fragment.getActivity().getApplicationContext(),
                                R.string.search_param_error);
                    } else if (31034 == errorCode) {
                        ToastUtils2.showToast(fragment.getActivity().getApplicationContext(), R.string.error_busy_info);
                    } else {
                        ToastUtils2.showToast(fragment.getActivity().getApplicationContext(),
                                R.string.get_file_list_failed);
                    }

                } else {
                    ToastUtils2.showToast(fragment.getActivity().getApplicationContext(),
                            R.string.get_file_list_failed);
                }

                // Whatever the error, the stored file rows are cleared, the empty view shown and a
                // count of 0 reported. The view's text is then replaced with the network-error
                // message.
                fragment.mCloudFileProviderHelper.deleteAllFiles(fragment.getActivity().getApplicationContext(), true);
                fragment.setEmptyView();
                if (fragment.mShowResultListener != null) {
                    fragment.mShowResultListener.showResult(0);
                }


                fragment.mEmptyView.setLoadError(R.string.my_netdisk_net_error);

            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mBottomEmptyView.setVisibility(View.GONE);

        mEmptySrcollView.setVisibility(View.GONE);

        mListView.setIsRefreshable(false);

        // mCloudFileProviderHelper is needed by SearchResultReceiver and onLoaderReset, so
        // initView must run before either.
        mCloudFileProviderHelper = new CloudFileProviderHelper(AccountUtils.getInstance()
                .getBduss());

    }

    @Override
    protected void initListHeaderView() {
        // donothone
    }

    @Override
    protected void showDirFile(CloudFile cloudFile, boolean loadNextPage) {
        super.showDirFile(cloudFile, loadNextPage);
        // The base listing may reveal the empty scroll view, so it is hidden again after each
        // super call.
        mEmptySrcollView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(final View view) {

    }

    /**
     * The operation header stays hidden in both states. Only the list and the empty panel swap
     * visibility.
     */
    public void setEmptyView() {
        mListView.setVisibility(View.GONE);
        mEmptySrcollView.setVisibility(View.VISIBLE);
        mEmptyOperationHeader.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        mListView.setVisibility(View.VISIBLE);
        mEmptySrcollView.setVisibility(View.GONE);
        mEmptyOperationHeader.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void refreshListBySort(int sort) {
        // donothone
    }

    @Override
    public void onLoaderReset(final Loader<ObjectCursor<CloudFile>> loader) {
        super.onLoaderReset(loader);
        // Stored search rows are dropped whenever the loader is reset. This needs the fragment to
        // still be attached to an activity.
        mCloudFileProviderHelper.deleteAllFiles(getActivity().getApplicationContext(), true);
    }

    @Override
    protected void refreshAdapterStatus(boolean isShowEmptyView) {
        // Before any query the empty views stay hidden and the keyboard is shown again. After one,
        // the base handling runs and its empty text becomes no_result.
        if (((SearchOpenActivity)getActivity()).getHasSearchResult()) {
            super.refreshAdapterStatus(isShowEmptyView);

            mEmptyView.setLoadNoData(R.string.no_result);
        } else {
            mEmptySrcollView.setVisibility(View.GONE);
            mEmptyOperationHeader.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);

            ((SearchOpenActivity)getActivity()).showKeyBoard();
        }
    }

    public void setShowResultListener(IShowResult listener) {
        mShowResultListener = listener;
    }

    public void requestSearchResult(String key) {
        Logger2.d(TAG, "search result");
        // The key is the only caller-supplied value; the other arguments are fixed. The outcome of
        // an error arrives at mSearchResultReceiver.
        CloudFileServiceHelper.search(getActivity().getApplicationContext(),
                mSearchResultReceiver, key, null,
                false, "", 1);
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the list's window token, so mListView must be attached.
        imm.hideSoftInputFromWindow(mListView.getWindowToken(), 0);
    }

    @Override
    public void cancelEditMode() {
        // After the base class leaves edit mode, the hidden bottom view and non-refreshable list
        // are applied again so the search screen keeps them.
        super.cancelEditMode();
        mBottomEmptyView.setVisibility(View.GONE);

        mListView.setIsRefreshable(false);
    }

    @Override
    protected void viewItem(ObjectCursor<CloudFile> objectCursor, int position) {
        // Column 3 holds the directory flag. A directory opens OpenDirActivity on that row's
        // CloudFile, carrying mAction, the categories, session and callback params, with request
        // code 3. Files go to the base viewItem.
        int isDir = objectCursor.getInt(3);
        if (CloudFileContract.isDirectory(isDir)) {
            Intent intent = OpenDirActivity.startActivity(getActivity(),
                    mCategories, mSessionId, mCallbackParams, objectCursor.createObject());
            startActivityForResult(
                    intent.setAction(mAction),
                    3);
            return;
        }

        super.viewItem(objectCursor, position);
    }

    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(final int id, final Bundle args) {
        // The URI must arrive in the loader arguments; a null args bundle fails here. Category
        // filters come from getSelectionArgs.
        Uri uri = args.getParcelable("com.baidu.netdisk.EXTRA_URI");
        Logger2.d(TAG, "onCreateLoader baseImagePreviewBeanLoader uri:" + uri + ", mSort :"
                + mSort);
        ObjectCursorLoader<CloudFile> objectCursorLoader = new ObjectCursorLoader<>(
                BaseApplication.getAppContext(), uri, CloudFileContract.Query.PROJECTION,
                null, getSelectionArgs(), mSort, CloudFile.FACTORY);
        // Data-change reloads are throttled so results are delivered at most once per 400 ms.
        objectCursorLoader.setUpdateThrottle(400L);
        return objectCursorLoader;
    }

    @Override
    public void onLoadFinished(final Loader<ObjectCursor<CloudFile>> loader,
            final ObjectCursor<CloudFile> objectCursor) {
        super.onLoadFinished(loader, objectCursor);

        int count = 0;
        // A null cursor counts as zero results, so the listener still gets a count and the
        // no-result view is shown.
        if (objectCursor == null) {
            count = 0;
        } else {
            count = objectCursor.getCount();
        }

        if (mShowResultListener != null) {
            mShowResultListener.showResult(count);
        }

        if (count == 0) {
            setEmptyView();
            mEmptyView.setLoadNoData(R.string.no_result);
        } else {
            hideEmptyView();
        }
    }

    private String[] getSelectionArgs() {
        // Each category becomes a string argument, e.g. [1, 3] gives {"1", "3"}. Without
        // categories null is returned.
        if (CollectionUtils.isNotEmpty(mCategories)) {
            String[] selectionArgs = new String[mCategories.size()];
            for (int i = 0; i < mCategories.size(); i++) {
                selectionArgs[i] = String.valueOf(mCategories.get(i));
            }
            return selectionArgs;
        }
        return null;
    }

    /**
     * Lets the host show how many results a search returned; a failed search reports 0.
     */
    public interface IShowResult {
        void showResult(int count);
    }

}
