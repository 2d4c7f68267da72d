/*
 * Callback type for the converter; it adds nothing to the editor listener.
 */
package com.baidu.vast.smoothconvert;

import com.baidu.vast.edit.IEditorListener;

public interface IConvertListener extends IEditorListener {
}
