/*
 * Builds view models that share one CloudImageRepository: whatever class the provider asks for,
 * create returns an AlbumOperationViewModel with an unchecked cast to T.
 */
package com.baidu.netdisk.cloudimage.operation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.cloudimage.operation.viewmodel.repository.CloudImageRepository

class RepositoryViewModelFactory(val repository: CloudImageRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AlbumOperationViewModel(repository) as T
    }
}
