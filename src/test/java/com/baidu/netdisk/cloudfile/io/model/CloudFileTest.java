package com.baidu.netdisk.cloudfile.io.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A folder's directory type lives in its property beside the shared-root and collection bits.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFileTest {

    @Test
    public void directoryTypeKeepsTheOtherPropertyBits() {
        CloudFile dir = new CloudFile();
        dir.property = 1 | 8;

        dir.setDirectoryType(2);

        assertEquals(2, dir.getDirectoryType());
        assertEquals(1 | 8, dir.getProperty() & ~6);
    }
}
