/*
 * Forwards document-conversion actions and queries to a DCCommonApiGen that the
 * CommunicationManager proxy creates on each call. Launch-style methods take an Activity and
 * return nothing. They cover status checks, tip screens, document switching and native conversion.
 * With no proxy they return silently, so the screen or conversion simply does not happen. Query
 * methods return a path list, a path or a flag, and give null in that case. The three
 * startDocumentSwitchActivity overloads each map onto the delegate overload with the same
 * parameter list.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class DCCommonCaller {
    
    /**
     * Matches checkStatusWithBundle except for the Bundle. How any extra data is used is decided
     * by whichever delegate method is called, and nothing is merged here.
     */
    public static void checkStatus(Activity activity, int dcFrom,
			String from, String openFrom, String openType,
			CloudFile file, String path, String title){
        DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (dcCommonApiGen == null) {
            return;
        }
        dcCommonApiGen.checkStatus(activity, dcFrom, from, openFrom, openType, file, path, title);
    }
    
    public static void checkStatusWithBundle(Activity activity, int dcFrom,
			String from, String openFrom, String openType,
			CloudFile file, String path, String title, Bundle bundle){
        DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (dcCommonApiGen == null) {
            return;
        }
        dcCommonApiGen.checkStatusWithBundle(activity, dcFrom, from, openFrom, openType, file, path, title, bundle);
    }
    
    public static void startPtfTipActivity(Activity activity, CloudFile file, String from, String openFrom){
        DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (dcCommonApiGen == null) {
            return;
        }
        dcCommonApiGen.startPtfTipActivity(activity, file, from, openFrom);
    }
    

	/**
	 * Returns a boxed Boolean that is null when no delegate exists. Writing if
	 * (canShowPdfToWord()) unboxes it and throws NullPointerException in that case, so
	 * Boolean.TRUE.equals(...) is the form that tolerates it.
	 */
	public static Boolean canShowPdfToWord() {
		DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DCCommonApiGen.class);
		return dcCommonApiGen == null ? null : dcCommonApiGen
                .canShowPdfToWord();
	}

	/**
	 * Gives null, not an empty list, when unavailable. The selected path list is passed to the
	 * delegate as is.
	 */
	public static ArrayList<String> getDonePaths(ArrayList<String> selectedPathList, String fileName){
		DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DCCommonApiGen.class);
		return dcCommonApiGen == null ? null : dcCommonApiGen
                .getDonePaths(selectedPathList, fileName);
	}

	/**
	 * Single-path form of getDonePaths, with the same null fallback.
	 */
	public static String getDonePath(String path, String fileName){
		DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DCCommonApiGen.class);
		return dcCommonApiGen == null ? null : dcCommonApiGen.getDonePath(path,
				fileName);
	}

	/**
	 * This is the most detailed overload. The Activity, file and flags go straight to the
	 * delegate, which decides what to start.
	 */
	public static void startDocumentSwitchActivity(final Activity activity, String convertPath,
			final CloudFile file, int fileType, String from, String openFrom, int dcFrom, boolean isOldPath, String title){
        DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (dcCommonApiGen == null) {
            return;
        }
        dcCommonApiGen.startDocumentSwitchActivity(activity, convertPath, file, fileType, from, openFrom, dcFrom, isOldPath, title);
    }

	/**
	 * Overloads are picked by argument types: a call with (activity, path, file, title) binds
	 * here, while one with three trailing strings binds to the six-argument form below.
	 */
	public static void startDocumentSwitchActivity(Activity activity, String convertPath, CloudFile file, String title){
        DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (dcCommonApiGen == null) {
            return;
        }
        dcCommonApiGen.startDocumentSwitchActivity(activity, convertPath, file, title);
    }

    public static void startDocumentSwitchActivity(Activity activity, String convertPath, CloudFile file, String from, String openType, String openFrom){
        DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (dcCommonApiGen == null) {
            return;
        }
        dcCommonApiGen.startDocumentSwitchActivity(activity, convertPath, file, from, openType, openFrom);
    }

    /**
     * Like the other launchers, it returns quietly with no delegate, and the caller cannot tell
     * whether a screen was shown.
     */
    public static void startPdfTipActivity(Activity activity, CloudFile file, String path){
        DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (dcCommonApiGen == null) {
            return;
        }
        dcCommonApiGen.startPdfTipActivity(activity, file, path);
    }

    /**
     * With no delegate, no conversion starts and no error is raised.
     */
    public static void doConvertByNative(Activity activity, CloudFile file){
        DCCommonApiGen dcCommonApiGen = CommunicationManager.getInstance().getProxy().create(DCCommonApiGen.class);
        if (dcCommonApiGen == null) {
            return;
        }
        dcCommonApiGen.doConvertByNative(activity, file);
    }


}
