/*
 * Builds a table once that maps drawable resource ids to constant states of SVG icon objects, and
 * hands out new drawables from it. getInstance creates the single instance lazily with
 * double-checked locking. Its constructor calls loadAllIcons, which builds one icon object per
 * line from a Context, wraps it with SvgIcon.IconStateFactory.create and stores it through putIcon
 * under the long key ResourceKeys.getKey gives for the resource id. getIcon recomputes that key
 * for a caller's resource id and returns a new drawable from the stored state, or null when the id
 * was never registered.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

import com.baidu.netdisk.component_ui_widget.R;
import com.baidu.netdisk.svg.ResourceKeys;
import com.baidu.netdisk.svg.SvgIcon;

/**
 * SVG Drawable 缓存类。
 */
public class SvgDrawableCache {

    /**
     * Maps each key from ResourceKeys.getKey to the state registered for it. The values are
     * SvgIcon.IconStateFactory objects held as their Drawable.ConstantState supertype.
     * LongSparseArray takes primitive long keys without boxing and finds them by binary search
     * over its sorted key array, and put on an existing key replaces the value.
     */
    private final LongSparseArray<Drawable.ConstantState> constantStates = new LongSparseArray<>();

    /**
     * volatile lets a thread that reads a non-null reference outside the lock also see the fully
     * constructed cache, including the filled table. Without it, double-checked locking could
     * publish a partly built object.
     */
    private static volatile SvgDrawableCache instance;

    /**
     * Only the context given by the call that actually creates the instance is used to build the
     * table; contexts passed on later calls are ignored.
     */
    public static SvgDrawableCache getInstance(Context context) {
        // Fast path: once the instance exists, calls return without taking the lock.
        if (instance == null) {
            synchronized (SvgDrawableCache.class) {
                // Re-checked under the lock so that two threads which both saw null create only
                // one instance.
                if (instance == null) {
                    // The application context is kept instead of the caller's, so a singleton that
                    // lives as long as the class does not pin an Activity or other short-lived
                    // context.
                    instance = new SvgDrawableCache(context.getApplicationContext());
                }
            }
        }
        // Every caller receives the same object, and therefore the same table.
        return instance;
    }

    /**
     * Called only from getInstance. All icons are built here up front, so the first getInstance
     * call bears the cost of constructing every icon object.
     */
    private SvgDrawableCache(Context context) {
        loadAllIcons(context);
    }

    /**
     * Public, so it can run again after construction. Each call creates new icon objects from the
     * given context, which is not converted to the application context here. Through putIcon it
     * replaces the entry for every key it lists and keeps entries for keys it does not list.
     */
    public void loadAllIcons(Context context) {
        // Each line builds an icon object with the context, wraps it in a state via
        // SvgIcon.IconStateFactory.create and stores it under the key of the resource id. getIcon
        // then resolves that id to this icon class.
        putIcon(context, R.drawable.svg_s_up_arrow_7_5, SvgIcon.IconStateFactory.create(new TagIcon(context)));
        putIcon(context, R.drawable.svg_s_introduction, SvgIcon.IconStateFactory.create(new InfoIcon(context)));
        putIcon(context, R.drawable.svg_s_export, SvgIcon.IconStateFactory.create(new CloudIconDrawable(context)));
        putIcon(context, R.drawable.svg_s_pause_8_8, SvgIcon.IconStateFactory.create(new PauseIcon(context)));
        putIcon(context, R.drawable.bg_dn_file_icon_search_folder, SvgIcon.IconStateFactory.create(new FolderIcon(context)));
        putIcon(context, R.drawable.svg_s_edit_switch_14_14, SvgIcon.IconStateFactory.create(new MicIcon(context)));
        putIcon(context, R.drawable.svg_s_equipment_19_15, SvgIcon.IconStateFactory.create(new PhotoIcon2(context)));
        putIcon(context, R.drawable.ic_svg_s_back_rough, SvgIcon.IconStateFactory.create(new BackArrowIcon(context)));
        putIcon(context, R.drawable.svg_s_close_the_lock, SvgIcon.IconStateFactory.create(new LockIcon3(context)));
        putIcon(context, R.drawable.svg_s_upload_13_13, SvgIcon.IconStateFactory.create(new UpArrowIcon(context)));
        putIcon(context, R.drawable.icon_search, SvgIcon.IconStateFactory.create(new SearchIcon2(context)));
        putIcon(context, R.drawable.svg_s_enter_5_8, SvgIcon.IconStateFactory.create(new ChevronIcon(context)));
        putIcon(context, R.drawable.svg_s_edit_14_14, SvgIcon.IconStateFactory.create(new CheckBoxIcon(context)));
        putIcon(context, R.drawable.svg_s_more_19_4, SvgIcon.IconStateFactory.create(new MoreDotsIcon(context)));
        putIcon(context, R.drawable.svg_s_trans_16_14, SvgIcon.IconStateFactory.create(new SwapIcon(context)));
        // The pairing comes only from this table, not from the resource name: here
        // svg_s_setting_card is served by CopyIconView. To change what a resource id yields, edit
        // the class on its line.
        putIcon(context, R.drawable.svg_s_setting_card, SvgIcon.IconStateFactory.create(new CopyIconView(context)));
        putIcon(context, R.drawable.svg_s_recently_18_18, SvgIcon.IconStateFactory.create(new LockIcon2(context)));
        putIcon(context, R.drawable.svg_s_retry, SvgIcon.IconStateFactory.create(new RefreshIcon(context)));
        putIcon(context, R.drawable.svg_s_no_mark, SvgIcon.IconStateFactory.create(new AlertCircleIcon(context)));
        putIcon(context, R.drawable.bg_dn_file_icon_search_other, SvgIcon.IconStateFactory.create(new MoreIcon(context)));
        putIcon(context, R.drawable.svg_s_file_view_16_16, SvgIcon.IconStateFactory.create(new GridIcon(context)));
        putIcon(context, R.drawable.icon_s_ban_16_16, SvgIcon.IconStateFactory.create(new BlockedIcon(context)));
        putIcon(context, R.drawable.svg_s_space_full_remind, SvgIcon.IconStateFactory.create(new ErrorIcon(context)));
        putIcon(context, R.drawable.icon_s_photo, SvgIcon.IconStateFactory.create(new PictureIcon(context)));
        putIcon(context, R.drawable.svg_s_doc_history, SvgIcon.IconStateFactory.create(new HistoryIcon(context)));
        putIcon(context, R.drawable.svg_s_tip, SvgIcon.IconStateFactory.create(new AlertIcon2(context)));
        putIcon(context, R.drawable.bg_dn_file_icon_search_photo, SvgIcon.IconStateFactory.create(new PhotoIcon(context)));
        putIcon(context, R.drawable.svg_s_add_10_10, SvgIcon.IconStateFactory.create(new PlusIcon(context)));
        putIcon(context, R.drawable.svg_s_put_away_8_5, SvgIcon.IconStateFactory.create(new AttachIcon(context)));
        putIcon(context, R.drawable.bg_dn_file_icon_search_audio, SvgIcon.IconStateFactory.create(new HeadphoneIcon(context)));
        putIcon(context, R.drawable.svg_s_favorites, SvgIcon.IconStateFactory.create(new StarIconDrawable(context)));
        putIcon(context, R.drawable.svg_s_scan_48_48, SvgIcon.IconStateFactory.create(new MinusFrameIcon(context)));
        // Removing a line makes getIcon return null for that resource id, so callers of getIcon
        // have to cope with null for any id left out of this table.
        putIcon(context, R.drawable.search_history_delete, SvgIcon.IconStateFactory.create(new TrashIcon3(context)));
        putIcon(context, R.drawable.svg_s_load, SvgIcon.IconStateFactory.create(new MultiColorIcon(context)));
        putIcon(context, R.drawable.svg_s_favorites_selected, SvgIcon.IconStateFactory.create(new StarOutlineIconDrawable(context)));
        putIcon(context, R.drawable.svg_s_wait_14_14, SvgIcon.IconStateFactory.create(new ClockIcon(context)));
        putIcon(context, R.drawable.svg_s_back_7_13, SvgIcon.IconStateFactory.create(new ChevronLeftIcon2(context)));
        putIcon(context, R.drawable.svg_s_screen_13_12, SvgIcon.IconStateFactory.create(new FolderIconView(context)));
        putIcon(context, R.drawable.bg_dn_file_icon_search_video, SvgIcon.IconStateFactory.create(new PlayIcon(context)));
        putIcon(context, R.drawable.svg_s_download, SvgIcon.IconStateFactory.create(new TrashIcon2(context)));
        putIcon(context, R.drawable.svg_s_tv_selected, SvgIcon.IconStateFactory.create(new RoundedSquareIcon(context)));
        putIcon(context, R.drawable.svg_s_test_inject, SvgIcon.IconStateFactory.create(new CloseIcon4(context)));
        putIcon(context, R.drawable.svg_s_safe_13_15, SvgIcon.IconStateFactory.create(new ShieldLockIcon(context)));
        putIcon(context, R.drawable.icon_s_grid, SvgIcon.IconStateFactory.create(new GridIcon2(context)));
        putIcon(context, R.drawable.icon_s_list, SvgIcon.IconStateFactory.create(new CardFrameIcon(context)));
        putIcon(context, R.drawable.svg_s_play, SvgIcon.IconStateFactory.create(new PlayCircleIcon(context)));
        putIcon(context, R.drawable.svg_s_edit_remove_14_14, SvgIcon.IconStateFactory.create(new RemoveCircleIcon(context)));
        putIcon(context, R.drawable.search_category_document, SvgIcon.IconStateFactory.create(new FileIcon2(context)));
        putIcon(context, R.drawable.svg_s_document_information, SvgIcon.IconStateFactory.create(new FolderIcon2(context)));
        putIcon(context, R.drawable.svg_s_enterprise_certification_darksvg, SvgIcon.IconStateFactory.create(new BadgeIcon(context)));
        putIcon(context, R.drawable.bg_dn_file_icon_search_document, SvgIcon.IconStateFactory.create(new DocumentIcon(context)));
        putIcon(context, R.drawable.svg_s_report, SvgIcon.IconStateFactory.create(new WarningIcon(context)));
        putIcon(context, R.drawable.svg_s_edit, SvgIcon.IconStateFactory.create(new FileIcon(context)));
        putIcon(context, R.drawable.svg_s_search_13_13, SvgIcon.IconStateFactory.create(new CancelIconView(context)));
        // First registration of svg_s_feedback. The table registers it again further down, and
        // that later put replaces the state created here.
        putIcon(context, R.drawable.svg_s_feedback, SvgIcon.IconStateFactory.create(new FileEditIcon(context)));
        putIcon(context, R.drawable.svg_s_download_13_13, SvgIcon.IconStateFactory.create(new CrossIcon(context)));
        putIcon(context, R.drawable.svg_m_close_12_12, SvgIcon.IconStateFactory.create(new CloseIcon5(context)));
        putIcon(context, R.drawable.svg_s_transit_19_16, SvgIcon.IconStateFactory.create(new StrokedArcIcon(context)));
        putIcon(context, R.drawable.search_category_audio, SvgIcon.IconStateFactory.create(new HeadsetIcon(context)));
        putIcon(context, R.drawable.svg_s_termination, SvgIcon.IconStateFactory.create(new PowerIcon(context)));
        putIcon(context, R.drawable.svg_s_convert_to_word, SvgIcon.IconStateFactory.create(new ImageIcon(context)));
        putIcon(context, R.drawable.svg_s_share, SvgIcon.IconStateFactory.create(new ShareIconView(context)));
        putIcon(context, R.drawable.svg_s_edit_add_14_14, SvgIcon.IconStateFactory.create(new AddCircleIcon(context)));
        putIcon(context, R.drawable.svg_s_file_select_16_16, SvgIcon.IconStateFactory.create(new FilterIcon2(context)));
        putIcon(context, R.drawable.svg_s_lock_8_10, SvgIcon.IconStateFactory.create(new LockIcon(context)));
        putIcon(context, R.drawable.search_category_folder, SvgIcon.IconStateFactory.create(new FolderIcon4(context)));
        putIcon(context, R.drawable.svg_s_enterprise_certification2, SvgIcon.IconStateFactory.create(new HexagonIcon(context)));
        putIcon(context, R.drawable.svg_s_tv_normal, SvgIcon.IconStateFactory.create(new RoundedBoxIcon(context)));
        putIcon(context, R.drawable.search_category_video, SvgIcon.IconStateFactory.create(new PlayIcon2(context)));
        putIcon(context, R.drawable.search_category_other, SvgIcon.IconStateFactory.create(new MoreIcon3(context)));
        putIcon(context, R.drawable.svg_s_hide_21_11, SvgIcon.IconStateFactory.create(new CrownIcon(context)));
        putIcon(context, R.drawable.svg_s_delete, SvgIcon.IconStateFactory.create(new DeleteIcon(context)));
        putIcon(context, R.drawable.svg_s_help, SvgIcon.IconStateFactory.create(new FolderIcon3(context)));
        putIcon(context, R.drawable.svg_s_down_arrow_7_5, SvgIcon.IconStateFactory.create(new FilterIcon(context)));
        putIcon(context, R.drawable.svg_s_display_19_14, SvgIcon.IconStateFactory.create(new RingIcon(context)));
        putIcon(context, R.drawable.svg_s_retry_13_13, SvgIcon.IconStateFactory.create(new CircleArrowIcon(context)));
        putIcon(context, R.drawable.svg_s_close_7_7, SvgIcon.IconStateFactory.create(new CancelIcon(context)));
        putIcon(context, R.drawable.search_category_photo, SvgIcon.IconStateFactory.create(new WarningIcon2(context)));
        putIcon(context, R.drawable.svg_s_remind_14_14, SvgIcon.IconStateFactory.create(new InfoIcon2(context)));
        putIcon(context, R.drawable.svg_s_fixed_point, SvgIcon.IconStateFactory.create(new LargeShapeIcon(context)));
        putIcon(context, R.drawable.svg_s_file_arrow_16_16, SvgIcon.IconStateFactory.create(new UploadIcon2(context)));
        putIcon(context, R.drawable.svg_s_enterprise_certification, SvgIcon.IconStateFactory.create(new BoxIcon(context)));
        putIcon(context, R.drawable.svg_s_unfold_8_5, SvgIcon.IconStateFactory.create(new ChevronIcon3(context)));
        putIcon(context, R.drawable.svg_s_savetophone, SvgIcon.IconStateFactory.create(new PhoneIcon(context)));
        putIcon(context, R.drawable.svg_s_recent_close, SvgIcon.IconStateFactory.create(new CloseIcon3(context)));
        putIcon(context, R.drawable.svg_s_close2, SvgIcon.IconStateFactory.create(new SmallCloseIcon(context)));
        // If ResourceKeys.getKey returned the same long for two different ids, the later line
        // would replace the earlier one's state, just as a repeated id does.
        putIcon(context, R.drawable.svg_s_doc_transform, SvgIcon.IconStateFactory.create(new ToolIcon(context)));
        putIcon(context, R.drawable.svg_s_directory, SvgIcon.IconStateFactory.create(new ChecklistIcon(context)));
        putIcon(context, R.drawable.svg_s_tans_list_download, SvgIcon.IconStateFactory.create(new ArrowDownIcon(context)));
        putIcon(context, R.drawable.svg_s_recent_hide, SvgIcon.IconStateFactory.create(new HideIcon(context)));
        putIcon(context, R.drawable.svg_s_member_close, SvgIcon.IconStateFactory.create(new CloseIcon2(context)));
        putIcon(context, R.drawable.svg_s_doc_detail, SvgIcon.IconStateFactory.create(new AlertIcon(context)));
        putIcon(context, R.drawable.svg_s_fangda, SvgIcon.IconStateFactory.create(new CheckIconDrawable(context)));
        putIcon(context, R.drawable.svg_s_transfer, SvgIcon.IconStateFactory.create(new FilledSquareIcon(context)));
        putIcon(context, R.drawable.svg_s_create, SvgIcon.IconStateFactory.create(new AddMessageIcon(context)));
        putIcon(context, R.drawable.svg_s_create_record, SvgIcon.IconStateFactory.create(new ReplyMessageIcon(context)));
        putIcon(context, R.drawable.svg_s_tans_list_retry, SvgIcon.IconStateFactory.create(new PhoneIcon2(context)));
        putIcon(context, R.drawable.svg_s_imprint_switch_open, SvgIcon.IconStateFactory.create(new EyeIcon(context)));
        putIcon(context, R.drawable.svg_s_question_help, SvgIcon.IconStateFactory.create(new HelpIcon(context)));
        putIcon(context, R.drawable.svg_s_member_info, SvgIcon.IconStateFactory.create(new HelpCircleIcon(context)));
        putIcon(context, R.drawable.svg_s_tans_list_upload, SvgIcon.IconStateFactory.create(new ArrowUpIcon(context)));
        putIcon(context, R.drawable.svg_s_done_youth, SvgIcon.IconStateFactory.create(new CircleCheckAltIcon(context)));
        putIcon(context, R.drawable.svg_s_doc_share, SvgIcon.IconStateFactory.create(new ShareIcon(context)));
        putIcon(context, R.drawable.svg_s_member_setting, SvgIcon.IconStateFactory.create(new PersonLinkIcon(context)));
        putIcon(context, R.drawable.home_card_plus, SvgIcon.IconStateFactory.create(new CloseIcon(context)));
        putIcon(context, R.drawable.svg_s_doc_delete, SvgIcon.IconStateFactory.create(new TrashIcon(context)));
        putIcon(context, R.drawable.icon_s_r, SvgIcon.IconStateFactory.create(new ChevronRightIcon(context)));
        putIcon(context, R.drawable.svg_s_pdf_to_word, SvgIcon.IconStateFactory.create(new DownloadIcon2(context)));
        putIcon(context, R.drawable.svg_s_doc_wps, SvgIcon.IconStateFactory.create(new BlockIcon(context)));
        // Each IconStateFactory.create call receives a freshly constructed icon object, so no icon
        // object is shared between two entries, even where a class such as FileEditIcon appears
        // twice.
        putIcon(context, R.drawable.svg_s_nchose, SvgIcon.IconStateFactory.create(new FilledCircleIcon(context)));
        putIcon(context, R.drawable.svg_s_member_edit, SvgIcon.IconStateFactory.create(new CheckIcon(context)));
        putIcon(context, R.drawable.svg_s_member_search, SvgIcon.IconStateFactory.create(new SearchIcon(context)));
        putIcon(context, R.drawable.svg_s_save, SvgIcon.IconStateFactory.create(new CloudIcon(context)));
        putIcon(context, R.drawable.svg_s_doc_download, SvgIcon.IconStateFactory.create(new DownloadIcon(context)));
        putIcon(context, R.drawable.svg_s_imprint_switch_close, SvgIcon.IconStateFactory.create(new BadgeIcon2(context)));
        putIcon(context, R.drawable.svg_s_doc_open_type, SvgIcon.IconStateFactory.create(new UploadIcon(context)));
        putIcon(context, R.drawable.svg_s_member_more, SvgIcon.IconStateFactory.create(new MoreHorizontalIcon(context)));
        putIcon(context, R.drawable.svg_s_doc_back, SvgIcon.IconStateFactory.create(new ChevronLeftIcon(context)));
        putIcon(context, R.drawable.svg_s_office_to_pdf, SvgIcon.IconStateFactory.create(new PhotoIcon3(context)));
        putIcon(context, R.drawable.svg_s_recent_show, SvgIcon.IconStateFactory.create(new EyeIcon2(context)));
        putIcon(context, R.drawable.svg_s_warn, SvgIcon.IconStateFactory.create(new ErrorIcon2(context)));
        putIcon(context, R.drawable.svg_s_doc_more, SvgIcon.IconStateFactory.create(new MoreIcon2(context)));
        putIcon(context, R.drawable.svg_s_doc_edit, SvgIcon.IconStateFactory.create(new EditIcon(context)));
        // Same resource id and icon class as the earlier svg_s_feedback entry. Because put
        // replaces, the state built here is the one getIcon uses.
        putIcon(context, R.drawable.svg_s_feedback, SvgIcon.IconStateFactory.create(new FileEditIcon(context)));
        putIcon(context, R.drawable.svg_s_group_add_file, SvgIcon.IconStateFactory.create(new DocumentIcon2(context)));
        putIcon(context, R.drawable.svg_s_doc_uncollect, SvgIcon.IconStateFactory.create(new StarIcon2(context)));
        putIcon(context, R.drawable.svg_s_download_success, SvgIcon.IconStateFactory.create(new CheckCircleIcon(context)));
        putIcon(context, R.drawable.svg_s_right_arrow, SvgIcon.IconStateFactory.create(new ChevronIcon2(context)));
        putIcon(context, R.drawable.svg_s_done, SvgIcon.IconStateFactory.create(new CircleCheckIcon(context)));
        putIcon(context, R.drawable.svg_s_trans_list_setting, SvgIcon.IconStateFactory.create(new HexagonDotIcon(context)));
        putIcon(context, R.drawable.svg_s_filelist_grid_play_icon, SvgIcon.IconStateFactory.create(new PlayButtonIcon(context)));
        putIcon(context, R.drawable.svg_s_tans_list_pause, SvgIcon.IconStateFactory.create(new PauseIcon2(context)));
        // Last entry. After this returns, the constructor finishes and getInstance publishes the
        // filled table through the volatile field.
        putIcon(context, R.drawable.svg_s_doc_collect, SvgIcon.IconStateFactory.create(new StarIcon(context)));
    }

    /**
     * Computes the same kind of key that getIcon computes, from the given context and resource id,
     * and stores the state under it. The parameter is typed as SvgIcon.IconStateFactory but goes
     * into a map of Drawable.ConstantState, which compiles only because that factory type is a
     * ConstantState subtype.
     */
    private void putIcon(Context context, int resId,
                         SvgIcon.IconStateFactory constantState) {
        constantStates.put(ResourceKeys.getKey(context, resId), constantState);
    }

    /**
     * Looks up the state registered for resId and returns whatever a fresh newDrawable() call on
     * it yields, rather than a cached Drawable. An id absent from the table gives null.
     */
    public SvgIcon getIcon(Context context, int resId) {
        // The key comes from the caller's context, while the table was built with the application
        // context. A hit requires ResourceKeys.getKey to give the same long for both.
        long key = ResourceKeys.getKey(context, resId);

        Drawable.ConstantState state = constantStates.get(key);
        // A null state means no put was ever made for this key.
        if (state != null) {
            // The cast is not checked at compile time. If newDrawable returned a Drawable that is
            // not an SvgIcon, this line would throw ClassCastException.
            return (SvgIcon) state.newDrawable();
        }
        return null;
    }
}
