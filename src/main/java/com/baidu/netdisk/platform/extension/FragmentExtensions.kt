/*
 * Extension helpers for Android activities and fragments. They start activities from a reified
 * class with optional Bundle extras, run single-operation fragment transactions, show dialog
 * fragments by tag, and fetch activity-scoped ViewModels. Every transaction helper commits through
 * the fragment-ktx transaction block with allowStateLoss set, so each call is a separate commit.
 * Reified type parameters let callers write startActivity<SomeActivity>() instead of passing a
 * Class object.
 */
package com.baidu.netdisk.platform.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.transaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/**
 * The intent parameter lets a caller supply a prepared Intent, which still gets the extras from
 * data added. The default empty Bundle adds no extras.
 */
inline fun <reified T : Any> Activity.startActivityWithData(data: Bundle = Bundle.EMPTY,
                                                            intent: Intent = Intent(this, T::class.java)) {
    startActivity(intent.putExtras(data))
}


inline fun <reified T : Any> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Any> Fragment.startActivityFromFragment(data: Bundle = Bundle.EMPTY) {
    startActivity(Intent(context, T::class.java).putExtras(data))
}


fun FragmentActivity.findFragmentByTag(tag: String): Fragment? {
    return supportFragmentManager.findFragmentByTag(tag)
}

fun FragmentActivity.addFragment(fragment: Fragment, @IdRes containerId: Int) {
    // With allowStateLoss the commit goes ahead even after the activity has saved its state, and
    // the change can be lost if that state is restored.
    supportFragmentManager.transaction(allowStateLoss = true) {
        add(containerId, fragment)
    }
}

fun FragmentActivity.addFragment(fragment: Fragment, @IdRes containerId: Int, tag: String) {
    supportFragmentManager.transaction(allowStateLoss = true) {
        add(containerId, fragment, tag)
    }
}

fun FragmentActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int) {
    supportFragmentManager.transaction(allowStateLoss = true) {
        replace(containerId, fragment)
    }
}

fun FragmentActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int, tag: String) {
    supportFragmentManager.transaction(allowStateLoss = true) {
        replace(containerId, fragment, tag)
    }
}

fun FragmentActivity.removeFragment(fragment: Fragment) {
    supportFragmentManager.transaction(allowStateLoss = true) {
        remove(fragment)
    }
}

fun FragmentActivity.showFragment(fragment: Fragment) {
    supportFragmentManager.transaction(allowStateLoss = true) {
        show(fragment)
    }
}

fun FragmentActivity.hideFragment(fragment: Fragment) {
    supportFragmentManager.transaction(allowStateLoss = true) {
        hide(fragment)
    }
}

fun FragmentActivity.showDialogFragment(fragment: DialogFragment, tag: String) {
    // Any fragment already under this tag is removed in its own commit first, so repeated calls do
    // not stack duplicate dialogs.
    supportFragmentManager.findFragmentByTag(tag)?.run { removeFragment(this) }
    fragment.show(supportFragmentManager, tag)
}

/**
 * Scoped to the activity, so the same instance of T comes back for every call until the activity
 * finishes, configuration changes included.
 */
inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T {
    return ViewModelProviders.of(this).get(T::class.java)
}

/**
 * The factory is consulted only when no VM instance exists yet for this activity.
 */
inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(provider: ViewModelProvider.Factory): VM {
    return ViewModelProviders.of(this, provider).get(VM::class.java)
}

/**
 * Uses the child manager, so the added fragment lives within this fragment's lifecycle rather than
 * the activity's.
 */
fun Fragment.addChildFragment(fragment: Fragment, @IdRes containerId: Int) {
    childFragmentManager.transaction(allowStateLoss = true) {
        add(containerId, fragment)
    }
}
