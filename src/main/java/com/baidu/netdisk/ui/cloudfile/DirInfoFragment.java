/*
 * Abstract base for the directory-info screens. onCreate reads the CloudFile from the arguments
 * under FILE_WRAPPER and then calls initData. onCreateView inflates getLayoutId's layout into
 * mLayoutView and then calls initView. The remaining abstract methods let a host ask whether the
 * info changed or is complete, read the resulting DirectoryAttribute, and lock editing.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;

public abstract class DirInfoFragment extends BaseFragment{

    /**
     * Argument key under which the CloudFile parcelable is passed in.
     */
    public static final String FILE_WRAPPER = "file_wrapper";

    private static final String TAG = "DirInfoFragment";

    /**
     * 相关入参数据(CloudFile -> DirectoryAttribute)
     */
    protected CloudFile mFileWrapper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        Logger2.d(TAG, "onCreateView");
        // Without arguments mFileWrapper stays null, yet initData still runs, so subclasses can
        // receive null.
        if(bundle != null){
            Logger2.d(TAG,"get CurrentPath form Arguments");
            mFileWrapper = bundle.getParcelable(FILE_WRAPPER);
        }
        // Runs after mFileWrapper is read, so presenters built here see the file.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mLayoutView is assigned before initView runs, so the subclass's view lookups happen
        // after inflation.
        mLayoutView = createLayoutView(inflater);
        initView(inflater, container);
        return mLayoutView;
    }

    private View createLayoutView(LayoutInflater inflater) {
        // Inflated with a null root and no attach, so the root element's layout attributes are not
        // applied at inflation; the returned view is attached later by the framework.
        return inflater.inflate(getLayoutId(),null, false);
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract void initView(LayoutInflater inflater, ViewGroup container);

    /**
     * -----------------------UI操作接口-----------------------------
     */

    public abstract boolean isChangeDirInfo();

    public abstract boolean isCompleteInformation();

    public abstract DirectoryAttribute getDirectoryAttribute();

    public abstract void disablePropertyEdit();

}
