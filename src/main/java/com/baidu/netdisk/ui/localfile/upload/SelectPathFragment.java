/*
 * Bottom bar of the upload picker that shows the destination folder name and an upload button, and
 * forwards clicks on either to mClickListener from the base fragment. The destination comes from
 * setFirstUploadPath, which must run before the view is created so that onViewCreated can show it;
 * later changes go through setUploadPath. The filter type given to newInstance is kept in curType
 * and only picks the page key sent with each statistics event. setSelectOKBtnText keeps the button
 * label and its enabled state in step with the selected count.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileOperationBaseFragment;
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout;
import com.baidu.netdisk.utils.PathUtils;
import com.bralatec.themeskin.util.SkinResourcesUtils;

public class SelectPathFragment extends UploadFileOperationBaseFragment implements View.OnClickListener {

    private static final String TAG = "SelectPathFragment";

    /**
     * Argument key holding a FilterType ordinal; newInstance writes it and onCreate reads it back.
     */
    public static final String CUR_TYPE = "com.baidu.netdisk.ui.localfile.upload.selectpathfragment.CUR_TYPE";

    /**
     * Destination folder recorded by setFirstUploadPath and shown once the view exists.
     */
    protected CloudFile mFirstUpload;

    protected Button mSelectOkBtn;

    private TextView uploadToText;

    private UIConstraintLayout mSelectPathRl;

    /**
     * Display label last shown by setUploadPath, not the folder path; isCurrentRootPath compares
     * against it.
     */
    private String currentPath;

    /**
     * Caller tag from setFirstUploadPath; it is -1 until set, and only the value 1 can hide the
     * path row.
     */
    protected int mFrom = -1;

    private FilterType curType;

    private SecondPwdCheckHelper mSecondPwdCheckHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The stored int indexes FilterType.values() directly, so it must be a valid ordinal,
            // and a missing key falls back to EAllFiles. Without arguments curType stays null and
            // statistics use the default page key.
            curType = FilterType.values()[args.getInt(CUR_TYPE, FilterType.EAllFiles.ordinal())];
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PackageChecks.isYouthApp(BaseApplication.getContext())) {
            return inflater.inflate(R.layout.select_path_view_youth, null);
        }else {
            return inflater.inflate(R.layout.select_path_view, null);
        }
    }

    /**
     * The int is stored unchanged, so callers pass a FilterType ordinal.
     */
    public static SelectPathFragment newInstance(int type) {
        SelectPathFragment fragment = new SelectPathFragment();
        Bundle args = new Bundle();
        args.putInt(CUR_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper must exist before setUploadPath runs below, because the safe-box branch reads
        // the user password from it.
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(getActivity());
        uploadToText = (TextView) view.findViewById(R.id.upload_path);
        mSelectPathRl = (UIConstraintLayout) view.findViewById(R.id.select_upload_rl);
        mSelectPathRl.setOnClickListener(this);
        // Both calls do nothing when no first destination was set; the row must already be found,
        // since setSelectPathEnable changes its visibility.
        setUploadPath(mFirstUpload);
        setSelectPathEnable(mFirstUpload);
        mSelectOkBtn = (Button) view.findViewById(R.id.button_select_ok);
        mSelectOkBtn.setOnClickListener(this);
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mSelectOkBtn.setBackgroundResource(R.drawable.selector_bg_upload_btn_enterprise);
            uploadToText.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc53));
        }
        // Reports one display event each time the view is created, tagged with the page key for
        // curType.
        UBCStatistics.onEventStatistics("4061", "upload", "display", getUbcStatisticsPage(curType), null, null);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Each click is counted and forwarded only when a listener is set; with no listener the
        // click is ignored.
        if (id == R.id.button_select_ok) {
            if (mClickListener != null) {
                UBCStatistics.onEventStatistics("4061", "upload", "clk", getUbcStatisticsPage(curType), "clk_upload", "");
                mClickListener.clickSelectOkBtn();
            }
        } else if (id == R.id.select_upload_rl) {
            if (mClickListener != null) {
                UBCStatistics.onEventStatistics("4061", "upload", "clk", getUbcStatisticsPage(curType), "clk_more_file", "");
                mClickListener.clickUploadPathBtn();
            }
        }
    }

    protected void setUploadPathText(final String uploadPath) {
        uploadToText.setText(uploadPath);
    }

    /**
     * Counts of zero or below disable the button and restore the plain label; a count of 3 enables
     * it and formats upload_num_btn with 3.
     */
    public void setSelectOKBtnText(final int count) {
        mSelectOkBtn.setEnabled(count > 0);
        if (count > 0) {
            final String btnText = getString(R.string.upload_num_btn, count);
            mSelectOkBtn.setText(btnText);
        } else {
            mSelectOkBtn.setText(R.string.upload);
        }
    }

    public boolean isCurrentRootPath() {
        return TextUtils.equals(currentPath, getString(R.string.category_netdisk));
    }

    /**
     * Branches are tried in order and the first match names the row: the root gets a
     * space-specific label, the apps and safe-box paths get fixed labels, shared-to-me folders use
     * their file name, and workspace and enterprise roots get their own strings. Otherwise the
     * last path segment is shown; with a slash connector, "/docs/work/" loses its trailing slash
     * and yields "work". A null file leaves both the label and currentPath unchanged.
     */
    public void setUploadPath(CloudFile cloudFile) {
        if (cloudFile == null) {
            return;
        }
        String filePath = cloudFile.getFilePath();
        String rootPath;
        if (filePath.equalsIgnoreCase(PathUtils.PATH_CONNECTOR)) {
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                rootPath = getString(R.string.category_enterprise_all_file);
            } else {
                rootPath = PackageChecks.isYouthApp(BaseApplication.getContext())
                        ? getString(R.string.tab_filelist)
                        : getString(R.string.category_person_file);
            }
        } else if (filePath.equals("/apps")) {
            rootPath = getString(R.string.my_app_data);
        } else if (filePath.equals(mSecondPwdCheckHelper.getUserPassword()) || filePath.equals(mSecondPwdCheckHelper.getUserPassword() + PathUtils.PATH_CONNECTOR)) {
            rootPath = getString(R.string.safe_box);
        } else if (cloudFile.isSharedToMeDirectory()) {
            rootPath = cloudFile.getFileName();
        } else if (filePath.equals(WorkspaceCaller.workspaceRootPath())) {
            rootPath = getString(R.string.workspace_dir_name);
        } else if (EnterpriseSpaceUtils.isEnterpriseSpace() && filePath.equals(EnterpriseSpaceUtils.getPersonalRootPath())) {
            rootPath = getString(R.string.category_enterprise_person_file);
        } else if (EnterpriseSpaceUtils.isEnterpriseSpace() && filePath.equals(EnterpriseSpaceUtils.getShareDirRootPath())) {
            rootPath = getString(R.string.category_enterprise_share_file);
        } else if (EnterpriseSpaceUtils.isEnterpriseSpace() && filePath.equals(EnterpriseSpaceUtils.getRootPath())) {
            rootPath = getString(R.string.category_enterprise_all_file);
        } else {
            if (filePath.endsWith(PathUtils.PATH_CONNECTOR)) {
                filePath = filePath.substring(0, filePath.length() - 1);
            }
            int index = filePath.lastIndexOf(PathUtils.PATH_CONNECTOR);

            if (index != -1) {
                rootPath = filePath.substring(index + 1);
            } else {
                rootPath = filePath;
            }
        }
        setUploadPathText(rootPath);
        currentPath = rootPath;
    }

    public void setFirstUploadPath(CloudFile cloudFile, int from) {
        mFirstUpload = cloudFile;
        mFrom = from;
    }

    /**
     * Uses INVISIBLE, so the row keeps its space in the layout, when the folder is one the user
     * shares or a shared-to-me folder and the caller tag is 1.
     */
    private void setSelectPathEnable(CloudFile cloudFile) {
        if (cloudFile == null) {
            return;
        }
        boolean isPhoneShare = cloudFile.isMySharedDirectory() || cloudFile.isSharedToMeRootAndSubDirectory();
        if (isPhoneShare && mFrom == 1) {
            mSelectPathRl.setVisibility(View.INVISIBLE);
        } else {
            mSelectPathRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回一文件统计具体item
     */
    public String getUbcStatisticsPage(FilterType type) {

        // Image, video, document and audio get their own keys; any other type, including EAllFiles
        // or null, falls back to the generic key.
        if (type == FilterType.EImage) {
            return "photo_upload";
        } else if (type == FilterType.EVideo) {
            return "video_upload";
        } else if (type == FilterType.EDocument) {
            return "doc_upload";
        } else if (type == FilterType.EAudio) {
            return "audio_upload";
        }
        return "otherfil_upload";
    }
}
