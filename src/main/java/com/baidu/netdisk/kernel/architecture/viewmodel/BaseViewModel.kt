package com.baidu.netdisk.kernel.architecture.viewmodel

import androidx.lifecycle.ViewModel

/**
 * base view model
 */
abstract class BaseViewModel : ViewModel()
