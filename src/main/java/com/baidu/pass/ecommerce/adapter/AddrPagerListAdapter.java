/*
 * Feeds a RecyclerView with one level of address choices, turning each list entry into either a
 * selectable row or a grid of hot shortcut buttons. Incoming data is prepared in place by
 * prepareData: a placeholder row may be appended at the end and a synthetic hot header inserted at
 * index 0, so item positions already include these extras. Clicks from both rows and hot buttons
 * go to one OnAddressSelectedListener. The fromHotSelection flag, set by the last click, and
 * selectedId decide which hot buttons are highlighted the next time data is prepared.
 */
package com.baidu.pass.ecommerce.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.pass.ecommerce.view.addressdialog.AddressSelectorModel.AddressData;
import com.baidu.sapi2.ecommerce.R;
import com.baidu.sapi2.ecommerce.result.AddressBean;
import com.baidu.sapi2.utils.Log;

import java.util.List;

public class AddrPagerListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private boolean isDarkMode;

    /**
     * Holds the prepared data, whose list may include the inserted hot header and the appended
     * placeholder, so getItemCount and bindItem positions count them.
     */
    private AddressData addressData;
    private OnAddressSelectedListener listener;

    /**
     * Compared against hot entry ids only when the last click came from a hot button; it must be
     * set through setSelectedId before data is prepared in that state.
     */
    private String selectedId;
    /**
     * True when index 0 of the current list is a hot header; bindItem uses it to shift the
     * category label down one row.
     */
    private boolean hotHeaderAdded;
    /**
     * Records whether the most recent click came from a hot button (true) or a regular row
     * (false). It is read only during the next prepareData call, so the highlight follows the last
     * click.
     */
    private boolean fromHotSelection;

    /**
     * Id given to the appended placeholder row.
     */
    public static final String NOT_SELECTED_ID = "-1";

    /**
     * Position reported to the listener for hot-button clicks, because a hot entry is not a row of
     * its own.
     */
    public static final int NO_POSITION = -1;

    public AddrPagerListAdapter(Context context, boolean isDarkMode, AddressData addressData) {
        mContext = context;
        this.isDarkMode = isDarkMode;
        this.addressData = prepareData(addressData);
    }

    /**
     * Mutates the given list in place and returns the same object. A null input yields null and an
     * empty list is left untouched, so neither placeholder nor header is added for empty data.
     */
    private AddressData prepareData(AddressData data) {
        // Reset first so a null or empty list never leaves the label offset from earlier data.
        hotHeaderAdded = false;
        if (data == null) {
            return null;
        }
        List<AddressBean> list = data.list;
        if (list == null || list.size() == 0) {
            return data;
        }
        addNotSelectedItem(list);
        insertHotEntry(data, list);
        return data;
    }

    // Hot entries are laid out four per row, at most two rows.
    private void fillHotGroups(final LinearLayout hotGroupLayout, List<AddressBean> hotBeans) {
        hotGroupLayout.removeAllViews();
        final int maxSize = 8;
        if (hotBeans.size() > maxSize) {
            hotBeans = hotBeans.subList(0, maxSize);
        }
        int lineCount = hotBeans.size() / 4;
        for (int line = 0; line < lineCount; line++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Horizontal padding only, taken from the hot-group top-padding dimension on both
            // sides.
            linearLayout.setPadding((int) mContext.getResources().getDimension(R.dimen.sapi_sdk_address_dialog_item_hot_group_top_padding), 0,
                    (int) mContext.getResources().getDimension(R.dimen.sapi_sdk_address_dialog_item_hot_group_top_padding), 0);
            for (int col = 0; col < 4; col++) {
                final AddressBean hotBean = hotBeans.get(line * 4 + col);
                // A null entry is skipped together with its trailing spacer, so that row ends up
                // with fewer children.
                if (hotBean == null) {
                    continue;
                }
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        (int) mContext.getResources().getDimension(R.dimen.sapi_sdk_address_dialog_item_hot_group_text_width),
                        (int) mContext.getResources().getDimension(R.dimen.sapi_sdk_address_dialog_item_hot_group_text_height));
                lp.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.sapi_sdk_address_dialog_item_hot_group_text_top_margin);
                textView.setLayoutParams(lp);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setClickable(true);
                // Highlight comes from isHotSelected, which updateHotSelection set during the last
                // prepareData call, not from the current selectedId.
                if (hotBean.isHotSelected) {
                    if (isDarkMode) {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.sapi_sdk_dialog_address_nearby_city_bg_selected_dark));
                        textView.setTextColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_hot_city_text_selected_dark));
                    } else {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.sapi_sdk_dialog_address_nearby_city_bg_selected));
                        textView.setTextColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_hot_city_text_selected));
                    }
                } else {
                    if (isDarkMode) {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.sapi_sdk_dialog_address_nearby_city_dark_bg));
                        textView.setTextColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_hot_city_text_dark));
                    } else {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.sapi_sdk_dialog_address_nearby_city_bg));
                        textView.setTextColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_hot_city_text));
                    }
                }
                textView.setGravity(Gravity.CENTER);
                textView.setText(hotBean.name);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Set before notifying so the listener's follow-up setAddressData call
                            // keeps this hot entry highlighted.
                            fromHotSelection = true;
                            listener.onAddressSelected(NO_POSITION, hotBean);
                        }
                    }
                });
                linearLayout.addView(textView);
                // Zero-size spacers with weight 1 sit between the four fixed-width buttons, three
                // per row, and share the leftover width to spread the buttons evenly.
                if (col != 3) {
                    View view = new View(mContext);
                    LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(0, 0);
                    viewLp.weight = 1.0f;
                    view.setLayoutParams(viewLp);
                    linearLayout.addView(view);
                }
            }
            hotGroupLayout.addView(linearLayout);
        }
    }

    /**
     * The header is added only when the level data carries hot entries. If list[0] already has
     * hotlists, the list was prepared before, so only the highlight is refreshed and no second
     * header is inserted.
     */
    private void insertHotEntry(AddressData data, List<AddressBean> list) {
        List<AddressBean> hotLists = data.hotlists;
        AddressBean firstLevelBean = list.get(0);
        if (hotLists != null && !hotLists.isEmpty()) {
            if (firstLevelBean.hotlists != null) {
                hotHeaderAdded = true;
                updateHotSelection(firstLevelBean);
                return;
            }
            // The synthetic header has no id or name; hasLeaf is set to true on it.
            AddressBean addressBean = new AddressBean();
            addressBean.hotlists = hotLists;
            addressBean.hasLeaf = true;
            list.add(0, addressBean);
            hotHeaderAdded = true;
            updateHotSelection(addressBean);
        }
    }

    /**
     * Clicking a hot button sets isHotSelected on the entry whose id equals selectedId. A
     * regular-row click clears every flag, as does the initial state, since fromHotSelection
     * starts false.
     */
    private void updateHotSelection(AddressBean hotBean) {
        if (fromHotSelection) {
            for (AddressBean itemBean : hotBean.hotlists) {
                itemBean.isHotSelected = selectedId.equals(itemBean.id);
            }
        } else {
            for (AddressBean itemBean : hotBean.hotlists) {
                itemBean.isHotSelected = false;
            }
        }
    }

    /**
     * The placeholder is appended only when the last item has no leaf and is not itself a
     * placeholder. This makes repeated preparation of the same list idempotent, because the second
     * pass sees the placeholder as last.
     */
    private void addNotSelectedItem(List<AddressBean> data) {
        try {
            // prepareData has already ruled out an empty list; any exception is logged and the
            // list is left as it was.
            AddressBean addressBean = data.get(data.size() - 1);
            if (addressBean == null) {
                return;
            }
            if (!addressBean.hasLeaf && !addressBean.isNotSelected) {
                AddressBean bean = new AddressBean();
                bean.id = NOT_SELECTED_ID;
                bean.name = "暂不选择";
                // The placeholder copies the last item's type so it is treated like its
                // neighbours.
                bean.type = addressBean.type;
                bean.isNotSelected = true;
                data.add(bean);
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Runs prepareData again, which may modify the given list, but does not notify the adapter
     * that its data changed.
     */
    public void setAddressData(AddressData data) {
        this.addressData = prepareData(data);
    }

    @Override
    public int getItemCount() {
        if (addressData == null || addressData.list == null) {
            return 0;
        }
        return addressData.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Returns early for missing or empty data or a null item, so the holder keeps whatever it
     * showed before.
     */
    public void bindItem(AddressViewHolder viewHolder, final int position) {
        if (addressData == null) {
            return;
        }
        List<AddressBean> list = addressData.list;
        if (list == null || list.size() == 0) {
            return;
        }
        final AddressBean itemBean = list.get(position);
        if (itemBean == null) {
            return;
        }

        // Every branch sets the visibility of all three areas because holders are recycled between
        // hot-header and regular positions.
        if (itemBean.hotlists == null || itemBean.hotlists.isEmpty()) {
            viewHolder.hotTextView.setVisibility(View.GONE);
            viewHolder.hotGroupLayout.setVisibility(View.GONE);
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            // The initials label is upper-cased and shown only when isShowPy is set.
            viewHolder.pinyinView.setText(itemBean.namePyInit == null ? "" : itemBean.namePyInit.toUpperCase());
            viewHolder.pinyinView.setVisibility(itemBean.isShowPy ? View.VISIBLE : View.GONE);
            viewHolder.nameView.setText(itemBean.name == null ? "" : itemBean.name);
            // A row is marked selected by addressData.selectedAddressId, not by the adapter's
            // selectedId field.
            if (addressData.selectedAddressId != null && addressData.selectedAddressId.equals(itemBean.id)) {
                if (isDarkMode) {
                    viewHolder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_selector_item_selected_dark_bg));
                    viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_selector_item_address_selected_text_dark_color));
                } else {
                    viewHolder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_selector_item_selected_bg));
                    viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_selector_item_address_selected_text_color));
                }
                viewHolder.checkView.setVisibility(View.VISIBLE);
                // The check icon is tinted with the light-mode selected colour in both modes.
                viewHolder.checkView.setColorFilter(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_selector_item_address_selected_text_color));
            } else {
                if (isDarkMode) {
                    viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.sapi_sdk_addr_selector_item_bg_dark));
                    viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_selector_item_address_text_dark_color));
                } else {
                    viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.sapi_sdk_addr_selector_item_bg));
                    viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.sapi_sdk_dialog_address_selector_item_address_text_color));
                }
                viewHolder.checkView.setVisibility(View.GONE);
            }
            // The listener captures the bind-time position, which may differ from list indexes the
            // caller keeps, because of the inserted header.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        fromHotSelection = false;
                        listener.onAddressSelected(position, itemBean);
                    }
                }
            });
        } else {
            viewHolder.itemLayout.setVisibility(View.GONE);
            viewHolder.hotTextView.setVisibility(View.VISIBLE);
            viewHolder.hotGroupLayout.setVisibility(View.VISIBLE);
            fillHotGroups(viewHolder.hotGroupLayout, itemBean.hotlists);
        }

        // The category label sits on the first regular row, after the hot entry if one was added.
        if (hotHeaderAdded) {
            // With a header at index 0 the label goes on position 1; otherwise it goes on position
            // 0.
            viewHolder.categoryView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.categoryView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public AddressViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sapi_sdk_item_address_selector, parent, false);
        return new AddressViewHolder(view, isDarkMode);
    }

    /**
     * Looks up every part of the shared row layout once. Both the regular row and the hot grid
     * live in each holder, so one holder type serves every position.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout itemLayout;
        public TextView categoryView;
        public TextView pinyinView;
        public TextView nameView;
        public TextView hotTextView;
        public LinearLayout hotGroupLayout;
        public ImageView checkView;

        public AddressViewHolder(View view, boolean isDarkMode) {
            super(view);
            rootView = view;
            itemLayout = (RelativeLayout) view.findViewById(R.id.sapi_sdk_rl_address_item);
            categoryView = (TextView) view.findViewById(R.id.sapi_sdk_tv_address_category);
            pinyinView = (TextView) view.findViewById(R.id.sapi_sdk_tv_address_py);
            nameView = (TextView) view.findViewById(R.id.sapi_sdk_tv_address_name);
            hotTextView = (TextView) view.findViewById(R.id.sapi_sdk_tv_address_hot);
            hotGroupLayout = (LinearLayout) view.findViewById(R.id.sapi_sdk_ll_address_hot_group);
            checkView = (ImageView) view.findViewById(R.id.sapi_sdk_tv_address_check);
            Context context = view.getContext();
            Resources resources = context.getResources();

            // Dark mode sets the label colours once here. Light mode keeps the layout's own
            // colours, and bindItem later overrides nameView's colour on regular rows.
            if (isDarkMode) {
                hotTextView.setTextColor(resources.getColor(R.color.sapi_sdk_dialog_address_selector_item_address_py_text_dark_color));
                categoryView.setTextColor(resources.getColor(R.color.sapi_sdk_dialog_address_selector_item_address_py_text_dark_color));
                pinyinView.setTextColor(resources.getColor(R.color.sapi_sdk_dialog_address_selector_item_address_py_text_dark_color));
                nameView.setTextColor(resources.getColor(R.color.sapi_sdk_dialog_address_selector_item_address_text_dark_color));
            }
        }
    }

    /**
     * Receives a list position for regular rows and NO_POSITION for hot entries, along with the
     * chosen bean.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(int position, AddressBean bean);
    }
}
