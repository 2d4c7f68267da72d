/*
 * Connects menu items to reader actions through the dispatcher held by the base class. Exit, the
 * menu view controller and the widget all go through the ZLAndroidLibrary instance, and they do
 * nothing or return null when there is none. itemTexts maps each menu item to an action id. The
 * shared click listener runs that id, and refreshMenuItems pushes each action's visibility and
 * check state back onto its item.
 */
package app.reader.menu;

import app.core.reader.application.menu.MenuController;
import app.core.reader.application.menu.ReaderActionDispatcher;

import android.view.MenuItem;

import com.baidu.searchbox.reader.view.MenuViewController;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.view.c;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public final class ReaderMenuController extends MenuController {
	public ReaderMenuController(ReaderActionDispatcher actionDispatcher) {
		super(actionDispatcher);
	}

	@Override
	public void exit() {
		// The cast assumes the running library is the Android one.
		ZLAndroidLibrary library = (ZLAndroidLibrary) ZLibrary.Instance();
		if (library != null){
			library.finish();
		}
	}

    /**
     * Set from outside and only handed back to the base class through getSelectedIndex.
     */
    private int selectedIndex;

    public void setSelectedIndex(int index) {
    	selectedIndex = index;
    }

    @Override
    protected int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected MenuViewController getMenuViewController() {
    	ZLAndroidLibrary library = (ZLAndroidLibrary) ZLibrary.Instance();
    	if (library != null) {
    		return library.getMenuViewController();
    	} else {
    		return null;
    	}
    }

    @Override
    protected c getWidget() {
    	ZLAndroidLibrary library = (ZLAndroidLibrary) ZLibrary.Instance();
    	if (library != null) {
    		return library.getWidget();
    	} else {
    		return null;
    	}
    }

    private final HashMap<MenuItem,String> itemTexts = new HashMap<MenuItem, String>();
    private final MenuItem.OnMenuItemClickListener itemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            getActionDispatcher().runAction(itemTexts.get(item));
            // Returning true marks the click as handled.
            return true;
        }
    };

    @Override
    public void refreshMenuItems() {
        for (Map.Entry<MenuItem,String> entry : itemTexts.entrySet()) {
            final String actionId = entry.getValue();
            final ReaderActionDispatcher actionDispatcher = getActionDispatcher();
            final MenuItem menuItem = entry.getKey();

            // An item stays shown only when its action is both visible and enabled.
            menuItem.setVisible(actionDispatcher.isActionVisible(actionId) && actionDispatcher.isActionEnabled(actionId));
            switch (actionDispatcher.getActionCheckState(actionId)) {
                case B3_TRUE:
                    menuItem.setCheckable(true);
                    menuItem.setChecked(true);
                    break;
                case B3_FALSE:
                    menuItem.setCheckable(true);
                    menuItem.setChecked(false);
                    break;
                // Undefined makes the item non-checkable and leaves its checked flag as it was.
                case B3_UNDEFINED:
                    menuItem.setCheckable(false);
                    break;
            }
        }
    }

}
