/*
 * Plays [min, max) in random order by walking a shuffled table of positions. currentIndex is a
 * slot in that table, and next and previous return the position stored in that slot. The table is
 * rebuilt on every setRange and whenever next or previous wraps, so each pass uses a new order.
 * Items mix only within their own chunk of SHUFFLE_CHUNK_SIZE slots.
 */
package com.baidu.netdisk.audio.helper;

/**
 * Description : 随机乱序播放顺序.
 */
public class ShufflePlayOrder extends AbstractPlayOrder {

    /**
     * 每次shuffle的元素个数
     */
    private static final int SHUFFLE_CHUNK_SIZE = 1000;

    /**
     * 打乱后的播放位置表
     */
    private int[] shuffledIndexes;

    /**
     * 设置范围
     *
     * @param start 起始位置
     * @param end   结束位置
     */
    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);
        reshuffle();
    }

    /**
     * 重新生成乱序表
     */
    private void reshuffle() {
        int chunkCount;
        // One slot per position from 0 to max-1, starting out as the identity.
        shuffledIndexes = new int[max];
        // init
        for (int i = 0; i < shuffledIndexes.length; i++) {
            shuffledIndexes[i] = i;
        }
        // shuffle each chunk
        if (max > SHUFFLE_CHUNK_SIZE) {
            // The chunk count rounds up; e.g. max 2500 gives 3 chunks.
            chunkCount = max / SHUFFLE_CHUNK_SIZE;
            if (max % SHUFFLE_CHUNK_SIZE > 0) {
                chunkCount++;
            }
        } else {
            chunkCount = 1;
        }

        int chunk = 0;
        while (chunk < chunkCount) {
            int chunkEnd = chunk + 1;
            // Each chunk begins one past its multiple of the chunk size plus min, and the last end
            // is capped at max. For example, with min 0 and max 5 only slots 1 to 4 are shuffled,
            // and slot 0 keeps position 0.
            int end = chunkEnd * SHUFFLE_CHUNK_SIZE + 1 + min;
            if (end >= max) {
                end = max;
            }
            int start = chunk * SHUFFLE_CHUNK_SIZE + 1 + min;
            shuffleRange(shuffledIndexes, start, end);
            chunk = chunkEnd;
        }
    }

    /**
     * 处理随机范围
     *
     * @param indexes 需要打乱的数组
     * @param start   起始位置
     * @param end     结束位置
     */
    private void shuffleRange(int[] indexes, int start, int end) {
        if (indexes == null) {
            return;
        }
        for (int i = start; i < end - 1; i++) {
            // Swaps slot i with a random slot in [start, end). The add/subtract swap needs i !=
            // swap, because a self-swap would zero the value.
            int swap = (int) (Math.random() * (end - start)) + start;
            if (i != swap) {
                indexes[i] += indexes[swap];
                indexes[swap] = indexes[i] - indexes[swap];
                indexes[i] -= indexes[swap];
            }
        }

    }

    /**
     * 获取下一首
     *
     * @return 下一首播放位置
     */
    @Override
    public int next() {
        resetPeek();
        if (currentIndex + 1 >= max) {
            currentIndex = min;
            reshuffle();
        } else {
            currentIndex++;
        }
        // Returns the list position held in the slot, not the slot itself.
        return shuffledIndexes[currentIndex];
    }

    /**
     * 获取前一首
     *
     * @return 前一首播放位置
     */
    @Override
    public int previous() {
        resetPeek();
        if (currentIndex - 1 < min) {
            currentIndex = max - 1;
            reshuffle();
        } else {
            currentIndex--;
        }

        return shuffledIndexes[currentIndex];
    }

    /**
     * 设置当前位置
     *
     * @param position 指定位置
     */
    @Override
    public void setCurrentIndex(int position) {
        resetPeek();
        // If position is not in the table, currentIndex keeps its old slot.
        for (int i = 0; i < shuffledIndexes.length; i++) {
            if (shuffledIndexes[i] == position) {
                currentIndex = i;
                break;
            }
        }

    }

    /**
     * 预获取下一首，到列表末尾时返回-1
     *
     * @return 下一首播放位置
     */
    @Override
    public int peekNext() {
        if (lastPeekIndex < 0) {
            lastPeekIndex = currentIndex;
        }
        // Look-ahead stops at the end of the table and returns -1 instead of wrapping.
        if (lastPeekIndex + 1 >= max) {
            lastPeekIndex = -1;
            return -1;
        } else {
            lastPeekIndex++;
        }
        return shuffledIndexes[lastPeekIndex];
    }

}
