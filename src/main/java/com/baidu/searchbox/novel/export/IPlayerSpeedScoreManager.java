/*
 * Reports a current and a maximum speed score, and the provider's stub returns -1f for both.
 */
package com.baidu.searchbox.novel.export;

public interface IPlayerSpeedScoreManager {
    float getSpeedScore();
    float getMaxSpeedScore();
    class PlayerSpeedScoreManagerProvider {
        public static IPlayerSpeedScoreManager getSpeedScoreManager() {
            return emptySpeedScoreManager;
        }
    }
    IPlayerSpeedScoreManager emptySpeedScoreManager = new IPlayerSpeedScoreManager() {
        @Override
        public float getSpeedScore() {
            // Because both values are -1f, a ratio of current to maximum computes to 1.
            return -1f;
        }

        @Override
        public float getMaxSpeedScore() {
            return -1f;
        }
    };
}
