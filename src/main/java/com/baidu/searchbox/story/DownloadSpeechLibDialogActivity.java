/*
 * Shows a non-cancelable dialog that asks whether to install the speech library models named in
 * the starting intent, or whether to keep downloading them, and then finishes the activity.
 * onCreate stores the intent's "models" list in the static mModels and adds either the pause
 * dialog or the install dialog. The buttons that proceed call downloadSpeechLib, which passes that
 * list to TtsModelUpgradeManager and reports progress with toasts. All three upgrade callbacks,
 * and the install dialog's "later" button, reset ReaderManagerCallbackImpl.sSpeechLibChecking to
 * false; the pause dialog's "stop" button leaves it untouched.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.ttsadapter.interfaces.ITtsModelUpgrade;
import com.baidu.searchbox.novel.ttsadapter.manager.TtsModelUpgradeManager;
import com.baidu.searchbox.novelui.ext.widget.dialog.BoxAlertDialog;

import java.util.ArrayList;

public class DownloadSpeechLibDialogActivity extends NovelBaseActivity {
    public static final String DOWNLOAD_ACTION_PAUSE = "pause";
    public static final String EXTRA_DOWNLOAD_ACTION = "download_action";
    /**
     * Derived from DownloadSpeechLibDialog's canonical name; onCreate looks up this tag to dismiss
     * a dialog left by an earlier start before it adds a new one.
     */
    private static final String TAG = DownloadSpeechLibDialogActivity.DownloadSpeechLibDialog.class.getCanonicalName();
    /**
     * Static and shared by every instance of this activity and by the upgrade callback. Each
     * onCreate overwrites it with the latest intent's list, and it is null when the intent has no
     * "models" extra.
     */
    private static ArrayList<String> mModels = new ArrayList<>();

    /**
     * Issues the model upgrade for the list currently in mModels, then posts a start toast to the
     * UI thread whatever the outcome. It must be called after onCreate has set mModels.
     */
    private static void downloadSpeechLib() {
        // Keeps the reference used for the identity check in onSuccess.
        final ArrayList<String> models = mModels;
        TtsModelUpgradeManager.getInstance().updateModels(models,
                new ITtsModelUpgrade.IModelUpdaterCallback() {
                    @Override
                    public void onResult(int requestId, Object result) {
                        // Clears the checking flag only; no toast is shown and mModels is left as
                        // it is.
                        ReaderManagerCallbackImpl.sSpeechLibChecking = false;
                    }

                    @Override
                    public void onFailure(final int requestId, final String result) {
                        // On failure the flag is cleared at once and mModels is not cleared; only
                        // the failure toast goes through the UI thread.
                        ReaderManagerCallbackImpl.sSpeechLibChecking = false;
                        // The toast is posted to the UI thread because the callback's thread is
                        // not fixed by this code.
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UniversalToast.makeText(NovelAppContext.getAppContext(),
                                        R.string.novel_download_speech_lib_fail_msg).showToast();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ReaderManagerCallbackImpl.sSpeechLibChecking = false;
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Context context = NovelAppContext.getAppContext();
                                // This runs on the UI thread after success; the list is cleared
                                // only if no later onCreate has replaced it.
                                if (mModels == models) {
                                    mModels = null;
                                }
                                String msg = context.getString(R.string.novel_download_speech_lib_finish_msg);
                                UniversalToast.makeText(context, msg).showToast();
                            }
                        });
                    }
                });
        // Posted after updateModels returns; the start message does not depend on how the request
        // ends.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = NovelAppContext.getAppContext();
                String msg =
                        context.getResources().getString(R.string.novel_download_speech_lib_start_download);
                UniversalToast.makeText(context, msg).showToast();
            }
        });
    }

    /**
     * Replaces any existing speech dialog with a new one in a single transaction, choosing the
     * dialog type from the download_action extra.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The old fragment is removed and the new one added in this one transaction, so both
        // changes take effect in the same commit.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG);
        if (prev != null) {
            // both dialog types are added under the same tag
            DialogFragment downloadSpeechLibDialog = (DialogFragment) prev;
            // Closes the dialog that is showing; the remove below is part of the same commit that
            // adds the new fragment under TAG.
            downloadSpeechLibDialog.dismissAllowingStateLoss();
            fragmentTransaction.remove(prev);
        }
        String downloadAction = getIntent().getStringExtra(EXTRA_DOWNLOAD_ACTION);
        // Stored before the dialog is added, so whichever button starts a download uses this
        // intent's list.
        mModels = getIntent().getStringArrayListExtra("models");
        DialogFragment dialogFragment;
        // TextUtils.equals accepts null, so a missing extra or any value other than "pause"
        // selects the install dialog; for example download_action=pause shows
        // PauseDownloadSpeechLibDialog.
        if (TextUtils.equals(downloadAction, DOWNLOAD_ACTION_PAUSE)) {
            dialogFragment = new PauseDownloadSpeechLibDialog();
        } else {
            dialogFragment = new DownloadSpeechLibDialog();
        }
        fragmentTransaction.add(dialogFragment, TAG);
        // Commits even after the activity state has been saved, which avoids the
        // IllegalStateException a plain commit throws; the dialog can then be lost when state is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Dialog for a download already in progress: "stop" only closes the activity, and "continue"
     * starts the upgrade again with mModels.
     */
    public static class PauseDownloadSpeechLibDialog extends DialogFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The style has to be set before onCreateDialog builds the dialog. Because the dialog
            // is not cancelable, back presses and outside taps leave it open, so the user must
            // choose a button.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.phone_numbers_selector_dialog);
            setCancelable(false);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Built with BoxAlertDialog.___3 around the host activity.
            BoxAlertDialog.___3 builder = new BoxAlertDialog.___3(getActivity());
            builder.setTitle(R.string.novel_download_speech_lib_dialog_title)
                    .setMessage(R.string.novel_download_speech_lib_pause_download_msg)
                    .setPositiveButton(R.string.novel_download_speech_lib_pause_download_stop,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // getActivity is null once the fragment is detached, and in
                                    // that case the click does nothing.
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            })
                    .setNegativeButton(R.string.novel_download_speech_lib_pause_download_continue,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        // downloadSpeechLib uses only the application context and
                                        // static state, so finishing the activity right after it
                                        // does not undo the toasts or callbacks it sets up.
                                        downloadSpeechLib();
                                        activity.finish();
                                    }
                                }
                            });
            return builder.create();
        }
    }

    /**
     * Initial prompt: "install" downloads mModels and finishes the activity, and "later" clears
     * the checking flag and finishes the activity.
     */
    public static class DownloadSpeechLibDialog extends DialogFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Same style and non-cancelable setup as PauseDownloadSpeechLibDialog, for the same
            // reasons.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.phone_numbers_selector_dialog);
            setCancelable(false);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            BoxAlertDialog.___3 builder = new BoxAlertDialog.___3(getActivity());
            builder.setTitle(R.string.novel_download_speech_lib_dialog_title)
                    .setMessage(R.string.novel_download_speech_lib_dialog_message)
                    .setPositiveButton(R.string.novel_download_speech_lib_dialog_install,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        downloadSpeechLib();
                                        activity.finish();
                                    }
                                }
                            })
                    .setNegativeButton(R.string.novel_download_speech_lib_dialog_later,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Activity activity = getActivity();
                                    // Cleared before the null check, so declining releases the
                                    // flag even if the fragment is already detached.
                                    ReaderManagerCallbackImpl.sSpeechLibChecking = false;
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            });
            return builder.create();
        }
    }
}
