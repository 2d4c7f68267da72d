/*
 * Lists the enterprise operations this package can request from the provider named by the @Caller
 * string, which is never imported here. Enterprise info is delivered as LiveData of JSONObject.
 * The dialog calls take a Kotlin Function0 that Java can supply as a lambda returning
 * Unit.INSTANCE.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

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
     * Observe the returned LiveData rather than reading its value at once, since the value may
     * still be unset and getValue would then return null.
     */
    LiveData<List<JSONObject>> getAllEnterpriseInfo(FragmentActivity activity);

    List<CloudFile> getShareList(Evidence evidence, String path);

    void switchToEnterpriseSpace(Activity activity, String enterpriseId, ArrayList<CloudFile> files);

    boolean showBottomEnterpriseCertificationInvalidDialog(Activity activity);

    boolean showBottomEnterpriseCertificationInvalidDialog(Activity activity, Function0<Unit> callback);

    void showBottomCertificationInvalidDialog(Activity activity, Function0<Unit> callback);

    void fetchEnterpriseInfo(LifecycleOwner owner, Context context);
}
