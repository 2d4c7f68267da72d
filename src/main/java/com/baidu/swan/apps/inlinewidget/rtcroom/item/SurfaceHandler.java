/*
 * Hands an Android Surface carried in the payload to the item through setSurface.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import android.view.Surface;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class SurfaceHandler extends InlineWidgetCommand<IInlineRtcItem> {

    public static final String COMMAND_NAME = "setSurface";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        // This logs the Surface's string form, not the Surface object.
        logCommand(obj, command.what, command.obj + "", true);

        // A null payload fails instanceof, so this handler never calls setSurface with null.
        // Payloads of other types are ignored as well.
        if (command.obj instanceof Surface) {
            Surface surface = (Surface) command.obj;
            obj.setSurface(surface);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
