/*
 * Floating toolbar shown over a text selection in the reader. init inflates its layout, finds the
 * divider lines, scroll row and copy button, and registers itself as the click listener. show
 * records the selection's tag, screen index and rectangles, makes the bar visible, recolours the
 * buttons and reports a display statistic. hide scrolls the button row back to its start, restores
 * the divider state and sets the bar GONE. Clicks route to onClick, where both delete and copy end
 * by calling hide and report statistics through the static event listener on BDReaderActivity,
 * each only when that listener is non-null.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.note.ui.NoteGlobalDefine;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.utils.DeviceUtils;

public class BDReaderNoteFlowBar extends RelativeLayout implements View.OnClickListener {

	private View mFlowBarLine;
	private View mFlowBarLine2;

	private BDReaderFlowBarButton mDeleteButton;
	private BDReaderFlowBarButton mCopyButton;
	private BDReaderFlowBarButton mNoteButton;
	private BDReaderFlowBarButton mBaikeButton;
	private BDReaderFlowBarButton mShareButton;
	private BDReaderFlowBarButton mTranslateButton;

	private RelativeLayout mBarLinearLayout;

	private IBDReaderNotationListener mBDReaderNotationListener;
	/**
	 * Stays -1 until the first show call stores a real tag; mScreenIndex follows the same rule.
	 */
	private int mNotationTag = -1;
	private int[][] mRectData;
	private int mScreenIndex = -1;
	/**
	 * Text that the copy button places on the clipboard.
	 */
	private String mSelectString = "";
	private int mButtonWidth;

	private LinearLayout mBottomLinearLayout;
	private HorizontalScrollView mFlowBarScrollView;
	private LinearLayout mScrillChildLineLayout;

	private ImageView mStyleColorGreen;
	private ImageView mStyleColorBlue;
	private ImageView mStyleColorBrown;
	private ImageView mStyleColorRed;
	private ImageView mStyleColorRose;
	/**
	 * When true, updateBottunViewWidth uses the larger base width and leaves mBaikeButton's width
	 * untouched.
	 */
	private boolean isChangeWidth = false;

	public BDReaderNoteFlowBar(Context context) {
		super(context);
		init(context);
	}

	public BDReaderNoteFlowBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BDReaderNoteFlowBar(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context);
	}

	public void setBDReaderNotationListener(IBDReaderNotationListener listener){
		mBDReaderNotationListener = listener;
	}

	private void init(Context context) {
		// Any failure while inflating or finding views is logged and swallowed, leaving the fields
		// not yet assigned null.
		try {
			LayoutInflater.from(context).inflate(R.layout.bdreader_note_flow_bar, this);
			// Registering the root and the inner layout as click targets makes them clickable.
			// Taps on empty parts of the bar then go to onClick, which ignores them, instead of
			// reaching the page beneath.
			this.setOnClickListener(this);

			mFlowBarLine = this.findViewById(R.id.bdreader_note_flowbar_line);
			mFlowBarLine2 = this.findViewById(R.id.bdreader_note_flowbar_line2);
			mFlowBarScrollView = (HorizontalScrollView) this
					.findViewById(R.id.hs_note_container);
			mBarLinearLayout = (RelativeLayout) this
					.findViewById(R.id.bdreader_note_flowbar_linearlayout);

			mBarLinearLayout.setOnClickListener(this);
			mCopyButton = (BDReaderFlowBarButton) this
					.findViewById(R.id.bdreader_note_flowbar_button_copy);
			mCopyButton.setOnClickListener(this);

			mScrillChildLineLayout = (LinearLayout) this.findViewById(R.id.bdreader_note_flowbar_button_view_group);
			mButtonWidth = getResources().getDimensionPixelSize(R.dimen.note_button_width);
			unSelectedTranslate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void selectedTranslate() {
		// Exactly one of the two divider lines is visible at a time; this method and
		// unSelectedTranslate switch between them.
		mFlowBarLine2.setVisibility(GONE);
		mFlowBarLine.setVisibility(VISIBLE);
		if(getContext() instanceof BDReaderActivity) {
		}
	}
	public void unSelectedTranslate() {
		mFlowBarLine2.setVisibility(VISIBLE);
		mFlowBarLine.setVisibility(GONE);
		setPosition(1);
	}

	public void setPosition(int postion) {

	}

	public void hide() {
		if (mFlowBarScrollView != null) {
			// Resets the horizontal scroll to the first button before the bar is hidden, so the
			// next show starts from the beginning of the row.
			mFlowBarScrollView.scrollTo(0, (int) mFlowBarScrollView.getY());
		}
		unSelectedTranslate();
		setVisibility(GONE);
	}

	/**
	 * 外部显示入口
	 *
	 * @param notationTag 当前选划线的tag标识
	 * @param screenIndex 当前选划线所在的页面
	 * @param rectData 当前选区对应的RectData
	 */
	public void show(int notationTag, int screenIndex, int[][] rectData) {
		mNotationTag = notationTag;

		rearrangeButton(mSelectString);
		
		mRectData = rectData;
		mScreenIndex = screenIndex;
		setVisibility(VISIBLE);
		setPosition(1);
		refreshNightModel();
		// The display statistic is reported on every show, but only while the static listener is
		// set.
		if(BDReaderActivity.getIReaderEventListener() != null) {
			BDReaderActivity.getIReaderEventListener().flowDisplayStatistics(1);
		} 
		userGuideAnim();
	}

	/**
	 * Only mCopyButton is found in init, so the other buttons are refreshed only when they have
	 * been assigned.
	 */
	private void refreshNightModel() {
		mCopyButton.refreshColor();
		if (mDeleteButton != null) {
			mDeleteButton.refreshColor();
		}
		if (mNoteButton != null) {
			mNoteButton.refreshColor();
		}
		if (mBaikeButton != null) {
			mBaikeButton.refreshColor();
		}
		if (mTranslateButton != null) {
			mTranslateButton.refreshColor();
		}
		if (mShareButton != null) {
			mShareButton.refreshColor();
		}
		boolean isNightMode = BDReaderState.isNightMode;
	}

	@Override
	public void onClick(View v) {
		// Delete only hides the bar and reports -1 here; this branch makes no notation listener
		// call.
		if (v == mDeleteButton) {
			hide();
			if(BDReaderActivity.getIReaderEventListener() != null) {
				BDReaderActivity.getIReaderEventListener().noteFlowScribLineStatistic(-1);
			}
		} else if (v == mCopyButton) {
			DeviceUtils.copy(mSelectString, getContext());
			// The toast needs an Activity context. In any other context the text is still copied
			// and the bar still hidden, but no toast is shown.
			if (BDReaderActivity.getIReaderEventListener() != null && getContext() instanceof Activity) {
				BDReaderActivity.getIReaderEventListener().onShowToast((BDReaderActivity)getContext(),
						getContext().getResources().getText(R.string.bdreader_copy_toast), true);
			}
			hide();
			if(BDReaderActivity.getIReaderEventListener() != null) {
				BDReaderActivity.getIReaderEventListener().copyButtonStatistic(1);
			}
		}
	}

	@SuppressWarnings("unused")
	public void onSelectColor(int colorIndex) {
		// Clearing every swatch first leaves only the chosen one pressed. Indices map 0 to green,
		// 1 to brown, 2 to rose, 3 to red and 4 to blue; any other value, negative ones included,
		// falls back to green.
		resetAllStyleView();
		switch (colorIndex) {
		case 0:
			mStyleColorGreen
					.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_GREEN_PRESSED_RESID);
			break;
		case 1:
			mStyleColorBrown
					.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_BROWN_PRESSED_RESID);
			break;
		case 2:
			mStyleColorRose
					.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_ROSE_PRESSED_RESID);
			break;
		case 3:
			mStyleColorRed
					.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_RED_PRESSED_RESID);
			break;
		case 4:
			mStyleColorBlue
					.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_BLUE_PRESSED_RESID);
			break;
		default:
			mStyleColorGreen
					.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_GREEN_PRESSED_RESID);
			break;
		}

	}

	private void resetAllStyleView() {
		mStyleColorGreen
				.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_GREEN_RESID);
		mStyleColorBlue
				.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_BLUE_RESID);
		mStyleColorBrown
				.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_BROWN_RESID);
		mStyleColorRed
				.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_RED_RESID);
		mStyleColorRose
				.setImageResource(NoteGlobalDefine.NOTE_STYLE_COLOR_ROSE_RESID);
	}

	private void userGuideAnim() {
		if (mScrillChildLineLayout != null) {

		}
	}
	
	
	/**
	 * 根据是否隐藏笔记按钮调整各按钮宽度
	 */
	private void updateBottunViewWidth(boolean more) {
		final float small = getContext().getResources().getDimension(R.dimen.note_button_width);
		final float big = getContext().getResources().getDimension(R.dimen.note_button_width_increate);
		// There are two modes. Normally width is the small dimension and smallWidth the larger
		// one. With isChangeWidth, width becomes the larger dimension and smallWidth five quarters
		// of it, so 80 px gives 100 px. The float results are truncated when cast to int below.
		float width = small;
		float smallWidth = big;
		if (isChangeWidth) {
			width = getContext().getResources().getDimension(R.dimen.note_button_width_increate);
			smallWidth = width * 5 / 4;
		}
		LinearLayout.LayoutParams deleteBtn = (LinearLayout.LayoutParams) mDeleteButton
				.getLayoutParams();
		LinearLayout.LayoutParams copyBtn = (LinearLayout.LayoutParams) mCopyButton
				.getLayoutParams();
		LinearLayout.LayoutParams noteBtn = (LinearLayout.LayoutParams) mNoteButton
				.getLayoutParams();
		LinearLayout.LayoutParams baiKeBtn = (LinearLayout.LayoutParams) mBaikeButton
				.getLayoutParams();
		LinearLayout.LayoutParams shareBtn = (LinearLayout.LayoutParams) mShareButton
				.getLayoutParams();
		LinearLayout.LayoutParams translateBtn = (LinearLayout.LayoutParams) mTranslateButton
				.getLayoutParams();
		if (more) {
			// With more set, the note button is hidden and the remaining buttons get smallWidth.
			// Its own width is left as it was, since it takes no space while GONE.
			mNoteButton.setVisibility(View.GONE);
			deleteBtn.width = (int) smallWidth;
			copyBtn.width = (int) smallWidth;
			if (!isChangeWidth) {
				baiKeBtn.width = (int) smallWidth;
			}
			shareBtn.width = (int) smallWidth;
			translateBtn.width = (int) smallWidth;
		} else {
			// Otherwise every button, the note button included, is shown at width.
			mNoteButton.setVisibility(View.VISIBLE);
			deleteBtn.width = (int) width;
			noteBtn.width = (int) width;
			if (!isChangeWidth) {
				baiKeBtn.width = (int) width;
			}
			shareBtn.width = (int) width;
			translateBtn.width = (int) width;
			copyBtn.width = (int) width;
		}


	}

	/**
	 * @param sentence 复制的content
	 */
	private void rearrangeButton(String sentence) {
		TextUtils.isEmpty(sentence);
	}
	
	private void removeChildItem() {
		// Each button is removed only if it has been assigned. Removing a view drops it from the
		// row's layout entirely, whereas GONE keeps it as a child of the row.
		if (mScrillChildLineLayout != null) {
			if (mTranslateButton != null) {
				mScrillChildLineLayout.removeView(mTranslateButton);
			}
			if (mShareButton != null) {
				mScrillChildLineLayout.removeView(mShareButton);
			}
			if (mBaikeButton != null) {
				mScrillChildLineLayout.removeView(mBaikeButton);
			}
		}
		
		
	}

}
