package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Forwards calls to the C2C component through the communication proxy.
 */
public final class C2cApiCaller {

    /**
     * @return the list, or null when the C2C component is not available
     */
    public static ArrayList<String> getAndResetC2cShareFileList() {

        // Null, not an empty list, when the component is absent. Going by the name, the component
        // also clears its list, so a second call may come back empty.
        ArrayList<String> and_reset_c2c_share_file_list = null;

        MC2cApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MC2cApiGen.class);
        if (null != gen) {
            and_reset_c2c_share_file_list = gen.getAndResetC2cShareFileList();
        }

        return and_reset_c2c_share_file_list;
    }
}
