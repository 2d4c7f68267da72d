/*
 * Shows a fixed list of seven local file categories, each with a name, an icon and a category
 * constant. Tapping a row opens LocalFileActivity with this fragment's arguments plus the chosen
 * category. Video is blocked by a purchase guide when the account lacks the video-backup
 * privilege. When the picker returns data, it is either handed to the host activity through
 * ITransFilePick (source page 4) or set as the host's result before the host finishes.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.netdisk.component.filesystem.caller.AudioApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.ITransFilePick;
import com.baidu.netdisk.ui.guide.BuyVideoGuide;
import com.baidu.netdisk.utils.common.BooleanExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * 本地文件分类选择页面
 */
public class LocalFileCategoryFragment extends BaseFragment implements OnItemClickListener{

    private static final String TAG = "LocalFileCategoryActivity";

    /**
     * Matches the result code LocalFileActivity sets in doShare, although only the request code is
     * checked here.
     */
    public static final int REQUEST_CODE_LOCAL_FILE = 1;

    private SimpleAdapter mAdapter;

    // 跳转传递参数
    private Bundle mBundle;

    // 来源page
    private int mFromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same arguments Bundle is later given the category and passed as LocalFileActivity's
        // extras, so the page keys flow through to it.
        mBundle = getArguments();
        if(null == mBundle){
            Logger2.e(TAG, "mBundle = null");
            return;
        }
        mFromPage = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root parameters are not taken from the
        // container.
        return inflater.inflate(R.layout.cloudp2p_local_file_category_fragment, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the audio circle is hidden again after returning from another
        // page.
        AudioApiCaller.hideAudioCircleViewManagerAudio();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化数据
        String[] categoryList = getResources().getStringArray(
                R.array.cloudp2p_local_file_category_list);
        // The icon and category arrays must match the string array entry for entry; the loop is
        // bounded by the string array's length.
        int[] categoryImageIds = {

                R.drawable.cloudp2p_local_file_category_photo,
                R.drawable.cloudp2p_local_file_category_bucket,
                R.drawable.cloudp2p_local_file_category_video,
                R.drawable.cloudp2p_local_file_category_audio,
                R.drawable.cloudp2p_local_file_category_doc,
                R.drawable.cloudp2p_local_file_category_apk,
                R.drawable.cloudp2p_local_file_category_all };

        int[] category = {
                LocalFileActivity.FILE_CATEGORY_PHOTO,
                LocalFileActivity.FILE_CATEGORY_BUCKET,
                LocalFileActivity.FILE_CATEGORY_VIDEO,
                LocalFileActivity.FILE_CATEGORY_AUDIO,
                LocalFileActivity.FILE_CATEGORY_DOC,
                LocalFileActivity.FILE_CATEGORY_APK,
                LocalFileActivity.FILE_CATEGORY_ALL
        };

        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String, Object> itemData;
        for (int i = 0; i < categoryList.length; i++) {
            itemData = new HashMap<String, Object>();
            itemData.put("categoryName", categoryList[i]);
            itemData.put("categoryIcon", categoryImageIds[i]);
            // The category is not bound to any view; it is stored so that onItemClick can read it
            // back for the tapped row.
            itemData.put("category", category[i]);

            data.add(itemData);
        }
        // 初始化适配器
        mAdapter = new SimpleAdapter(
                this.getContext(),
                data,
                R.layout.cloudp2p_local_file_category_item,
                new String[] { "categoryName", "categoryIcon" },
                new int[] { R.id.category_name, R.id.category_icon });

        // 初始化列表
        ListView listView = (ListView) view.findViewById(R.id.local_file_category_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        Object item = mAdapter.getItem(position);
        // Example: position 2 holds FILE_CATEGORY_VIDEO, which is 2.
        int category = (Integer) ((Map<?, ?>) item).get("category");
        // 判断是否有视频备份权限
        if ((category == LocalFileActivity.FILE_CATEGORY_VIDEO) && (BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable()))) {
            new BuyVideoGuide().showInFragment(LocalFileCategoryFragment.this);
            return;
        }
        // put参数
        mBundle.putInt(LocalFileActivity.EXTRA_FILE_CATEGORY, category);
        // 启动LocalFileActivity
        startActivityForResult(LocalFileActivity.getIntent(getContext(), mBundle),
                REQUEST_CODE_LOCAL_FILE);
        // 日志埋点
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("local_file_category_item_click",
                String.valueOf(category));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOCAL_FILE:
                if (null == data) {
                    return;
                }
                // For page 4 the host activity stays open and receives the extras only if it
                // implements ITransFilePick; otherwise the host passes the result on and finishes.
                if (mFromPage == 4) {
                    if (getActivity() instanceof ITransFilePick) {
                        ((ITransFilePick) getActivity()).onPickExtras(LocalFileCategoryFragment.REQUEST_CODE_LOCAL_FILE,
                                data.getExtras());
                    }
                } else {
                    getActivity().setResult(resultCode, data);
                    getActivity().finish();
                }
                break;

            default:
                break;
        }
    }

}
