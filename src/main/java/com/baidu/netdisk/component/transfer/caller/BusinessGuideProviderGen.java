/*
 * Declares how guide dialogs, in-view guides and privilege prompts are shown. Most methods come in
 * pairs that differ only in whether the host is a FragmentActivity or a Fragment. Results return
 * through IDialogGuideCallback, IViewGuideCallback or PrivilegeGuideCallback where a method
 * accepts one. The two privilege checks also return a LiveData<Boolean>.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.business.guide.IDialogGuideCallback;
import com.baidu.netdisk.business.guide.IViewGuideCallback;
import com.baidu.netdisk.business.guide.PrivilegeGuideCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.google.gson.JsonObject;

@Caller("com.baidu.netdisk.business.guide.component.provider.BusinessGuideProvider")
public interface BusinessGuideProviderGen {
    /**
     * Fragment and FragmentActivity are unrelated types, so this overload and the one below are
     * chosen by the host's static type. A bare null as the first argument matches both and fails
     * to compile unless it is cast.
     */
    void showGuideDialog(final FragmentActivity activity, final int type, final int count, final String key, final IDialogGuideCallback callback);
    boolean isCoupons(final String key);
    void showGuideDialog(final Fragment fragment, final int type, final int count, final String key, final IDialogGuideCallback callback);
    void showViewGuide(final FragmentActivity activity, final int type, final ViewGroup viewGroup, final IViewGuideCallback callback);
    void showViewGuide(final Fragment fragment, final int type, final ViewGroup viewGroup, final IViewGuideCallback callback);
    /**
     * Two Strings, separated by a boolean and two ints, are matched only by position.
     */
    void showTransferGuideDialog(final FragmentActivity activity, final String from, final boolean bool, final int type, final int count, final String from2, final IDialogGuideCallback callback);
    /**
     * showPresidentGuide varies by host type, by whether a JsonObject is supplied and by an
     * optional IViewGuideCallback. Only the five-parameter Fragment form takes a callback.
     */
    void showPresidentGuide(final FragmentActivity activity, final int type, final JsonObject jsonObject, final ViewStub viewStub);
    void showPresidentGuide(final FragmentActivity activity, final int type, final ViewStub viewStub);
    void showPresidentGuide(final Fragment fragment, final int type, final JsonObject jsonObject, final ViewStub viewStub);
    void showPresidentGuide(final Fragment fragment, final int type, final JsonObject jsonObject, final ViewStub viewStub, final IViewGuideCallback callback);
    void showPresidentGuide(final Fragment fragment, final int type, final ViewStub viewStub);
    /**
     * Three Strings in a row precede the JsonObject. Swapping two of them still compiles, so keep
     * this order at call sites.
     */
    void showGuide(final FragmentActivity activity, final int type, final int count, final String key, final String from, final String key2, final JsonObject jsonObject, final IDialogGuideCallback callback);
    void showGuide(final Fragment fragment, final int type, final int count, final String key, final String from, final String key2, final JsonObject jsonObject, final IDialogGuideCallback callback);
    /**
     * The LiveData's getValue() is null until a value is posted, so observe it with a
     * LifecycleOwner rather than reading it at once. The overload below drops the
     * PrivilegeGuideCallback, which leaves the LiveData as the only result channel.
     */
    LiveData<Boolean> checkToShowPrivilegeGuide(final FragmentActivity activity, final int type, final int count, final JsonObject jsonObject, final PrivilegeGuideCallback callback);
    LiveData<Boolean> checkToShowPrivilegeGuide(final FragmentActivity activity, final int type, final int count, final JsonObject jsonObject);
    long getVipOverdueShowTime();
    /**
     * The three showSpaceLimitGuideDialog overloads name their String parameters in different
     * orders: from, key, title here and title, key, from below. All are plain Strings, so the
     * names cannot catch a wrong order.
     */
    void showSpaceLimitGuideDialog(final FragmentActivity fragment, final String from, final String key, final String title, final IDialogGuideCallback callback);
    void showGuideDialog(final Fragment fragment, final int type, final int count, final String from, final JsonObject jsonObject, final IDialogGuideCallback callback);
    void showSpaceLimitGuideDialog(final Fragment fragment, final String title, final String key, final String from);
    void showSpaceLimitGuideDialog(final FragmentActivity activity, final String title, final String key, final String from);
    void showSVIPGuideDialog(final FragmentActivity activity, final int type, final String from, final String key, final IDialogGuideCallback callback);
    void showSafeBoxSpaceLimitGuideDialog(final FragmentActivity activity, final String type, final IDialogGuideCallback callback);

    /**
     * A long is followed by two ints. An int argument widens silently into the long slot, so an
     * argument list shifted by one can still compile.
     */
    void showOverdueGuide(final FragmentActivity activity, final int type, final String title, final JsonObject jsonObject, final long count, final int count2, final int count3, final String from, final IDialogGuideCallback callback);
}
