/*
 * Opens the add-to-playlist screen for a selection of cloud files. The constructor keeps the view
 * and reads its context once. addToPlayList asks the view for an id list built from the selection
 * and passes it to the new screen as a string-array extra.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;

import java.util.List;

public class AddToPlayListHelper {

    private Context mContext;

    private IOptionBarView mView;

    public AddToPlayListHelper(IOptionBarView view) {
        mView = view;
        // The context is read only here, and every later addToPlayList call reuses it to build the
        // intent and start the screen.
        mContext = view.getViewContext();
    }

    public void addToPlayList(List<CloudFile> selectedItemsList) {
        Intent intent = new Intent(mContext, ConstantApiFacade.getAddToPlayListActivity());
        intent.putStringArrayListExtra(ConstantApiFacade.getAddToPlayListActivity2ParamFileIds(),
                mView.getAudioItemListId(selectedItemsList));
        mContext.startActivity(intent);
    }
}
