/*
 * Callback with one method for a confirm click and one for a cancel click.
 */
package com.baidu.netdisk.ui.secondpwd.cardpackage;

public interface OnBtnClickListener {
    void onConfirmClick();

    void onCancelClick();
}
