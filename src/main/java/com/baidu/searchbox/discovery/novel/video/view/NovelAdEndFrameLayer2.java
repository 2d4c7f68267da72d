/*
 * Builds the end card shown over an ad video once playback completes. The host supplies the ad
 * data, the owning NovelAdVideoView and optional callback and stats strings through setters. On
 * completion the layer inflates a horizontal or vertical layout into a stub, fills and styles its
 * views from the ad data, then wires the download button according to the ad's video type. Other
 * tappable parts of the card forward to the download button through performClick, most after
 * logging their own click area. The close button finishes the host activity and reports the close
 * through stats calls and event-bus messages.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdStatLogger;
import com.baidu.searchbox.discovery.novel.video.NovelAdUbcStats;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.core.img.BdImageLoader;
import com.baidu.searchbox.novel.core.img.BdImageLoaderListener;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.story.ad.AdImageLoader;
import com.baidu.searchbox.story.NovelUtility;

import java.text.DecimalFormat;
import java.text.ParsePosition;

public class NovelAdEndFrameLayer2 extends BasePlayerLayer {

    /**
     * Owning video view, used for stats, comment-count formatting and monitor dots;
     * initEndFrameViews does nothing while it is null.
     */
    private NovelAdVideoView mNovelAdVideoView;
    private NovelAdDataInfo mNovelAdDataInfo;
    /**
     * Sent with the reward event when the close button is tapped under invoke source 3000; stays
     * null unless setCallback receives a non-empty value.
     */
    private String mCallback;
    /**
     * Extra value attached to UBC reports; like mCallback it only changes on non-empty input.
     */
    private String mUbcValue;

    /**
     * Root inflated in initLayer and returned as the layer's content; its stub receives the
     * orientation-specific layout on completion.
     */
    private ViewGroup endFrameView;
    private NovelDownloadButton downloadButton;
    /**
     * Kept as a field so the asynchronous cover-load callback can reach it after initEndFrameViews
     * has returned.
     */
    private NovelArcImageView arcImageView;

    /**
     * Copied from the ad data in initEndFrameViews and read by the download-button handlers, which
     * try deeplink first and jumpUrl second.
     */
    private String jumpUrl;
    private String deeplink;

    public NovelAdEndFrameLayer2( Activity activity ) {
        super( activity );
    }

    @Override
    protected void initLayer() {
        // Inflated with no parent; the player framework attaches it through getContentView.
        endFrameView = ( ViewGroup ) View.inflate( getContext(), R.layout.novel_ad_end_frame_layout, null );
    }

    @Override
    public View getContentView() {
        return endFrameView;
    }

    @Override
    public void playerEventOnComplete() {
        // Because the card is built here, setNovelAdDataInfo and tranNovelAdVideoViewObject must
        // already have been called when playback completes.
        initView( );
        // The show event is sent whenever ad data exists, even when initView built nothing because
        // the video block is null.
        if (mNovelAdDataInfo != null) {
            AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.NAVIDEO_TAIL, mNovelAdDataInfo.extraParam);
        }
    }

    private void initView( ) {
        // A ViewStub removes itself once inflated, so the stub lookups below succeed only on the
        // first completion for this layer.
        if ( endFrameView != null && mNovelAdDataInfo != null && mNovelAdDataInfo.video != null) {
            int videoType = mNovelAdDataInfo.video.videoType;
            // Type 1 picks the horizontal layout and type 2 the vertical one; any other value
            // leaves the stub uninflated.
            if ( videoType == 1 ) {
                ViewStub viewStub = ( ViewStub ) endFrameView.findViewById( R.id.novel_ad_end_frame_stub );
                viewStub.setLayoutResource( R.layout.novel_ad_end_frame_horizonal );
                viewStub.inflate();
            } else if ( videoType == 2 ) {
                ViewStub viewStub = ( ViewStub ) endFrameView.findViewById( R.id.novel_ad_end_frame_stub );
                viewStub.setLayoutResource( R.layout.novel_ad_end_frame_vertical );
                viewStub.inflate();
            }

            // Order matters: initEndFrameViews assigns downloadButton, jumpUrl and deeplink, and
            // bindDownloadButton reads all three, returning early if the button is still null.
            initEndFrameViews();
            bindDownloadButton();
        }
    }

    private void initEndFrameViews() {
        // Without the video view the card stays unfilled, and since downloadButton is then never
        // assigned, bindDownloadButton also returns early.
        if ( mNovelAdDataInfo == null || mNovelAdVideoView == null ) {
            return;
        }
        View element = endFrameView.findViewById( R.id.element_bg );
        // The two roots and element_bg are null-checked before styling, so an inflated layout may
        // lack any of them.
        RelativeLayout hzRoot = ( RelativeLayout ) endFrameView.findViewById( R.id.end_frame_horizonal_layout );
        RelativeLayout verRoot = ( RelativeLayout ) endFrameView.findViewById( R.id.end_frame_vertical_layout );
        TextView closeBtn = ( TextView ) endFrameView.findViewById( R.id.end_frame_close_ad_btn );
        BaseNovelImageView icon = ( BaseNovelImageView ) endFrameView.findViewById( R.id.end_frame_icon );
        TextView name = ( TextView ) endFrameView.findViewById( R.id.end_frame_name );

        TextView ratingNum = ( TextView ) endFrameView.findViewById( R.id.end_frame_rating_num );
        NovelRatingStarView ratingStar = ( NovelRatingStarView ) endFrameView.findViewById( R.id.end_frame_rating_star );
        TextView content = ( TextView ) endFrameView.findViewById( R.id.end_frame_content );
        TextView comment = ( TextView ) endFrameView.findViewById( R.id.end_frame_comment );
        arcImageView = ( NovelArcImageView ) endFrameView.findViewById( R.id.novel_arc_image_view );

        // Loads the cover asynchronously; the listener sets the bitmap only if both arcImageView
        // and the loaded bitmap are non-null when loading finishes.
        BdImageLoader.getInstance().loadImage(
                mNovelAdDataInfo.cover, new BdImageLoaderListener() {
                    @Override
                    public void onLoadingComplete( String imageUri, Bitmap loadedImage ) {
                        if (arcImageView != null && loadedImage != null) {
                            Bitmap bitmap = Bitmap.createBitmap(loadedImage);
                            AdImageLoader.getImageCache().applyBitmap(arcImageView , bitmap , true );
                            arcImageView.setImageBitmap( bitmap);
                        }
                    }
                } );
        if(arcImageView != null){
            // Image taps log TAIL_IMAGE and then reuse the download button's action.
            arcImageView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if(mNovelAdDataInfo != null){
                        NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_IMAGE,mNovelAdDataInfo.extraParam);
                    }
                    performDownloadBtnClick();
                }
            } );
        }

        if ( hzRoot != null ) {
            hzRoot.setBackgroundColor( getResources().getColor( R.color.novel_color_ffffff ) );
        }
        if ( element != null ) {
            element.setBackground( getResources().getDrawable( R.drawable.novel_bg_end_frame_element ) );
        }
        if ( verRoot != null ) {
            verRoot.setBackgroundColor( getResources().getColor( R.color.novel_color_transparent_mask ) );
        }

        // The name, rating, content, comment and close views are used without null checks, so the
        // inflated layout must contain them.
        name.setTextColor( getResources().getColor( R.color.novel_color_333333_title ) );
        name.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable( R.drawable.novel_ad_decoration_line ),
                null,
                getResources().getDrawable( R.drawable.novel_ad_decoration_line ), null );
        ratingNum.setTextColor( getResources().getColor( R.color.novel_color_666666_line ) );
        // The star drawables are set before setRate further down because NovelRatingStarView reads
        // them only while rebuilding its row.
        ratingStar.setStarColorDrawable(
                getResources().getDrawable( R.drawable.novel_video_rate_star_color ) );
        ratingStar.setStarGrayDrawable(
                getResources().getDrawable( R.drawable.novel_video_rate_star_gray ) );
        content.setTextColor( getResources().getColor( R.color.novel_color_333333_title ) );
        content.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable( R.drawable.novel_ad_quotation_front ),
                null,
                getResources().getDrawable( R.drawable.novel_ad_quotation_back ), null );
        comment.setTextColor( getResources().getColor( R.color.novel_color_666666_line ) );
        comment.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable( R.drawable.novel_ad_comment_icon ),
                null, null, null );

        // Assigned here only; bindDownloadButton and performDownloadBtnClick both do nothing while
        // it is null.
        downloadButton = ( NovelDownloadButton ) endFrameView.findViewById( R.id.end_frame_download_btn );
        downloadButton.setTextColor( getResources().getColor( R.color.novel_color_FFFFFF_progress ) );
        downloadButton.setBackground( getResources().getDrawable( R.drawable.novel_video_selector_btn_download ) );
        closeBtn.setTextColor( getResources().getColor( R.color.novel_color_FFFFFF_progress ) );
        closeBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // finish only schedules the activity's teardown, so the stats calls and events
                // below still run after it.
                if (getContext() instanceof  Activity){
                    ((Activity)getContext()).finish();
                }
                if ( mNovelAdVideoView != null && mNovelAdDataInfo != null ){
                    NovelAdUbcStats.sendLastPageCloseAdClick( mNovelAdDataInfo.invokeSource,
                            mNovelAdVideoView.getAdLayout( mNovelAdDataInfo ), mNovelAdDataInfo.chapterId,
                            mUbcValue );
                }
                if(mNovelAdDataInfo != null){
                    // Logs the bound player's position at the moment of closing.
                    NovelAdStatLogger.logClose( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL, String.valueOf( getBindPlayer().getPosition() ), mNovelAdDataInfo.extraParam);
                }
                // Invoke source 2000 posts a back event and 3000 posts a reward callback carrying
                // mCallback and true; other sources post neither.
                if (mNovelAdDataInfo!=null && mNovelAdDataInfo.invokeSource == 2000) {
                    EventBusWrapper.post( new NovelAdVideoView.AdBackEvent() );
                }
                if (mNovelAdDataInfo!=null && mNovelAdDataInfo.invokeSource == 3000) {
                    EventBusWrapper.post( new NovelAdVideoView.RewardCallbackEvent(mCallback, true) );
                }
            }
        } );

        String iconUrl = mNovelAdDataInfo.icon;
        // An empty icon URL or name leaves the layout's own content in place, while an empty title
        // hides the content row.
        if ( !TextUtils.isEmpty( iconUrl ) ) {
            icon.setImage( iconUrl );
        }
        String nameStr = mNovelAdDataInfo.name;
        if ( !TextUtils.isEmpty( nameStr ) ) {
            name.setText( nameStr );
        }

        String contentStr = mNovelAdDataInfo.title;
        if ( !TextUtils.isEmpty( contentStr ) ) {
            content.setVisibility( View.VISIBLE );
            content.setText( contentStr );
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            content.setVisibility( View.INVISIBLE );
        }

        // 评分在 (0, 5] 之间才显示
        float ratingNumTemp = mNovelAdDataInfo.score;
        if ( ratingNumTemp > 0 && ratingNumTemp <= 5 ) {
            ratingNum.setVisibility( View.VISIBLE );
            ratingStar.setVisibility( View.VISIBLE );
            // DecimalFormat rounds half-even to one decimal, and the stars get the parsed rounded
            // value so text and stars match: 4.26 shows "4.3" with 4 coloured stars, 4.25 shows
            // "4.2". Parsing with the same instance keeps the locale's decimal separator
            // consistent.
            DecimalFormat df = new DecimalFormat("0.0");
            String oneDecimalPlaceStr = df.format(ratingNumTemp);
            ratingNum.setText( oneDecimalPlaceStr );
            ratingStar.setRate(df.parse(oneDecimalPlaceStr, new ParsePosition(0)).floatValue());
        } else {
            ratingNum.setVisibility( View.INVISIBLE );
            ratingStar.setVisibility( View.INVISIBLE );
        }
        // 评论数小于等于0 则不显示
        int commentNum = mNovelAdDataInfo.comments;
        // Zero or negative counts hide the row; the text is set only when the video view is there
        // to format the count.
        if ( commentNum > 0 ) {
            comment.setVisibility( View.VISIBLE );
            if ( mNovelAdVideoView != null ) {
                comment.setText( mNovelAdVideoView.showCommentNum( commentNum ) );
            }
        } else {
            comment.setVisibility( View.INVISIBLE );
        }

        // Stored for the download-button handlers, which read these fields at tap time.
        jumpUrl = mNovelAdDataInfo.jumpUrl;
        deeplink = mNovelAdDataInfo.deeplink;

        // Icon, name, rating number, stars, content and comment each log a click area (the last
        // four share TAIL_HOTAREA) and then fire the download button.
        icon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if(mNovelAdDataInfo != null){
                    NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_ICON,mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        } );

        name.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if(mNovelAdDataInfo != null){
                    NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_USERNAME,mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        } );

        ratingNum.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if(mNovelAdDataInfo != null){
                    NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_HOTAREA,mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        } );

        ratingStar.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if(mNovelAdDataInfo != null){
                    NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_HOTAREA,mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        } );

        content.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if(mNovelAdDataInfo != null){
                    NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_HOTAREA,mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        } );

        comment.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if(mNovelAdDataInfo != null){
                    NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_HOTAREA,mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        } );
    }
    
    private void bindDownloadButton() {
        // A video type of 0 or a missing button leaves the button unbound and also skips the
        // unback stat at the end.
        if ( mNovelAdDataInfo == null ||
                mNovelAdDataInfo.getVideoType() == 0 || downloadButton == null ) {
            return;
        }

        // An empty btnDesc keeps the layout's own button label.
        if ( !TextUtils.isEmpty( mNovelAdDataInfo.btnDesc ) ) {
            downloadButton.setText( mNovelAdDataInfo.btnDesc );
        }

        // Types 10 and 12 make the button open the deeplink or else jumpUrl, and differ in the
        // layout label sent to UBC; types 11 and 13 give jumpUrl and the package name to the
        // button as a download target.
        if ( mNovelAdDataInfo.getVideoType() == 10 ) {
            downloadButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( !TextUtils.isEmpty( deeplink ) ) {
                        SchemeInvoker.invoke( getContext(), deeplink );
                    } else if(!TextUtils.isEmpty(jumpUrl)){
                        NovelUtility.openLightBrowser(getContext(), jumpUrl);

                    }
                    // Here both stats need the video view as well as the data, unlike the type 12
                    // handler, which needs only the data.
                    if ( mNovelAdDataInfo != null && mNovelAdVideoView != null ) {
                        NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_BUTTON,mNovelAdDataInfo.extraParam);
                        NovelAdUbcStats.sendLastPageClick( mNovelAdDataInfo.invokeSource,"horizontal",
                                mNovelAdDataInfo.chapterId, "check",mUbcValue );
                    }
                    if ( mNovelAdVideoView != null ) {
                        mNovelAdVideoView.adMonitorUrlClickAlsDot();
                    }
                }
            } );
        } else if ( mNovelAdDataInfo.getVideoType() == 11 ) {
            // With an empty jumpUrl no download target is set, but the download-status stat is
            // still registered when the video view exists.
            if ( !TextUtils.isEmpty( jumpUrl ) ) {
                downloadButton.setDownloadUri( jumpUrl, mNovelAdDataInfo.packageName );
            }
            if ( mNovelAdVideoView != null ) {
                mNovelAdVideoView.downloadStatusALSStat( downloadButton, true);
            }
        } else if ( mNovelAdDataInfo.getVideoType() == 12 ) {
            downloadButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( !TextUtils.isEmpty( deeplink ) ) {
                        SchemeInvoker.invoke( getContext(), deeplink );
                    } else if ( !TextUtils.isEmpty( jumpUrl ) ) {
                        NovelUtility.openLightBrowser( getContext(), jumpUrl );
                    }
                    if ( mNovelAdDataInfo != null ) {
                        NovelAdStatLogger.logClick( getContext(), NovelCustomAls.DaPage.NAVIDEO_TAIL,NovelCustomAls.DaArea.TAIL_BUTTON,mNovelAdDataInfo.extraParam);
                        NovelAdUbcStats.sendLastPageClick( mNovelAdDataInfo.invokeSource,"vertical",
                                mNovelAdDataInfo.chapterId, "check",mUbcValue );
                    }
                    if ( mNovelAdVideoView != null ) {
                        mNovelAdVideoView.adMonitorUrlClickAlsDot();
                    }
                }
            } );
            // For type 12 the card background also fires the button, without logging an area of
            // its own.
            View element = endFrameView.findViewById( R.id.element_bg );
            element.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    performDownloadBtnClick();
                }
            } );
        } else if ( mNovelAdDataInfo.getVideoType() == 13 ) {
            if ( !TextUtils.isEmpty( jumpUrl ) ) {
                downloadButton.setDownloadUri( jumpUrl, mNovelAdDataInfo.packageName );
            }
            View element = endFrameView.findViewById( R.id.element_bg );
            element.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    performDownloadBtnClick();
                }
            } );
            if ( mNovelAdVideoView != null ) {
                mNovelAdVideoView.downloadStatusALSStat( downloadButton, true);
            }
        }

        // Sent once at binding time, not on a click, for every non-zero type including values
        // outside 10 to 13.
        if ( mNovelAdVideoView != null ) {
            NovelAdUbcStats.sendUnBackClick( mNovelAdDataInfo.invokeSource,
                    mNovelAdVideoView.getAdLayout( mNovelAdDataInfo ),
                    mNovelAdDataInfo.chapterId,
                    mUbcValue );
        }
    }

    /**
     * performClick runs whatever handler the button holds, so the caller's area log is followed by
     * the button's own action and logs.
     */
    private void performDownloadBtnClick() {
        if ( downloadButton != null ) {
            downloadButton.performClick();
        }
    }

    /**
     * Must be called before playback completes; with null data completion builds nothing and sends
     * no show event.
     */
    public void setNovelAdDataInfo( NovelAdDataInfo adDataInfo ) {
        mNovelAdDataInfo = adDataInfo;
    }

    /**
     * Also needed before completion, since initEndFrameViews returns at once without it.
     */
    public void tranNovelAdVideoViewObject( NovelAdVideoView novelAdVideoView ) {
        mNovelAdVideoView = novelAdVideoView;
    }

    @Override
    public int[] getSubscribeEvent() {
        // Subscribes only to the player's error state code.
        return new int[]{ PlayerEventCodes.STATE_ERROR };
    }

    public void setCallback(String callback) {
        // Empty input is ignored and the earlier value kept, so this setter cannot clear the
        // callback.
        if(!TextUtils.isEmpty(callback)){
            mCallback = callback;
        }
    }

    public void setUbcValue(String ubcValue) {
        if(!TextUtils.isEmpty(ubcValue)){
            mUbcValue = ubcValue;
        }
    }
}
