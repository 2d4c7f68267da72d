/*
 * Routes audio playback, floating audio circle and audio logging calls to an MAudioApiGen
 * implementation that is obtained from CommunicationManager's proxy on every call. The class holds
 * no state of its own. Each static method performs the lookup and forwards its arguments
 * unchanged. When the lookup yields null, it falls back to null for String and VideoSource
 * results, to false for booleans, or to a no-op for void methods. Because every call looks up
 * again, this class adds no ordering checks between calls such as audioCircleViewInit and
 * showAudioCircleViewManagerAudio.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

public final class AudioCaller {

    /**
     * Like every String getter here, the result is null when no implementation is found, so a
     * caller using it as a map or preference key must check for null first.
     */
    public static String getAudioSpeedRecordKey() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.getAudioSpeedRecordKey();
        }
        return null;
    }

    /**
     * Despite the is prefix, this returns a String and not a boolean, and it uses the same null
     * fallback.
     */
    public static String isManualCloseAudioCircleKey() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.isManualCloseAudioCircleKey();
        }
        return null;
    }

    public static String actionStopAudioPlayKey() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.actionStopAudioPlayKey();
        }
        return null;
    }
    /**
     * This also returns a String, not a boolean, and gives null when unavailable.
     */
    public static String getAudioPlayerCanAsPlayHistory(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.getAudioPlayerCanAsPlayHistory();
        }
        return null;
    }

    public static String getAudioPlayerHasPlayHistory() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.getAudioPlayerHasPlayHistory();
        }
        return null;
    }

    public static String getAudioPlayerHasShowAudioCircleGuide() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.getAudioPlayerHasShowAudioCircleGuide();
        }
        return null;
    }

    /**
     * All five arguments are forwarded as given. position is not range-checked here, so any bounds
     * handling happens behind the proxy.
     */
    public static void startAudioPlayerActivity(Context context, boolean isFromLocal, int position,
                                                boolean isFromUbcFlow,boolean qrSos) {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.startAudioPlayerActivity( context,  isFromLocal,  position, isFromUbcFlow, qrSos);
        }
    }

    /**
     * Differs from the overload above only in passing SOS_FLAG_VALUE through as a sixth argument.
     */
    public static void startAudioPlayerActivity(Context context, boolean isFromLocal, int position,
                                                boolean isFromUbcFlow, boolean qrSos, int SOS_FLAG_VALUE) {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.startAudioPlayerActivity( context,  isFromLocal,  position, isFromUbcFlow, qrSos, SOS_FLAG_VALUE);
        }
    }

    /**
     * setAudioSource and updateAudioSource forward to separate implementation methods. This class
     * treats both the same way, so any difference between them lies behind the proxy.
     */
    public static void setAudioSource( VideoSource source) {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.setAudioSource( source);
        }
    }

    public static void updateAudioSource( VideoSource source) {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.updateAudioSource( source);
        }
    }

    /**
     * A null result can mean either that no implementation was found or that the implementation
     * itself returned null.
     */
    public static VideoSource getPlayingAudios() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.getPlayingAudios();
        }
        return null;
    }

    /**
     * Both context and fragment go through unchanged. If the lookup fails, no preload task is
     * queued and nothing reports it.
     */
    public static void addPreloadM3u8Task(Context context, IAudioServiceFileFragment fragment) {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.addPreloadM3u8Task( context, fragment);
        }
    }

    /**
     * A failed lookup means the listener is never registered, so this registration will never call
     * it.
     */
    public static void registerOnAudioListPlayListener( OnAudioListPlayListener listener) {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.registerOnAudioListPlayListener( listener);
        }
    }


    /**
     * closeAudio, clearPlayingAudios and destoryAudioPlayListHelper are separate forwards, and
     * calling one does not trigger the others from this class.
     */
    public static void closeAudio() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.closeAudio();
        }
    }

    public static void clearPlayingAudios() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.clearPlayingAudios();
        }
    }

    public static void destoryAudioPlayListHelper() {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.destoryAudioPlayListHelper();
        }
    }

    /**
     * The visibility flag is forwarded as given, and on a failed lookup the call is simply
     * dropped.
     */
    public static void setAudioCircleViewManagerAudioCircleVisible(boolean visible){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.setAudioCircleViewManagerAudioCircleVisible(visible);
        }
    }

    public static void showAudioCircleViewManagerAudio(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.showAudioCircleViewManagerAudio();
        }
    }

    /**
     * Same as the no-argument overload, except that the given activity is also passed through.
     */
    public static void showAudioCircleViewManagerAudio(Activity activity) {
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.showAudioCircleViewManagerAudio( activity);
        }
    }

    public static void hideAudioCircleViewManagerAudio(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.hideAudioCircleViewManagerAudio();
        }
    }

    /**
     * The three is...Active queries return false when no implementation is found, so false can
     * mean either inactive or unavailable.
     */
    public static boolean isAudioCircleViewManagerAudioActive(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.isAudioCircleViewManagerAudioActive();
        }
        return false;
    }

    /**
     * setAudioCircleViewManagerShowGuide and setShowGuide forward to different implementation
     * methods even though both take one boolean.
     */
    public static void setAudioCircleViewManagerShowGuide(boolean showGuide){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.setAudioCircleViewManagerShowGuide(showGuide);
        }
    }

    public static void setAudioCircleViewManagerGuideVisible(boolean visible){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.setAudioCircleViewManagerGuideVisible(visible);
        }
    }

    public static boolean isAudioCircleViewManagerNetdiskActive(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.isAudioCircleViewManagerNetdiskActive();
        }
        return false;
    }

    public static boolean isAudioCircleViewManagerTradeActive(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.isAudioCircleViewManagerTradeActive();
        }
        return false;
    }

    /**
     * Silently dropped when the lookup fails, so no unbinding happens in that case.
     */
    public static void unBindPlayerService(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.unBindPlayerService();
        }
    }

    public static void clearAudioLocation(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.clearAudioLocation();
        }
    }

    public static void onDarkModeChange(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.onDarkModeChange();
        }
    }

    /**
     * The two init overloads forward to matching implementation methods, and the Application
     * variant passes its argument through as is.
     */
    public static void audioCircleViewInit(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.audioCircleViewInit();
        }
    }

    public static void audioCircleViewInit(Application application){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.audioCircleViewInit(application);
        }
    }

    /**
     * setShowClose, setShowGuide and setKeepShowAudioCircle each forward one boolean and do
     * nothing if the lookup fails.
     */
    public static void setShowClose(boolean showClose){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.setShowClose( showClose);
        }
    }

    public static void setShowGuide(boolean showGuide){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.setShowGuide( showGuide);
        }
    }

    public static void setKeepShowAudioCircle(boolean keepShowAudioCircle){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.setKeepShowAudioCircle(keepShowAudioCircle);
        }
    }

    /**
     * Takes no arguments and forwards directly. Whether debug mode is actually enabled depends
     * entirely on the implementation being reachable.
     */
    public static void audioControlSetDebug(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.audioControlSetDebug();
        }
    }

    public static void audioControlAddImplement(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            ret.audioControlAddImplement();
        }
    }

    /**
     * Both UBC getters return null when unavailable, so a logging call built from them must
     * tolerate a null space or module id.
     */
    public static String getUbcAudioLogSpace(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.getUbcAudioLogSpace();
        }
        return null;
    }

    public static String getUbcAudioLogModuleId(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.getUbcAudioLogModuleId();
        }
        return null;
    }

    /**
     * Null both when no implementation exists and when the implementation itself returns null.
     */
    public static String getCurrentTaskId(){
        MAudioApiGen ret = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (ret != null) {
            return ret.getCurrentTaskId();
        }
        return null;
    }
}
