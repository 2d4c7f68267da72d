/*
 * Base fragment for the upload page's bottom button bar; it only stores the IFragmentInterface set
 * through setInterfaceListener in a public field for use by subclasses and callers.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.upload.IFragmentInterface;

/**
 * 
 * 功能描述: <br>
 * 上传页面底部按钮栏的基类
 * 
 */
public class UploadFileOperationBaseFragment extends BaseFragment {
    
    private static final String TAG = "UploadFileBaseFragment";
    
    public IFragmentInterface mClickListener;
    
    public void setInterfaceListener(IFragmentInterface listener) {
        mClickListener = listener;
    }
 
}
