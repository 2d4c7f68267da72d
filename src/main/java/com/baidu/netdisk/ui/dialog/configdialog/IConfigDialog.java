/*
 * Contract for building a config-driven dialog for a style and type, and for looking up the item
 * behind it.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

import android.app.Activity;
import android.app.Dialog;

public interface IConfigDialog {
	
	Dialog createDialog(Activity context, int dialogStyle, String dialogType, ConfigDialogCtrListener ctrListener);
	
	ConfigDialogItem getConfigItem(int dialogStyle, String dialogType);

}
