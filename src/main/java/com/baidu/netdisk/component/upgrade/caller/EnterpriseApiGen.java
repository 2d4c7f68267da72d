/*
 * Declares, as an interface, the calls exposed by the provider class named in its @Caller
 * annotation. They cover enterprise info, share lists, certification-invalid dialogs, switching to
 * an enterprise space and fetching enterprise info.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
    /**
     * The result comes back as a MutableLiveData, so callers observe the list of JSONObject
     * entries rather than reading it when the call returns.
     */
    androidx.lifecycle.MutableLiveData<List<JSONObject>> getAllEnterpriseInfo(FragmentActivity activity);

    List<CloudFile> getShareList(Evidence evidence, String str);

    /**
     * This overload differs from the next one only by a Function0 callback; both return a boolean
     * result.
     */
    boolean showBottomEnterpriseCertificationInvalidDialog(Activity activity, Function0<Unit> function0);

    boolean showBottomEnterpriseCertificationInvalidDialog(Activity activity);

    void showBottomCertificationInvalidDialog(Activity context, Function0<Unit> callback);

    void switchToEnterpriseSpace(Activity activity, String str, ArrayList<CloudFile> arrayList);

    void fetchEnterpriseInfo(LifecycleOwner owner, Context scene);
}
