/*
 * Declares the enterprise-space calls this package makes. The target is named only by the
 * class-name string in @Caller, so nothing here refers to that class at compile time. Results come
 * back as LiveData, plain lists or booleans, or later through Kotlin Function0 callbacks.
 */
package com.baidu.netdisk.component.ocr.caller;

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
     * The list arrives asynchronously through LiveData, so observe it with a lifecycle owner;
     * reading getValue right away can give null before any value is set.
     */
    LiveData<List<JSONObject>> getAllEnterpriseInfo(FragmentActivity activity);

    List<CloudFile> getShareList(Evidence evidence, String path);

    void switchToEnterpriseSpace(Activity activity, String enterpriseId, ArrayList<CloudFile> files);

    boolean showBottomEnterpriseCertificationInvalidDialog(Activity activity);

    /**
     * Java callers pass a Function0<Unit> whose invoke returns Unit.INSTANCE.
     */
    boolean showBottomEnterpriseCertificationInvalidDialog(Activity activity, Function0<Unit> callback);

    void showBottomCertificationInvalidDialog(Activity activity, Function0<Unit> callback);

    void fetchEnterpriseInfo(LifecycleOwner owner, Context context);
}
