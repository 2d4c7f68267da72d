/*
 * Floating action bar that appears over a text selection in the reader. It inflates its own
 * layout, and show() reads the current selection through the notation listener. setPosition()
 * places the bar above the selection, below it, or at the screen center, using the selection edges
 * held by BDReaderCloudSyncHelper. Tapping the copy button reports an event, copies the selection
 * to the clipboard, may show a toast, ends the selection and hides the bar; a tap elsewhere on the
 * bar only hides it. callback() runs a deferred note or share action kept in a static field and
 * then clears it.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.ViewHelperUtils;

public class BDReaderSelectFlowBar extends RelativeLayout implements
		View.OnClickListener {
	private int mButtonWidth;
	private HorizontalScrollView mFlowBarScrollView;
	private LinearLayout mScrillChildLineLayout;
	private BDReaderFlowBarButton mCopyButton;
	private int mScreenIndex = -1;
	private IBDReaderNotationListener mBDReaderNotationListener;
	private int pageTopPadding = 48;
	private int pageLeftPadding = 24;
	private View mFlowBarLine;
	public final static int ACTION_NOTHNG = 0;
	public final static int ACTION_SELECT = 1;
	public final static int ACTION_NOTE = 2;
	public final static int ACTION_SHARE = 3;
	/**
	 * Static, so every instance shares one pending action. callback() clears it after each run, so
	 * an action fires at most once.
	 */
	private static int callbackAction;

	public BDReaderSelectFlowBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BDReaderSelectFlowBar(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context);
	}

	public BDReaderSelectFlowBar(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Runs the pending action for noteId. ACTION_NOTE opens the note editor and ACTION_SHARE
	 * shares the note; ACTION_NOTHNG, ACTION_SELECT and unknown values do nothing. The note and
	 * share branches need setBDReaderNotationListener to have been called first.
	 */
	public void callback(int noteId) {
		switch (callbackAction) {
		case ACTION_NOTHNG:
			break;
		case ACTION_SELECT:

			break;
		case ACTION_NOTE:
			mBDReaderNotationListener.showEditNoteView(noteId, false);
			break;
		case ACTION_SHARE:
			mBDReaderNotationListener.shareNote(noteId);
			break;
		}
		// The reset happens after every branch, including values the switch does not match.
		callbackAction = ACTION_NOTHNG;
	}

	private void init(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflating into this view must come before the findViewById calls below, because they
		// look up children of the inflated layout.
		mInflater.inflate(R.layout.bdreader_select_flow_bar, this);
		// Clicks on the bar outside the copy button reach the else branch of onClick, which hides
		// the bar.
		setOnClickListener(this);
		mFlowBarScrollView = (HorizontalScrollView) findViewById(R.id.hs_note_container);
		mCopyButton = (BDReaderFlowBarButton) findViewById(R.id.bdreader_note_flowbar_button_copy);
		mCopyButton.setOnClickListener(this);
		mScrillChildLineLayout = (LinearLayout) findViewById(R.id.bdreader_note_flowbar_button_view_group);
		mButtonWidth = getResources().getDimensionPixelSize(
				R.dimen.note_button_width);
	}

	public void setBDReaderNotationListener(
			IBDReaderNotationListener mBDReaderNotationListener) {
		this.mBDReaderNotationListener = mBDReaderNotationListener;
	}

	public void hide() {
		if (mFlowBarScrollView != null) {
			// Scrolls the button strip back to its left edge so the next show() starts at the
			// first button; the y passed is the scroll view's own Y position.
			mFlowBarScrollView.scrollTo(0, (int) mFlowBarScrollView.getY());
		}
		setVisibility(View.GONE);
	}

	public void show(int screenIndex) {
		setVisibility(View.VISIBLE);
		this.mScreenIndex = screenIndex;

		// Stays empty when no listener is set.
		String selectionContent = "";
		if (mBDReaderNotationListener != null) {
			selectionContent = mBDReaderNotationListener
					.getSelectionContent();
		}
		rearrangeButton(selectionContent);

		refreshNightModel();
	}

	private void rearrangeButton(String selectionContent) {
	}

	private void refreshNightModel() {

		mCopyButton.refreshColor();

	}

	private void setStatus(int status) {

	}

	/**
	 * All positions here are in dp and are converted with dip2pxforInt before they are applied. x
	 * is added to the vertical edge values and y to the horizontal one. edge[0] and edge[3] are
	 * compared with the current screen (mScreenIndex - mScreenOffset), and that check always
	 * passes while BDReaderState.isCalculating is true.
	 */
	public void setPosition(int gravity, int x, int y) {
		int[] edge = BDReaderCloudSyncHelper.getEdge(BDReaderCloudSyncHelper.curData);
		int paddingY = 48;
		int screenWidth = DeviceUtils.getScreenWidthDp(getContext());

		// Placing the bar above needs edge[2] + x to exceed 218 (48 + 150 + 20), and the bar's top
		// then goes to edge[2] + x - 68. Example: edge[2] = 300 and x = 0 give 82 > 0, so Y
		// becomes 232 dp.
		if ((edge[0] == BDReaderActivity.mScreenIndex - BDReaderActivity.mScreenOffset || BDReaderState.isCalculating)
				&& edge[2] + x - paddingY - 150 - 20 > 0) {
			// enough room above the selection: place the bar above it
			int posY = edge[2] + x - paddingY - 0 - 20;
			ViewHelperUtils.setY(BDReaderSelectFlowBar.this, DeviceUtils.dip2pxforInt(getContext(), posY));
			if (gravity == 0) {
				// Subtracting 160, half of the 320 used in the clamp, centers a 320-wide span on
				// edge[1] + y, which is then kept within 0 and screenWidth - 320. Example:
				// screenWidth 360, edge[1] 300 and y 0 give 140; since 140 + 320 > 360, posX
				// becomes 40.
				int posX = edge[1] + y - 160;
				if (posX <= 0) {
					posX = 0;
				}
				if (posX + 320 > screenWidth) {
					posX = screenWidth - 320;
				}
				ViewHelperUtils.setX(BDReaderSelectFlowBar.this, DeviceUtils.dip2pxforInt(getContext(), posX));
			} else if (gravity == 1) {
				// Gravity 1 centers the bar horizontally, floored at 0 on narrow screens. Any
				// gravity other than 0 or 1 leaves X unchanged.
				int posX = (screenWidth - 320) / 2;
				if (posX <= 0) {
					posX = 0;
				}
				ViewHelperUtils.setX(BDReaderSelectFlowBar.this, DeviceUtils.dip2pxforInt(getContext(), posX));
			}
		} else {
			int screenHeight = DeviceUtils.getScreenHeightDp(getContext());
			if (edge[3] == BDReaderActivity.mScreenIndex - BDReaderActivity.mScreenOffset || BDReaderState.isCalculating) {
				// Placing the bar below requires its top, edge[5] + x + 20, to stay under
				// screenHeight - 48.
				if ((edge[5] + x + 20) < screenHeight - paddingY - 0) {
					// enough room below the selection: place the bar below it
					int posY = edge[5] + x + 20;
					ViewHelperUtils.setY(BDReaderSelectFlowBar.this, DeviceUtils.dip2pxforInt(getContext(), posY));
					if (gravity == 0) {
						int posX = edge[1] + y - 160;
						if (posX <= 0) {
							posX = 0;
						}
						if (posX + 320 > screenWidth) {
							posX = screenWidth - 320;
						}
						ViewHelperUtils.setX(BDReaderSelectFlowBar.this, DeviceUtils.dip2pxforInt(getContext(), posX));
					} else if (gravity == 1) {
						int posX = (screenWidth - 320) / 2;
						if (posX <= 0) {
							posX = 0;
						}
						ViewHelperUtils.setX(BDReaderSelectFlowBar.this, DeviceUtils.dip2pxforInt(getContext(), posX));
					}
					// Returning here skips the centered fallback below.
					return;
				}
			}

			// otherwise center the bar on the screen
			ViewHelperUtils.setY(BDReaderSelectFlowBar.this, DeviceUtils.dip2pxforInt(getContext(), (screenHeight - paddingY - 0) / 2));
			ViewHelperUtils.setX(BDReaderSelectFlowBar.this, DeviceUtils.dip2pxforInt(getContext(), (screenWidth - 320)/2));
		}
	}

	@Override
	public void onClick(View v) {
		// The copy path needs the notation listener to be set, since the selection is read from
		// it. Event 29 with -1 is reported before the copy.
		if (v == mCopyButton) {
			NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent
					.createEventJSON(29, -1));
			DeviceUtils.copy(mBDReaderNotationListener.getSelectionContent(),
					getContext());

			// The toast needs the activity itself, so it is skipped when the bar's Context is
			// anything else.
			if (BDReaderActivity.getIReaderEventListener() != null
					&& getContext() instanceof BDReaderActivity) {
				BDReaderActivity.getIReaderEventListener().onShowToast(
						(BDReaderActivity) getContext(),
						getContext().getResources().getText(R.string.bdreader_copy_toast), true);
			}
			// The selection is ended and the note view hidden before the bar hides itself; the
			// copy statistic is then recorded with 0.
			mBDReaderNotationListener.endSelect();
			mBDReaderNotationListener.hideNoteView();
			hide();
			if (BDReaderActivity.getIReaderEventListener() != null) {
				BDReaderActivity.getIReaderEventListener()
						.copyButtonStatistic(0);
			}
		} else {
			hide();
		}
	}

	public void setPagePadding(int pageTopPadding, int pageLeftPadding) {
		this.pageTopPadding = pageTopPadding;
		this.pageLeftPadding = pageLeftPadding;
	}

}
