/*
 * Base implementation of Containerable that keeps a container's Activity, Fragment, host, parent,
 * ContainerInfo, root view and a per-container key-value map. onCreate stores the info and creates
 * the map, and onAttach or the deprecated onCreateView record the Activity, which onDetach clears
 * again. Events go through dispatchCommonEvent to onCommonEvent, which handles only a visibility
 * change addressed to this container's id. postEventToPage stamps the sender id and passes the
 * event to the host. Most lifecycle hooks are empty and are meant for subclasses to override.
 */
package com.baidu.netdisk.uiframe.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.uiframe.message.Message2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述(Description): 容器的基础实现<br>
 */
public abstract class AbstractContainer implements Containerable {
    protected View mRoot;
    private IContainerHost host;
    private Activity mActivity;
    private Fragment mFragment;
    protected Containerable parent;
    protected ContainerInfo info;

    private Map<String, Object> runningData;

    /**
     * Returns null before onAttach or after onDetach. Once the Activity is finishing, it hands out
     * the application context instead, so callers still get a usable Context.
     */
    public Context getContext() {
        if (mActivity == null) {
            return null;
        }

        if (!mActivity.isFinishing()) {
            return mActivity;
        } else {
            return mActivity.getApplicationContext();
        }
    }

    @Override
    public void onAttach(Context context) {
        // A context that is not an Activity leaves any earlier mActivity in place.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void setHost(Fragment fragment, IContainerHost host) {
        mFragment = fragment;
        this.host = host;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public IContainerHost getHost() {
        return host;
    }

    /**
     * 容器所在的容器,可能为Null<br>
     *
     * @return 父容器 ; null,如果是顶层容器的话<br>
     */
    @Deprecated
    public Containerable getParentContainer() {
        return parent;
    }

    @Override
    public View getRootView() {
        return mRoot;
    }

    /**
     * Requires info to be set first, through onCreate or setInfo.
     */
    @Override
    public int getContainerId() {
        return info.getId();
    }

    @Override
    public void setRunningData(String aKey, Object aValue) {
        runningData.put(aKey, aValue);
    }

    /**
     * <br>描述 : 获取容器内获取指定的数据<br>
     **/
    @Override
    public Object getRunningData(String aKey) {
        // Walks the entries one by one and returns the value of the first key equal to aKey, or
        // null when no key matches.
        Object value = null;
        for (Map.Entry<String, Object> next : runningData.entrySet()) {
            if (next.getKey().equals(aKey)) {
                value = next.getValue();
                break;
            }
        }

        return value;
    }

    /**
     * 描述(Description): The lifecycle function in page which has such custormers attached.<br>
     **/
    @Override
    public Pair<List<Containerable>, List<ContainerInfo>> onCreate(ContainerInfo info) {
        this.info = info;
        // Every onCreate starts with an empty running-data map. The base class returns null, so it
        // offers no child containers or child infos.
        runningData = new HashMap<>();
        return null;
    }

    @Override
    @Deprecated
    final public View onCreateView(Activity activity, Fragment fragment, IContainerHost aFromFrgmt,
                                   Containerable aParent) {
        // The Activity passed in wins, and the Fragment's Activity is only a fallback when none
        // was given. The container registers with the host only when a fragment is present, and
        // then host must not be null. info must already be set, because registration keys on its
        // id and an id of NO_ID is not stored.
        mActivity = activity;
        mFragment = fragment;
        host = aFromFrgmt;
        if (mFragment != null) {
            host.registerContainer(this, info);
            if (mActivity == null) {
                mActivity = mFragment.getActivity();
            }
        }

        parent = aParent;
        // Delegates to the no-argument onCreateView hook, which returns null unless a subclass
        // overrides it.
        mRoot = onCreateView();
        return mRoot;
    }

    /**
     * 子类需要初始化View的入口.<br>
     *
     * @return 容器的根View
     */
    @Deprecated
    @Override
    public View onCreateView() {
        return null;
    }

    @Override
    public void decoratorView() {
        // Without info there is no decorator to apply. A null decorator or a null mRoot is ignored
        // inside applyDecorator.
        if (info == null) {
            return;
        }
        new LayoutDecorator().applyDecorator(mRoot, info.getDecorator(), getActivity());
    }

    @Override
    public void onDetach() {
        // Only the Activity is cleared, so getContext returns null afterwards while the fragment,
        // host and root view stay set.
        mActivity = null;
    }

    /**
     * 给各个子组件提供同样的能力,按需实现,旋转比较少使用.<br>
     **/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Activity的生命周期方法,在Activity的
     * {@link android.app.Activity#onActivityResult(int, int, Intent)}调用.<br>
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean dispatchCommonEvent(Message2 event) {
        return onCommonEvent(event);
    }

    @Override
    public boolean onCommonEvent(Message2 event) {
        // Acts only when extraInt names this container; an extraInt of NO_ID never matches. For
        // example, extraInt 3 on container 3 with what 1016 and arg1 View.GONE hides the root
        // view. It always returns false, so the event is reported as unhandled.
        if (event.extraInt != ContainerEventCodes.NO_ID && event.extraInt == getContainerId()) {
            if (event.what == ContainerEventCodes.EVENT_SET_VISIBILITY) {
                if (mRoot != null) {
                    mRoot.setVisibility(event.arg1);
                }
            }
        }
        return false;
    }

    @Override
    public void postEventToPage(Message2 event) {
        // Fills in the sender id only when none is set yet, so a sender set earlier is kept. This
        // needs info and a host to be present.
        if (event.from == ContainerEventCodes.NO_ID) {
            event.from = info.getId();
        }
        getHost().postEvent(event);
    }

    @Override
    public ContainerInfo getInfo() {
        return info;
    }

    @Override
    public void setInfo(ContainerInfo info) {
        this.info = info;
    }

    @Override
    public void onCreateView(View viewRoot) {
        //callback when view has been loaded over
    }

    @Override
    public void onViewCreated() {
        //customer set the scene.
    }

    /**
     * 描述(Description): init customer data.<br>
     **/
    @Override
    @Deprecated
    public void onInitData() {
    }

    /**
     * 描述(Description): do before init data.<br>
     **/
    @Override
    @Deprecated
    public void onBeforeInitData() {
    }

    /**
     * 描述(Description): do after init data.<br>
     **/
    @Override
    @Deprecated
    public void onAfterInitData() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // do nothing.
    }

    @Override
    public void onPause() {
        // do nothing.
    }

    @Override
    public void onResume() {
        // do nothing.
    }

    @Override
    public void onStop() {
        //do nothing
    }
}
