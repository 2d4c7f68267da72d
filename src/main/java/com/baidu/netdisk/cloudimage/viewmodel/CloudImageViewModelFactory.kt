/*
 * Lets ViewModelProvider build CloudImageViewModel with its repository argument, which a
 * no-argument factory cannot supply. Any other requested class falls back to the superclass's
 * default creation.
 */
package com.baidu.netdisk.cloudimage.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.cloudimage.viewmodel.repository.CloudImageRepository

class CloudImageViewModelFactory(
    val repository: CloudImageRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CloudImageViewModel::class.java)) {
            // If the unchecked cast yields null, creation falls back to the superclass.
            return CloudImageViewModel(repository) as? T
                ?: super.create(modelClass)
        }
        return super.create(modelClass)
    }
}
