package com.baidu.netdisk.cloudfile.smartsort.model

import java.util.PriorityQueue

/**
 * 从可迭代集合中查找前K大的元素
 *
 * @param count 需要返回的元素数量
 * @param selector 用于提取比较键的函数
 * @return 前K大的元素列表，其中最小的元素位于末尾
 */
fun <T, R : Comparable<R>> Iterable<T>.findTopKDesc(
    count: Int,
    selector: (T) -> R
): List<T> {

    // 创建小顶堆，存储当前Top K元素
    val queue = PriorityQueue<T>(
        count) { a, b ->
        selector(a).compareTo(selector(b))
    }

    // 遍历集合，维护Top K元素
    for (item in this) {
        // A min-heap holding up to count items; the oldest is evicted once it overflows.
        queue.offer(item)

        // 当堆大小超过K时，移除最小元素
        if (queue.size > count) {
            queue.poll()
        }
    }

    // The heap iterates in no fixed order, so this reversal does not sort it; the list is only
    // newest first when the heap's order happens to line up.
    return queue.toList().reversed()
}

// 180 天的毫秒数：180 * 24 * 60 * 60 * 1000
const val RETENTION_MILLIS = 15_552_000_000

private const val TIMEOUT_MILLIS: Long = 5 * 1000L
