package com.baidu.netdisk.filelist.selectionfunction.conditions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The file list offers download for a selection unless it is empty or a single PanD document.
 */
@RunWith(RobolectricTestRunner.class)
public class NotPandFunctionTest {

    private static CloudFile file(String name) {
        CloudFile file = new CloudFile();
        file.filename = name;
        return file;
    }

    @Test
    public void downloadIsOfferedUnlessTheSelectionIsEmptyOrOnePandFile() {
        NotPandFunction rule = new NotPandFunction();
        CloudFile dir = new CloudFile();

        assertFalse(rule.validate(Collections.<CloudFile>emptyList(), dir));
        assertFalse(rule.validate(Collections.singletonList(file("notes.pand")), dir));
        assertTrue(rule.validate(Collections.singletonList(file("notes.txt")), dir));
        assertTrue(rule.validate(Arrays.asList(file("notes.pand"), file("notes.txt")), dir));
    }
}
