package com.baidu.netdisk.uiframe.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.uiframe.message.Message2;

import java.util.List;

/**
 * 描述(Description): 容器实体所需要的实现<br>
 */
public interface Containerable {

    /**
     * 完成各个组件关联,在onCreate之后调用.<br>
     **/
    void setHost(Fragment fragment, IContainerHost host);

    /**
     * 容器所需要的上下文,在创建容器后就可以调用<br>
     *
     * @return Activity 持有Activity类型的Context;<br>
     **/
    Activity getActivity();

    /**
     * 容器所在的Fragment,在创建容器后就可以调用<br>
     **/
    Fragment getFragment();

    /**
     * 容器所在的Host,在创建容器后就可以调用<br>
     **/
    IContainerHost getHost();

    /**
     * 获取Container自己的布局View,在onCreateView之后调用.<br>
     *
     * @return 体现该组件的View;<br>
     **/
    View getRootView();

    /**
     * 描述(Description): 获取container的id<br>
     *
     * @return int
     **/
    @Deprecated
    public int getContainerId();

    /**
     * 创建组件本身.<br>
     * 长生命周期,在Activity中调用.<br>
     *
     * @param info 表明init自己需要的数据,传null; 以及需要创建的内部容器的参数信息,不传的话,默认没自容器
     * @return Pair<List<Containerable>, List<ContainerInfo>>
     */
    Pair<List<Containerable>, List<ContainerInfo>> onCreate(ContainerInfo info);

    /**
     * 创建自己的布局View.<br>
     **/
    @Deprecated
    View onCreateView(Activity activity, Fragment fragment, IContainerHost host, Containerable parent);

    /**
     * 这里是自己创建子容器,在子容器内部自己去初始化数据.<br>
     * 描述(Description): callback when view has been loaded over<br>
     **/
    void onCreateView(View viewRoot);

    /**
     * 描述(Description): customer set the scene.<br>
     **/
    void onViewCreated();

    /**
     * 描述(Description): init customer data.<br>
     **/
    @Deprecated
    void onInitData();

    /**
     * 描述(Description): do before init data.<br>
     **/
    @Deprecated
    void onBeforeInitData();

    /**
     * 描述(Description): do after init data.<br>
     **/
    @Deprecated
    void onAfterInitData();

    /**
     * 容器创建view
     */
    @Deprecated
    View onCreateView();

    /**
     * 描述(Description): decor self view with layoutinfo<br>
     */
    @Deprecated
    public void decoratorView();

    /**
     * Fragment的生命周期方法,在Fragment的
     * {@link androidx.fragment.app.Fragment#onDetach}调用.<br>
     **/
    void onDetach();

    /**
     * activity是Fragment时,容器的感知<br>
     */
    void onAttach(Context context);

    /**
     * Fragment的生命周期方法,在Fragment的
     * {@link androidx.fragment.app.Fragment#onPause}调用.<br>
     **/
    void onPause();

    /**
     * Fragment的生命周期方法,在Fragment的
     * {@link androidx.fragment.app.Fragment#onResume}调用.<br>
     **/
    void onResume();

    /**
     * Fragment的生命周期方法,在Fragment的
     * {@link androidx.fragment.app.Fragment#onStop}调用.<br>
     **/
    void onStop();

    /**
     * Fragment的生命周期方法,在Fragment的
     * {@link androidx.fragment.app.Fragment#onDestroyView()}调用.<br>
     **/
    void onDestroyView();

    /**
     * Activity的生命周期方法,在Activity的
     * {@link android.app.Activity#onConfigurationChanged(Configuration)}调用.<br>
     * 给各个子组件提供同样的能力,按需实现,旋转比较少使用.<br>
     **/
    void onConfigurationChanged(Configuration newConfig);

    /**
     * Activity的生命周期方法,在Activity的
     * {@link android.app.Activity#onActivityResult(int, int, Intent)}调用.<br>
     **/
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /****************************************************************************
     * <br>描述 : 是否存在分发到子容器的事件处理<br>
     * <p>
     *
     * @return boolean ; true 事件从父到子,分发穿越整个容器树, <br>
     * false 事件从子到父,只有可能停留在当前容器.<br>
     * <p/>
     ****************************************************************************/
    boolean dispatchCommonEvent(Message2 event);

    /**
     * <br>描述 : 组件的事件处理, 禁止在这个里面分发到子容器,由容器实体统一分发.<br>
     *
     * @return boolean ; true正确处理该事件,不继续向上传递; false 没处理继续传递给父容器<br>
     **/
    boolean onCommonEvent(Message2 event);

    /**
     * <br>描述 : 发送事件到页面<br>
     **/
    void postEventToPage(Message2 event);

    /**
     * <br>描述 : 描述该参数所描述的组件.<br>
     *
     * @return 返回描述该组件的参数,用于重新创建,针对所有子类<br>
     **/
    ContainerInfo getInfo();

    /**
     * <br>描述 : 设置描述该组件的参数.<br>
     **/
    void setInfo(ContainerInfo info);

    /**
     * <br>描述 : 设置容器内的数据<br>
     **/
    void setRunningData(String aKey, Object aValue);

    /**
     * <br>描述 : 获取容器内获取指定的数据<br>
     **/
    Object getRunningData(String aKey);

    /**
     * <br>描述 : Fragment物理返回键的拦截<br>
     * <p>
     *
     * @return boolean ; true 拦截按下事件<br>
     * false,不拦截<br>
     * <p/>
     **/
    boolean onBackPressed();
}
