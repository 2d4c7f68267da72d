/*
 * Exposes each method of MTransferListApiGen as a static call that needs no instance. Each call
 * asks CommunicationManager's proxy for an implementation, forwards the arguments unchanged if one
 * is returned, and otherwise returns a fixed fallback. The fallbacks are -1 for the three tab
 * indexes, false for the activity checks, and null for Intents, fragments, the Class, the
 * presenter and the controller. The void methods simply do nothing. No state is kept between
 * calls, so there is no required call order.
 */
package com.baidu.netdisk.component.transfer.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static entry points forwarding to MTransferListApiGen; each returns a default value when no implementation is available.
 */
public final class MTransferListApiCaller {

    /**
     * -1 cannot be a list position, so callers must check for it before using the result as a tab
     * index.
     */
    public static int getIndexDownloadTab() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        int result;
        if(generated!= null){
            result = generated.getIndexDownloadTab();
        }else{
            result= -1;
        }
        return result;
    }

    /**
     * Uses the same -1 fallback as the download tab index; the three index getters are independent
     * lookups, so each repeats the proxy query.
     */
    public static int getIndexUploadTab() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        int result;
        if(generated!= null){
            result = generated.getIndexUploadTab();
        }else{
            result= -1;
        }
        return result;
    }

    /**
     * With no implementation, all three index getters return the same -1, so comparing two of them
     * for equality cannot tell the tabs apart in that case.
     */
    public static int getIndexOfflineTab() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        int result;
        if(generated!= null){
            result = generated.getIndexOfflineTab();
        }else{
            result= -1;
        }
        return result;
    }

    /**
     * Void launch methods give no result, so a caller cannot learn from the return whether any
     * screen was opened.
     */
    public static void startTransferListTabUploadActivity(android.app.Activity activity) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.startTransferListTabUploadActivity(activity);
        }
    }

    /**
     * A null result must be checked before the Intent is used, since this fallback returns null
     * rather than an empty Intent.
     */
    public static android.content.Intent getTransferListTabIntent(android.content.Context context) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        android.content.Intent result;
        if(generated!= null){
            result = generated.getTransferListTabIntent(context);
        }else{
            result= null;
        }
        return result;
    }

    /**
     * Only forwards the Activity it is given; when no implementation is found, the Activity is
     * untouched and nothing is launched.
     */
    public static void startDownloadActivityPage(android.app.Activity fromActivity) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.startDownloadActivityPage(fromActivity);
        }
    }

    public static void startUploadActivityPage(android.app.Activity fromActivity) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.startUploadActivityPage(fromActivity);
        }
    }

    /**
     * Returns null rather than a placeholder fragment, so callers adding the result to a fragment
     * transaction must handle null first.
     */
    public static com.baidu.netdisk.kernel.architecture.ui.BaseFragment getUploadListFragment() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        com.baidu.netdisk.kernel.architecture.ui.BaseFragment result;
        if(generated!= null){
            result = generated.getUploadListFragment();
        }else{
            result= null;
        }
        return result;
    }

    /**
     * The open methods and the start methods take the same Activity argument but are separate
     * interface calls; this wrapper does not map one onto the other.
     */
    public static void openTransferListTabUploadActivity(android.app.Activity activity) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.openTransferListTabUploadActivity(activity);
        }
    }

    public static void openTransferListTabIntent(android.app.Activity activity) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.openTransferListTabIntent(activity);
        }
    }

    public static void startProcessingTabActivity(android.app.Activity fromActivity) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.startProcessingTabActivity(fromActivity);
        }
    }

    /**
     * The fallback is a null Class, so callers that compare or instantiate the class must check
     * for null first.
     */
    public static java.lang.Class<?> createTransferListTabActivityClass() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        java.lang.Class<?> result;
        if(generated!= null){
            result = generated.createTransferListTabActivityClass();
        }else{
            result= null;
        }
        return result;
    }

    /**
     * Returns nothing, unlike notificationBackUpIntent below, which hands back an Intent for the
     * caller to use.
     */
    public static void notificationBackUp(android.content.Context context) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.notificationBackUp(context);
        }
    }

    public static android.content.Intent notificationBackUpIntent(android.content.Context context) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        android.content.Intent result;
        if(generated!= null){
            result = generated.notificationBackUpIntent(context);
        }else{
            result= null;
        }
        return result;
    }

    public static android.content.Intent notificationWifiIntent(android.content.Context context) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        android.content.Intent result;
        if(generated!= null){
            result = generated.notificationWifiIntent(context);
        }else{
            result= null;
        }
        return result;
    }

    /**
     * isFinish is passed through as given; when no implementation is returned, neither the
     * finished nor the unfinished case has any effect.
     */
    public static void notificationDownload(android.content.Context context, boolean isFinish) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.notificationDownload(context, isFinish);
        }
    }

    public static void notificationUpload(android.content.Context context) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.notificationUpload(context);
        }
    }

    public static android.content.Intent getOfflineTabIntent(android.content.Context context) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        android.content.Intent result;
        if(generated!= null){
            result = generated.getOfflineTabIntent(context);
        }else{
            result= null;
        }
        return result;
    }

    /**
     * Separate from getOfflineTabIntent, although both take only a Context; each has its own null
     * fallback.
     */
    public static android.content.Intent getNewPageOfflineTabIntent(android.content.Context context) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        android.content.Intent result;
        if(generated!= null){
            result = generated.getNewPageOfflineTabIntent(context);
        }else{
            result= null;
        }
        return result;
    }

    /**
     * Answers false for every Activity, including null, when no implementation is found, since the
     * argument is never inspected in that branch.
     */
    public static boolean activityIsTransferListTabActivity(android.app.Activity activity) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        boolean result;
        if(generated!= null){
            result = generated.activityIsTransferListTabActivity(activity);
        }else{
            result= false;
        }
        return result;
    }

    /**
     * Takes no argument, so which Activity counts as the top one is decided entirely by the
     * implementation; the fallback false means "not on top".
     */
    public static boolean topActivityIsTransferListTabActivity() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        boolean result;
        if(generated!= null){
            result = generated.topActivityIsTransferListTabActivity();
        }else{
            result= false;
        }
        return result;
    }

    public static boolean topActivityIsOfflineListTabShowing() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        boolean result;
        if(generated!= null){
            result = generated.topActivityIsOfflineListTabShowing();
        }else{
            result= false;
        }
        return result;
    }

    /**
     * Both arguments go through unchanged; the fallback null presenter means callers must not call
     * presenter methods without a null check.
     */
    public static com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter createProbationaryPresenter(androidx.fragment.app.Fragment fragment, android.view.View adapterView) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter result;
        if(generated!= null){
            result = generated.createProbationaryPresenter(fragment, adapterView);
        }else{
            result= null;
        }
        return result;
    }

    public static com.baidu.netdisk.kernel.architecture.ui.BaseFragment getYouthFragment() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        com.baidu.netdisk.kernel.architecture.ui.BaseFragment result;
        if(generated!= null){
            result = generated.getYouthFragment();
        }else{
            result= null;
        }
        return result;
    }

    /**
     * Obtained by a separate lookup from getYouthFragment, so the controller and the fragment come
     * from two independent create calls whose results this code does not link.
     */
    public static com.baidu.netdisk.ui.transfer.ITransferController getYouthFragmentController() {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        com.baidu.netdisk.ui.transfer.ITransferController result;
        if(generated!= null){
            result = generated.getYouthFragmentController();
        }else{
            result= null;
        }
        return result;
    }

    /**
     * Takes a Context rather than an Activity, unlike the other start methods here; on fallback
     * nothing is started.
     */
    public static void startYouthTransferActivity(android.content.Context context) {
        MTransferListApiGen generated = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if(generated!= null){
            generated.startYouthTransferActivity(context);
        }
    }

}
