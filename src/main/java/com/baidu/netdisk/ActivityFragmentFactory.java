package com.baidu.netdisk;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The fragment factory of a {@link BaseActivity}: each instantiator the activity adds is asked in
 * turn with the fragment's class name; the first fragment one returns is used, and a name none of
 * them answers is built the default way.
 */
public class ActivityFragmentFactory extends FragmentFactory {
    private final FragmentActivity mActivity;
    private final List<Function2<? super String, ? super FragmentActivity, ? extends Fragment>> mInstantiators =
            new ArrayList<>();

    public ActivityFragmentFactory(FragmentActivity activity) {
        mActivity = activity;
    }

    public void addFragmentInstantiator(Function2<? super String, ? super FragmentActivity, ? extends Fragment> function) {
        mInstantiators.add(function);
    }

    @NonNull
    @Override
    public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
        for (Function2<? super String, ? super FragmentActivity, ? extends Fragment> instantiator : mInstantiators) {
            Fragment fragment = instantiator.invoke(className, mActivity);
            if (fragment != null) {
                return fragment;
            }
        }
        return super.instantiate(classLoader, className);
    }
}
