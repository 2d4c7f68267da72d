package com.baidu.netdisk.ui.transfer;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.ui.transfer.probationary.view.DownloadProbationaryView;

/**
 * The page that hosts a download probation (speed-up trial) view for ProbationaryPresenter.
 */
public interface IProbationView {
    Fragment getFragment();

    DownloadProbationaryView getProbationView();

    void onProbation(boolean probation);

    void onNoProbation();

    String pageName();
}
