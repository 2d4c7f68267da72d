/*
 * Fills a member grid for a shared directory from a cursor of member rows. changeCursor appends
 * one or two placeholder rows with _ID -1 for the add and delete buttons, depending on mCanAdd and
 * mCanDelete. getItemViewType counts back from the end to decide which positions are buttons.
 * getCount caps the grid at LIMIT_COUNT while limited, and choose mode hides both buttons and puts
 * delete marks on members. The inner listener classes turn clicks and long clicks into actions and
 * switch into choose mode, after which notifyDataSetChanged rebinds every row.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CloudP2pDbCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 共享目录人员列表显示
 * 
 */
public class ShareDirectoryMemberListGirdViewAdapter extends CursorAdapter {

    private static final int GIRDVIEW_TYPECOUNT = 3;

    public static final int GIRDVIEW_ITEM_HEAD = 0;
    public static final int GIRDVIEW_ITEM_ADD = 1;
    public static final int GIRDVIEW_ITEM_DELETE = 2;

    private static final String TAG = "ShareDirectoryMemberListGirdViewAdapter";
    /**
     * When true every visible row is a member. getItemViewType returns HEAD, and getCount leaves
     * out the placeholder rows.
     */
    private boolean mIsChooseMode = false;

    /**
     * changeCursor reads these flags when it builds the placeholder rows, and getItemViewType
     * reads them on every call. Set them before changeCursor, because changing them later without
     * a new cursor makes the two disagree.
     */
    private boolean mCanAdd = true;
    private boolean mCanDelete = true;
    private boolean mIsLimited = true;
    /**
     * Set in changeCursor from the merged count, placeholders included. mIsLimited caps the
     * normal-mode count only when this is true.
     */
    private boolean mCanLimit = false;
    private int mShareMemberCount = 0;

    private final LayoutInflater mInflater;
    /**
     * Current account's uk. bindView uses it to keep the delete mark off the user's own tile.
     */
    private final long mUserUk;

    private static final int LIMIT_COUNT = 10;

    public ShareDirectoryMemberListGirdViewAdapter(final Context context) {
        super(context, null, false);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mUserUk = AccountUtils.getInstance().getUk();
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // Taken before merging, so it counts only members. With 9 members and both flags the
        // merged cursor has 11 rows and mCanLimit becomes true; with only add it has 10 rows and
        // mCanLimit stays false.
        mShareMemberCount = cursor.getCount();
        if (mCanAdd && mCanDelete) {
            cursor = new MergeCursor(new Cursor[] { cursor, getFakeCursor(), getFakeCursor() });
        } else if (mCanAdd || mCanDelete) {
            cursor = new MergeCursor(new Cursor[] { cursor, getFakeCursor() });
        }
        mCanLimit = cursor.getCount() > LIMIT_COUNT;

        // Unlike the base changeCursor, swapCursor does not close the old cursor.
        super.swapCursor(cursor);
    }

    public void setCanAdd(boolean canAdd) {
        mCanAdd = canAdd;
    }

    public void setCanDelete(boolean canDelete) {
        mCanDelete = canDelete;
    }

    /**
     * 设置模式为 删除成员模式 或者 普通模式
     * 
     * @param chooseMode
     *            bool
     */
    public void setChooseMode(boolean chooseMode) {
        mIsChooseMode = chooseMode;
    }

    public void setIsLimited(boolean isLimited) {
        mIsLimited = isLimited;
    }

    public boolean isLimited() {
        return mIsLimited;
    }

    public boolean canLimit() {
        return mCanLimit;
    }

    /**
     * 长按成员进入删除成员模式
     */
    class MemberLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                int position, long id) {
            // Long clicks are consumed only on member tiles in a grid that allows deletion.
            // Returning false leaves the event unconsumed.
            if (!mCanDelete) {
                return false;
            }
            if (getItemViewType(position) != ShareDirectoryMemberListGirdViewAdapter.GIRDVIEW_ITEM_HEAD) {
                return false;
            }

            setChooseMode(true);
            notifyDataSetChanged();
            return true;
        }
    }

    abstract class MemberClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            Cursor cursor;
            long uk;
            String relation;
            // Button tiles pass uk -1 and a null relation. Only member tiles read uk and relation
            // from the cursor row.
            switch (getItemViewType(position)) {
                case GIRDVIEW_ITEM_HEAD:
                    cursor = (Cursor) parent.getAdapter().getItem(position);
                    int colIndex = cursor.getColumnIndex(BaseColumns._ID);
                    long itemId = cursor.getLong(colIndex);
                    // 跳过占位用的假数据行
                    if (itemId == -1) {
                        Logger2.e(TAG, " GIRDVIEW_ITEM_HEAD is FakeCursor ");
                        return;
                    }
                    uk = CloudP2pDbCaller.getPeopleUK(cursor);
                    relation = CloudP2pDbCaller.getMembersRelation(cursor);

                    onItemAction(GIRDVIEW_ITEM_HEAD, uk, relation, mIsChooseMode);
                    break;
                case GIRDVIEW_ITEM_ADD:
                    onItemAction(GIRDVIEW_ITEM_ADD, -1, null, false);
                    break;
                case GIRDVIEW_ITEM_DELETE:
                    onItemAction(GIRDVIEW_ITEM_DELETE, -1, null, false);
                    // onItemAction is called before choose mode is set. notifyDataSetChanged then
                    // rebinds the grid, so members show delete marks and the buttons drop out.
                    setChooseMode(true);
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        /**
         * 点击item回调
         * 
         * @param memberType
         *            item类型
         * @param uk
         *            item对应整貌的uk
         * @param relation
         *            item对应整貌和user之间的关系
         * @param isChooseMode
         *            当前的点击事件是否是在chooseMode下进行的。
         */
        public abstract void onItemAction(int memberType, long uk, String relation, boolean isChooseMode);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder comes from the tag set in newView.
        ViewHolder holder = (ViewHolder) view.getTag();

        switch (getItemViewType(cursor.getPosition())) {
            case GIRDVIEW_ITEM_HEAD:
                int colIndex = cursor.getColumnIndex(BaseColumns._ID);
                long itemId = cursor.getLong(colIndex);
                // 跳过占位用的假数据行
                if (itemId == -1) {
                    Logger2.e(TAG, " GIRDVIEW_ITEM_HEAD is FakeCursor ");
                    return;
                }
                // The member's own face URL is used only when it is non-empty and the
                // personal-face config flag is on. Otherwise the people avatar URL is used, and an
                // empty result falls back to the default icon.
                String photo = CloudP2pDbCaller.getMembersFaceUrl(cursor);
                boolean isPersonalFaceSupport = AppConfig4.getInstance().getBoolean(
                        ImageApiCaller.getCloudImageConfigKey2SupportPersonalFace());
                if (TextUtils.isEmpty(photo) || !isPersonalFaceSupport) {
                    photo = CloudP2pDbCaller.getPeopleAvatarUrl(cursor);
                }
                if (TextUtils.isEmpty(photo)) {
                    holder.headImage.setImageResource(R.drawable.default_user_head_icon);
                } else {
                    CommonApiCaller.displayAvatar(photo, R.drawable.default_user_head_icon,
                            holder.headImage);
                }
                String showName = CloudP2pDbCaller.getMembersShowName(cursor);

                long userUk = CloudP2pDbCaller.getPeopleUK(cursor);
                int role = CloudP2pDbCaller.getMembersRole(cursor);

                holder.memberName.setText(showName);
                // In choose mode every member except the current user gets a delete mark.
                if (mIsChooseMode && (userUk != mUserUk)) {
                    holder.delImage.setVisibility(View.VISIBLE);
                } else {
                    holder.delImage.setVisibility(View.GONE);
                }
                // The owner badge shows only for a role that isGroupsRole accepts.
                if (CloudP2pDbCaller.isGroupsRole(role)) {
                    holder.ownerImage.setVisibility(View.VISIBLE);
                } else {
                    holder.ownerImage.setVisibility(View.GONE);
                }
                break;
            case GIRDVIEW_ITEM_ADD:
                holder.headImage.setImageResource(R.drawable.share_directory_add_member_btn_normal);

                if (mIsChooseMode) {
                    holder.headImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.headImage.setVisibility(View.VISIBLE);
                }

                // Button tiles hide the name with INVISIBLE, so it keeps its space in the layout.
                holder.memberName.setVisibility(View.INVISIBLE);
                holder.delImage.setVisibility(View.GONE);
                break;
            case GIRDVIEW_ITEM_DELETE:
                holder.headImage.setImageResource(R.drawable.share_directory_reduce_member_btn_normal);

                if (mIsChooseMode) {
                    holder.headImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.headImage.setVisibility(View.VISIBLE);
                }

                holder.memberName.setVisibility(View.INVISIBLE);
                holder.delImage.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with attachToRoot false. The holder caches the four child views so bindView
        // does not look them up on every bind.
        View convertView = mInflater.inflate(R.layout.item_share_directory_member, parent, false);
        ViewHolder holder = new ViewHolder();

        holder.headImage = (ImageView) convertView.findViewById(R.id.head_image);
        holder.memberName = (TextView) convertView.findViewById(R.id.member_name);
        holder.delImage = (ImageView) convertView.findViewById(R.id.del_image);
        holder.ownerImage = (ImageView) convertView.findViewById(R.id.owner_image);
        convertView.setTag(holder);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Three types let the grid recycle member views and button views separately.
        return GIRDVIEW_TYPECOUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // 选择模式不需要增加和删除按钮。
        if (mIsChooseMode) {
            return GIRDVIEW_ITEM_HEAD;
        }

        // Positions are counted from the end of getCount, not of the merged cursor. With 3 members
        // and both flags there are 5 rows, so position 3 is ADD and 4 is DELETE. With 12 members
        // and the cap on, getCount is 10, so positions 8 and 9 report ADD and DELETE and bind as
        // buttons.
        int totalCount = getCount();
        if (mCanAdd && mCanDelete) {
            if (position == totalCount - 2) {
                return GIRDVIEW_ITEM_ADD;
            } else if (position == totalCount - 1) {
                return GIRDVIEW_ITEM_DELETE;
            } else {
                return GIRDVIEW_ITEM_HEAD;
            }
        } else if (mCanAdd) {
            if (position == totalCount - 1) {
                return GIRDVIEW_ITEM_ADD;
            } else {
                return GIRDVIEW_ITEM_HEAD;
            }
        } else {
            if (mCanDelete && position == totalCount - 1) {
                return GIRDVIEW_ITEM_DELETE;
            } else {
                return GIRDVIEW_ITEM_HEAD;
            }
        }
    }

    @Override
    public int getCount() {
        if (mIsChooseMode) {
            // Choose mode counts only real members, so the placeholders past mShareMemberCount are
            // never shown. For 15 members it shows 10 when limited and 15 otherwise.
            return mIsLimited ? Math.min(LIMIT_COUNT, mShareMemberCount) : mShareMemberCount;
        } else {
            if (mCanLimit) {
                // While limited the grid shows exactly LIMIT_COUNT rows, and getItemViewType
                // reports the last one or two of them as buttons.
                return mIsLimited ? LIMIT_COUNT : super.getCount();
            }
            return super.getCount();
        }
    }

    public boolean exitChooseMode() {
        // Returns whether choose mode was left, and rebinds the grid only in that case.
        if (this.mIsChooseMode) {
            setChooseMode(false);
            this.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    private static class ViewHolder {
        ImageView headImage;
        TextView memberName;
        ImageView delImage;
        ImageView ownerImage;
    }

    private MatrixCursor getFakeCursor() {
        // One row with _ID -1 is enough. The member branches check that id to skip placeholders,
        // and a placeholder's position decides which button it becomes.
        String columns[] = { BaseColumns._ID };
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(new Object[] { -1 });
        return cursor;
    }
}
