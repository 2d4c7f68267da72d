/*
 * Static entry points for audio playback, audio-to-document conversion and document opening, each
 * handing its call to an MAudioPlayApiGen instance obtained from CommunicationManager. Every
 * method asks the proxy factory for a new MAudioPlayApiGen on each call and keeps nothing between
 * calls. It passes its arguments unchanged, in the same order, to the interface method of the same
 * name. When create returns null, the void methods return without doing anything, and the methods
 * that return a value give a fixed fallback of -1, null or false instead of failing.
 */
package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * Final, with no fields, so each method works only from its arguments and the proxy lookup; there
 * is no cached instance to reset or share between threads.
 */
public final class AudioPlayFacade {

	/**
	 * Returns the proxy's audio type code, or -1 when create yields null, so a caller sees -1
	 * rather than an exception when no proxy is available.
	 */
	public static int getAudioType() {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			return audioplayGen.getAudioType();
		}
		return -1;
	}

	/**
	 * Forwards a context, two parallel arrays of names and paths, and the key, value, file and
	 * list name, in the interface's order. Nothing here checks nulls, array lengths or that the
	 * arrays line up; they reach the proxy as given.
	 */
	public static void playAudioFile(Context cotext, int type, Uri uri, String[] fileNameArray, String key,
			String[] filePathArray, String value, CloudFile file, String listname) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playAudioFile(cotext, type, uri, fileNameArray, key, filePathArray, value, file, listname);
		}
	}

	/**
	 * Same forwarding as the Context overload minus the Context, so Java resolves it to the
	 * eight-argument interface overload by argument count.
	 */
	public static void playAudioFile(int type, Uri uri, String[] fileNameArray, String key, String[] filePathArray,
			String value, CloudFile file, String listname) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playAudioFile(type, uri, fileNameArray, key, filePathArray, value, file, listname);
		}
	}

	/**
	 * List form: the whole CloudFile list and the chosen cloudFile are passed straight through,
	 * with no filtering or check here that cloudFile is in the list.
	 */
	public static void playAudioFile(int type, List<CloudFile> list, CloudFile cloudFile) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playAudioFile(type, list, cloudFile);
		}
	}

	/**
	 * Recent-file form that needs only an Activity, a type and one path. It takes an Activity
	 * rather than a plain Context because the interface signature requires one.
	 */
	public static void playRecentAudioFile(Activity ac, int type, String filepath) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playRecentAudioFile(ac, type, filepath);
		}
	}

	/**
	 * Takes the same argument set as the array overload of playAudioFile, but typed on Activity
	 * and routed to playRecentAudioFile on the interface.
	 */
	public static void playRecentAudioFile(Activity context, int type, Uri uri, String[] fileNameArray, String key,
			String[] filePathArray, String value, CloudFile file, String listname) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playRecentAudioFile(context, type, uri, fileNameArray, key, filePathArray, value, file,
					listname);
		}
	}

	/**
	 * Sends one CloudFile together with the list it belongs to and a from label. Order is
	 * positional, so file comes before fileList here, unlike the list form of playAudioFile.
	 */
	public static void playRecentAudioFile(Activity context, int type, Uri uri, CloudFile file,
			List<CloudFile> fileList, String from) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playRecentAudioFile(context, type, uri, file, fileList, from);
		}
	}

	/**
	 * Document opening also goes through the audio interface. Path, size, name and from label are
	 * passed as given, with no check that the file exists.
	 */
	public static void openDoc(Context context, String filePath, long fileSize, String fileName, String from) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.openDoc(context, filePath, fileSize, fileName, from);
		}
	}

	/**
	 * The facade names the last parameter listType while the interface calls it type; the int is
	 * passed positionally, so both names refer to the same value. shuffle is forwarded unchanged.
	 */
	public static void playAudio(Context context, List<CloudFile> fileList, CloudFile cloudFile, boolean shuffle,
			int listType) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playAudio(context, fileList, cloudFile, shuffle, listType);
		}
	}

	/**
	 * The final modifiers on context and cloudFile only prevent reassignment inside this method;
	 * they do not change what the proxy receives.
	 */
	public static void playAudio(final Activity context, int type, final CloudFile cloudFile) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playAudio(context, type, cloudFile);
		}
	}

	/**
	 * Uses the same -1 fallback as getAudioType when no proxy is available.
	 */
	public static int getOpenFromWorkspace() {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			return audioplayGen.getOpenFromWorkspace();
		}
		return -1;
	}

	/**
	 * Returns null, not an empty string, when no proxy is available, so callers must null-check
	 * before using the path.
	 */
	public static String getAudioToDocPath() {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			return audioplayGen.getAudioToDocPath();
		}
		return null;
	}

	/**
	 * With no proxy, this returns without touching resultReceiver, so a caller waiting on that
	 * receiver gets no reply from this path at all.
	 */
	public static void requestAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath,
			boolean isOpenFromVip, String audioName) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.requestAudioToDoc(context, resultReceiver, audioPath, isOpenFromVip, audioName);
		}
	}

	/**
	 * Adds fileMd5, strTicket and userID to the base requestAudioToDoc arguments. It has the same
	 * silent skip as the base method, leaving resultReceiver uncalled when no proxy exists.
	 */
	public static void requestMboxPeopleAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath,
			boolean isOpenFromVip, String audioName, String fileMd5, String strTicket, long userID) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.requestMboxPeopleAudioToDoc(context, resultReceiver, audioPath, isOpenFromVip, audioName,
					fileMd5, strTicket, userID);
		}
	}

	/**
	 * Has a parameter list identical to requestMboxPeopleAudioToDoc; only the interface method
	 * differs, so calling the wrong one of the two compiles without any error.
	 */
	public static void requestMboxGroupAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath,
			boolean isOpenFromVip, String audioName, String fileMd5, String strTicket, long userID) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.requestMboxGroupAudioToDoc(context, resultReceiver, audioPath, isOpenFromVip, audioName,
					fileMd5, strTicket, userID);
		}
	}

	/**
	 * Puts a password string last where the two Mbox variants put userID; it is handed on and not
	 * kept here.
	 */
	public static void requestShareAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath,
			boolean isOpenFromVip, String audioName, String fileMd5, String strTicket, String password) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.requestShareAudioToDoc(context, resultReceiver, audioPath, isOpenFromVip, audioName, fileMd5,
					strTicket, password);
		}
	}

	/**
	 * Returns false when no proxy is available, so a missing proxy reads the same as the feature
	 * being reported off.
	 */
	public static boolean isAudioToDocEnable() {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			return audioplayGen.isAudioToDocEnable();
		}
		return false;
	}

	/**
	 * Forwards thirteen arguments positionally. countA and countB are both int, and fileIds and
	 * fromUks are both String[], so the compiler cannot catch a swap at a call site. callBacker is
	 * only passed on, never invoked here, including when no proxy exists.
	 */
	public static void openTransmitAudio(Context context, int type, Uri fileUri, String[] fileIds, String key,
			String[] fromUks, String fsId, String transFrom, String category, String fileName, int countA, int countB,
			IVideoPluginInstallCallbacker callBacker) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.openTransmitAudio(context, type, fileUri, fileIds, key, fromUks, fsId, transFrom, category,
					fileName, countA, countB, callBacker);
		}
	}

	/**
	 * The file list arrives as a JSON string with a long index into it; neither is parsed nor
	 * bounds-checked in this method.
	 */
	public static void openServerFileAudio(Context context, final int type, String fileListJsonString,
			final long index, final String fromType, final String logKey) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.openServerFileAudio(context, type, fileListJsonString, index, fromType, logKey);
		}
	}

	/**
	 * Forwards twelve arguments. audioFsIdArray is a single String while audioTitleArray and
	 * audioUkArray are arrays, exactly as the interface declares them.
	 */
	public static void playTransmitAudioFile(Activity activity, int type, Uri audioUri, String[] audioTitleArray,
			String audioUkKey, String[] audioUkArray, String audioFsIdKey, String audioFsIdArray, String audioNameKey,
			String audioName, int countA, int countB) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playTransmitAudioFile(activity, type, audioUri, audioTitleArray, audioUkKey, audioUkArray,
					audioFsIdKey, audioFsIdArray, audioNameKey, audioName, countA, countB);
		}
	}

	/**
	 * JSON-string list form with a type and a fromType label, passed on without parsing.
	 */
	public static void playAudioServiceFile(Context context, int type, String fileListJsonString,
			final String fromType) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playAudioServiceFile(context, type, fileListJsonString, fromType);
		}
	}

	/**
	 * Single-file form carrying one CloudFile and an int source.
	 */
	public static void playMediaServiceFile(Context context, CloudFile volume, int source) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playMediaServiceFile(context, volume, source);
		}
	}

	/**
	 * Its two overloads differ only in whether the list arrives as CloudFile objects or as a JSON
	 * string with a from label; both skip silently when no proxy exists.
	 */
	public static void playAudioServiceVideoFile(Context context, List<CloudFile> fileList, CloudFile cloudFile) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playAudioServiceVideoFile(context, fileList, cloudFile);
		}
	}

	public static void playAudioServiceVideoFile(Context context, String fileListJsonString, String fromType) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playAudioServiceVideoFile(context, fileListJsonString, fromType);
		}
	}

	/**
	 * Same pair of overloads as playAudioServiceVideoFile, routed to playMediaServiceAudioFile
	 * instead.
	 */
	public static void playMediaServiceAudioFile(Context context, List<CloudFile> fileList, CloudFile cloudFile) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playMediaServiceAudioFile(context, fileList, cloudFile);
		}
	}

	public static void playMediaServiceAudioFile(Context context, String fileListJsonString, String fromType) {
		MAudioPlayApiGen audioplayGen = CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
		if (audioplayGen != null) {
			audioplayGen.playMediaServiceAudioFile(context, fileListJsonString, fromType);
		}
	}

}
