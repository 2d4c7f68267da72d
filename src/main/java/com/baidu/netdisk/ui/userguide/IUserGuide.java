/*
 * A guide task that can be shown, dismissed and ranked; the two setters return the guide so calls
 * chain.
 */
package com.baidu.netdisk.ui.userguide;

import android.content.Intent;

public interface IUserGuide {

    IUserGuide setResultListener(IGuideResultListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void show();

    void dismiss();

    int getPriority();

    IUserGuide setPriority(int priority);
}
