/*
 * Declares the enterprise calls available to this package, bound only by the provider class name
 * in @Caller. Callers get enterprise records through LiveData, get share lists for an Evidence and
 * path, switch spaces, and show the certification dialogs. Kotlin Function0 callbacks let the
 * provider call back after a dialog.
 */
package com.baidu.netdisk.component.transfer.caller;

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
     * Delivery is asynchronous through LiveData; an observer tied to a lifecycle sees each
     * JSONObject list as it is posted.
     */
    LiveData<List<JSONObject>> getAllEnterpriseInfo(FragmentActivity activity);

    List<CloudFile> getShareList(Evidence evidence, String path);

    void switchToEnterpriseSpace(Activity activity, String enterpriseId, ArrayList<CloudFile> files);

    boolean showBottomEnterpriseCertificationInvalidDialog(Activity activity);

    /**
     * From Java, implement Function0<Unit> so that invoke returns Unit.INSTANCE.
     */
    boolean showBottomEnterpriseCertificationInvalidDialog(Activity activity, Function0<Unit> callback);

    void showBottomCertificationInvalidDialog(Activity activity, Function0<Unit> callback);

    void fetchEnterpriseInfo(LifecycleOwner owner, Context context);
}
