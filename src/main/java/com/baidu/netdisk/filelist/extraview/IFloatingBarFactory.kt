/*
 * A factory returns a view for a floating bar it handles, otherwise null.
 */
package com.baidu.netdisk.filelist.extraview

import androidx.fragment.app.Fragment

interface IFloatingBarFactory<MODEL> {

  fun createFloatingBar(floatingBar: FloatingBar<MODEL>, hostFragment: Fragment): IFloatingBarView<MODEL, FloatingBar<MODEL>>?
}
