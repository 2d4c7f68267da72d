/*
 * Base class for a list card. createView inflates the card's layout, stores the context, the
 * container and the container's host, then hands the view to onCreateView; bindData fills it per
 * position. getRunningData reads state from the container first and the host second, and postEvent
 * sends messages to the page through the container. createView must run before these accessors,
 * because the fields stay null until then.
 */
package com.baidu.netdisk.uiframe.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.uiframe.container.Containerable;
import com.baidu.netdisk.uiframe.container.IContainerHost;
import com.baidu.netdisk.uiframe.message.Message2;

/**
 * 卡片的基类，界面卡片逻辑可参照该类实现
 */
public abstract class BaseCard {


    /**
     * Set in createView. getRunningData and postEvent dereference it, so they fail on a card whose
     * view was never created.
     */
    private Containerable container;


    private Context mContext;
    private IContainerHost host;

    /**
     * 根据layout的id创建卡片
     *
     * @param context 上下文
     * @param parent 父容器
     * @param containerable 卡片所在容器
     */
    public final View createView(Context context, ViewGroup parent, Containerable containerable) {
        // Inflated with attachToRoot false, so the parent (a RecyclerView when used through
        // CardViewHolder) attaches the view itself. getLayoutId must return a valid layout
        // resource.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        mContext = context;
        container = containerable;
        host = containerable.getHost();
        // Called last, so a subclass can already use getContext, getContainer and getRunningData
        // while it sets up its child views.
        onCreateView(view);
        return view;
    }

    /**
     * 给卡片填充数据
     *
     * @param data 卡片数据
     * @param position 位置
     */
    public abstract void bindData(Object data, int position);

    /**
     * Empty hook reached through CardViewHolder.onAttach. Subclasses override it when they need
     * it.
     */
    protected void onAttach() {

    }

    protected void onDetach() {

    }

    protected abstract int getLayoutId();

    /**
     * 卡片视图创建后调用
     *
     * @param view 卡片视图
     */

    protected abstract void onCreateView(View view);

    /**
     * 获取卡片当前的上下文
     */
    public Context getContext() {
        return mContext;
    }

    public Containerable getContainer() {
        return container;
    }

    /**
     * 获取卡片在页面/容器中的状态数据，先查容器，再查宿主
     *
     * @param actionKey 数据key
     * @return 状态数据，没有时为null
     */
    public Object getRunningData(String actionKey) {
        // A non-null value from the container wins, and null falls through to the host. A
        // container therefore cannot hide a host value by storing null.
        Object data = container.getRunningData(actionKey);
        if (data != null) {
            return data;
        }
        if (host != null) {
            return host.getRunningData(actionKey);
        }
        return null;
    }

    /**
     * 向页面/容器投递事件
     * @param event 事件消息
     */
    public void postEvent(Message2 event) {
        container.postEventToPage(event);
    }

}
