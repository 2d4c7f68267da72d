package com.baidu.netdisk.media.speedup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The audio player's speed store gives back the speed it saved. */
@RunWith(RobolectricTestRunner.class)
public class VipSpeedUpStrategyTest {

    /** A custom speed of 1.75 is saved as 1.75, so it loads back as that custom speed. */
    @Test
    public void aCustomSpeedLoadsBackAsPicked() {
        SpeedUpRate custom = SpeedUpRate.CUSTOM;
        SpeedUpSettings.INSTANCE.setCustomSpeed(1.75f);
        try {
            new VipSpeedUpStrategy().saveSpeed(custom);

            assertEquals(1.75f, new VipSpeedUpStrategy().loadSpeed().getSpeed(), 0f);
        } finally {
            SpeedUpSettings.INSTANCE.setCustomSpeed(SpeedUpSettings.SPEED_NORMAL);
        }
    }
}
