package com.baidu.bdreader.ui.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.widget.LoadingView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An adapter wrapper that maintains a pending view at the end of the list.
 * Designed to be subclassed and customized for a specific application
 * (writing an adapter that needs to be wrapped is still needed).
 */
public abstract class EndlessAdapter extends com.baidu.bdreader.ui.base.widget.AdapterWrapper {
	private View pendingView=null;
	private AtomicBoolean keepOnAppending=new AtomicBoolean(false);
	private int pendingResource=R.layout.bdreader_loading_more_layout;
    private boolean isSerialized = false;
    protected boolean loadException = false;
	protected com.baidu.bdreader.ui.base.widget.EndlessAdapter.ILoadMoreListener mLoadMoreListener;
	protected Context context;

    /**
     * interface for appending more data into the list view
     */
    public interface ILoadMoreListener {
        /**
         * load more data
         */
        public void loadMoreData();
    }

	public EndlessAdapter(Context context,ListAdapter wrapped,
						  int pendingResource,
						  boolean keepOnAppending) {
		super(wrapped);

		this.context=context;
		this.pendingResource=pendingResource;
		setKeepOnAppending(keepOnAppending);
	}

	public EndlessAdapter(Context context,ListAdapter wrapped,
						  int pendingResource) {
		super(wrapped);

		this.context=context;
		this.pendingResource=pendingResource;
	}

	public EndlessAdapter(ListAdapter wrapped, boolean keepOnAppending) {
		super(wrapped);

		setKeepOnAppending(keepOnAppending);
	}

    /**
     * If wrapped adapter needs context,you can set a context.
     */
    public EndlessAdapter(ListAdapter wrapped, Context context) {
        super(wrapped);
        this.context = context;
    }
	/**
	 * Set listener to monitor when user want to append more content.
	 */
	public void setLoadingMoreListener(com.baidu.bdreader.ui.base.widget.EndlessAdapter.ILoadMoreListener loadMoreListener) {
		this.mLoadMoreListener = loadMoreListener;
	}

    public boolean isSerialized() {
        return isSerialized;
    }

    public void setSerialized(boolean isSerialized) {
        this.isSerialized = isSerialized;
    }

    /**
	 * Stop appending the pending view.
	 */
	public void stopAppending() {
		setKeepOnAppending(false);
	}

	/**
	 * Restart appending the pending view.
	 */
	public void restartAppending() {
		setKeepOnAppending(true);
	}

	/**
	 * Called by subclass when new pieces are available.
	 *
	 * @param keepGoing true if should keep loading
	 */
	public void onDataReady(boolean keepGoing) {
		if (pendingView!=null) {
			((LoadingView)(pendingView.findViewById(R.id.pull_to_refresh_progress))).stop();
		}
		pendingView=null;
		loadException = false;
		// Only one notification is sent: if the appending flag is unchanged, notify directly;
		// otherwise setKeepOnAppending notifies when it flips the flag.
		if (keepGoing == keepOnAppending.get())
			notifyDataSetChanged();
		else if (keepGoing)
			restartAppending();
		else
			stopAppending();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return(false);
	}

	@Override
	public int getCount() {
		if (keepOnAppending.get())
			return(super.getCount() + 1);
		return(super.getCount());
	}

	@Override
	public int getItemViewType(int position) {
		// The footer position is excluded from view recycling so the single cached footer is never
		// handed to the wrapped adapter as a convertView.
		if (position == getWrappedAdapter().getCount())
			return(IGNORE_ITEM_VIEW_TYPE);

		return(super.getItemViewType(position));
	}

	@Override
	public int getViewTypeCount() {
		// One extra type is reserved for the footer row.
		return(super.getViewTypeCount() + 1);
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the wrapped count are the footer, which has no item and cannot be
		// selected.
		if (position >= super.getCount())
			return(null);
		return(super.getItem(position));
	}

	@Override
	public boolean isEnabled(int position) {
		if (position >= super.getCount())
			return(false);
		return(super.isEnabled(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The footer row sits at index equal to the wrapped count and exists only while appending;
		// it is built once and reused until onDataReady or onException clears it.
		if (position == super.getCount() && keepOnAppending.get()) {

			if (pendingView == null) {
				pendingView= getPendingView(parent);
				// Async load more data
				if (mLoadMoreListener != null && !loadException) {
					mLoadMoreListener.loadMoreData();
				}
			}
			return(pendingView);
		}
		return(super.getView(position, convertView, parent));
	}

	/**
	 * Get Pending View. You can make a default view for pending view. Also,you can make a custom view for your default view.
	 * You should notice that pendingView needs to contain loader(@link LoadingView) for show the loading spin.
	 */
	protected View getPendingView(ViewGroup parent) {
		View pendingRow = null;
		// Without a context this returns null, and getView would then return a null footer row.
		if(context != null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			pendingRow = inflater.inflate(pendingResource, null);

			LoadingView loadingView = ((LoadingView)(pendingRow.findViewById(R.id.pull_to_refresh_progress)));
			loadingView.setDrawable(context.getResources().getDrawable(R.drawable.layer_grey_ball_medium));
			loadingView.setShapeDrawable(context.getResources().getDrawable(R.drawable.ic_du_refresh));
			loadingView.setPaintColor(context.getResources().getColor(R.color.bdreader_refresh_paint_color));
			// After a failure the spinner is hidden and a tap on the row retries the load through
			// the listener.
			if(loadException){
				loadingView.setVisibility(View.GONE);
				loadingView.stop();
				pendingRow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(mLoadMoreListener != null) {
							mLoadMoreListener.loadMoreData();
						}
					}
				});
			}else {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.start();
			}
		}
		return(pendingRow);
	}

	protected Context getContext(){
		return context;
	}

	/**
	 * pass error.
	 *
	 * @param e        exception you want to transmit.
	 */
	public boolean onException(Exception e) {
		// Marking the failure before clearing the footer makes the next getView build the
		// tap-to-retry row rather than start another automatic load.
		loadException = true;
		if (pendingView!=null) {
			((LoadingView)(pendingView.findViewById(R.id.pull_to_refresh_progress))).stop();
		}
		pendingView=null;
		notifyDataSetChanged();
		return false;
	}

	private void setKeepOnAppending(boolean newValue) {
		boolean oldValue=keepOnAppending.get();

		keepOnAppending.set(newValue);
		// Views are refreshed only on a real change, because getCount depends on this flag.
		if (oldValue != newValue) {
			notifyDataSetChanged();
		}
	}
}
