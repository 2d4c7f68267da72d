package com.baidu.netdisk.filelist.domain

/** The names the list configurators give the synchronous and the asynchronous chains. */
typealias ChainedUseCase = ChainUseCase

typealias AsyncUseCases = AsyncChainUseCase
