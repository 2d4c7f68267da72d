/*
 * Handles "setRemoteVideoPlayState" for an inline RTC room. It reads a user id and a boolean
 * status from a JSONObject payload and forwards them to setRemoteVideoPlayState, but only when
 * both keys are present and IdValidator accepts the id.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.helper.IdValidator;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

import org.json.JSONObject;

public class RemoteVideoPlayStateCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    private static final String COMMAND_NAME = "setRemoteVideoPlayState";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_STATUS = "status";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        logCommand(targetWidget, command.what, "" + command.obj, true);
        if (command.obj instanceof JSONObject) {
            JSONObject params = (JSONObject) command.obj;
            // Both keys are required here because optLong and optBoolean would otherwise fall back
            // to -1 and false for a missing key.
            if (params.has(KEY_STATUS) && params.has(KEY_USER_ID)) {
                // A userId that cannot be read as a long becomes -1 and is then checked by
                // IdValidator. A non-boolean status reads as false, so {"userId":42,"status":"x"}
                // forwards 42 with false.
                long userId = params.optLong(KEY_USER_ID, -1L);
                boolean status = params.optBoolean(KEY_STATUS);
                if (IdValidator.isValid(userId)) {
                    targetWidget.setRemoteVideoPlayState(userId, status);
                }
            }
        }
    }
}
