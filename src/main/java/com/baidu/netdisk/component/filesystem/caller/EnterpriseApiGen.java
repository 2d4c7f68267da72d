/*
 * Declares enterprise space calls for the provider named in @Caller: listing shared cloud files
 * under a path and fetching enterprise info tied to a LifecycleOwner. It also covers showing
 * certification-invalid bottom dialogs, switching to the enterprise space with chosen files, and
 * reading all enterprise info as JSON objects in a MutableLiveData.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.EnterpriseApi")
public interface EnterpriseApiGen {

    List<CloudFile> getShareList(Evidence evidence, String path);

    void fetchEnterpriseInfo(LifecycleOwner fragment, Context context);

    void showBottomCertificationInvalidDialog(Activity activity, final Function0<Unit> onCancelClick);

    boolean showBottomEnterpriseCertificationInvalidDialog(Activity context);

    /**
     * Adds a Function0 callback for the cancel action; like the overload above, it returns a
     * boolean.
     */
    boolean showBottomEnterpriseCertificationInvalidDialog(Activity context, final Function0<Unit> onCancelClick);

    void switchToEnterpriseSpace(final Activity context, final String path, final ArrayList<CloudFile> cloudFiles);

    public androidx.lifecycle.MutableLiveData<List<JSONObject>> getAllEnterpriseInfo(FragmentActivity context);
}
