/*
 * Sends a selection of cloud files to a print flow. printSelected drops null or empty input. With
 * more than nine files it shows a confirm dialog that offers to print only the first nine;
 * otherwise it prints right away. Each dialog show, confirm and cancel is counted in statistics
 * under image or file keys chosen by isImage. startPrintSelection turns the files into
 * SwanCloudFile records, logs each one and opens the selection dialog.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;
import java.util.List;

public class PrintSelectionHelper {

    public void printSelected(final List<CloudFile> selectedItemsList, final Activity activity, final boolean isImage) {
        // A null activity, a null list or an empty list returns quietly with no dialog and no
        // statistics.
        if (activity == null || selectedItemsList == null || selectedItemsList.size() == 0) {
            return;
        }

        // The limit is nine. For example, 12 selected files show the dialog, while exactly 9 go
        // straight to startPrintSelection.
        if (selectedItemsList.size() > 9) {
            NewVersionDialog.NewVersionDialogBuilder builder = new NewVersionDialog.NewVersionDialogBuilder(activity)
                    .setTitleRes(R.string.file_manager_over_limit_title)
                    .setContentTextRes(R.string.print_over_limit)
                    .setConfirmTextRes(R.string.print_over_limit_confirm)
                    .setCancelTextRes(R.string.cancel)
                    .setConfirmListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // subList(0, 9) keeps indices 0 to 8. It is a view over the caller's
                            // list, so it reads that list as it stands when the user taps confirm.
                            startPrintSelection(selectedItemsList.subList(0, 9), isImage, null, activity);
                            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                                    isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() :
                                            ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm());
                        }
                    })
                    .setCancelListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                                    isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() :
                                            ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel());
                        }
                    });
            // Nothing prints here; printing waits for the confirm listener. The show is counted
            // right after the dialog opens, and the method then returns.
            builder.show();

            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() :
                            ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow());

            return;
        }

        startPrintSelection(selectedItemsList, isImage, null, activity);
    }

    /**
     * Both calls in this class pass a null entrance, so the entrance is always picked from
     * isImage.
     */
    private void startPrintSelection(List<CloudFile> selectedItemsList, boolean isImage, String entrance, Activity activity) {
        ArrayList<SwanCloudFile> res = new ArrayList<>();
        for (CloudFile file : selectedItemsList) {
            // For images, one file with id 0 stops the whole batch with a toast, and no dialog
            // opens. Files earlier in the list have already been logged at that point.
            if (isImage && file.id == 0L) {
                ToastUtils2.showToast(activity, R.string.print_not_backup);
                return;
            }
            res.add(new SwanCloudFile(file.path, file.id, file.size));

            // The log call sits inside the loop, so each file is reported before the selection
            // dialog opens.
            CloudFileEventReporter.logFileOperation(7, file);
        }
        // A null or empty entrance falls back to the multiple-print entrance for images or for
        // files.
        UiRouterHelper.startAiAppsSelectDialog(activity, res,
                TextUtils.isEmpty(entrance) ? (isImage ? ConstantApiFacade.getAiAppsContract2AiApps2EntranceImageMultiplePrint() : ConstantApiFacade.getAiAppsContract2AiApps2EntranceFileMultiplePrint()) : entrance);
    }
}
