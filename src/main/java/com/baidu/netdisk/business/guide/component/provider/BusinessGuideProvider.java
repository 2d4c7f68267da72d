/*
 * Shows a space-limit guide dialog by looking up the activity's BusinessGuideViewModel and passing
 * the title, description and button text to it.
 */
package com.baidu.netdisk.business.guide.component.provider;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.business.guide.IDialogGuideCallback;
import com.baidu.netdisk.youth.business.BusinessGuideViewModels;
import com.baidu.netdisk.youth.business.BusinessGuideViewModel;

public class BusinessGuideProvider {

    public void showSpaceLimitGuideDialog(FragmentActivity activity, String title, String desc, String buttonText, IDialogGuideCallback callback) {

    }

    /**
     * No dialog appears when getViewModel returns null. The method declares Throwable, so callers
     * must handle or rethrow any failure.
     */
    public void showSpaceLimitGuideDialog(FragmentActivity activity, String title, String desc, String buttonText) throws Throwable {
        BusinessGuideViewModel viewModel = BusinessGuideViewModels.INSTANCE.getViewModel(activity);
        if (viewModel != null) {
             viewModel.showGuideForActivity(activity, title, desc, buttonText);
        }
    }
}
