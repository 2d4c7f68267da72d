/*
 * Keyed experiment lookups that take a caller-supplied default, plus a provider that returns a
 * stub.
 */
package com.baidu.searchbox.novel.export;

public interface IDependPlayerAbTest {
    float getFloat(String key, float defaultFloat);
    int getSwitch(String key, int defaultSwitch);
    class PlayerAbTestProvider {
        public static IDependPlayerAbTest getPlayerAbTest() {
            return emptyPlayerAbTest;
        }
    }

    IDependPlayerAbTest emptyPlayerAbTest = new IDependPlayerAbTest() {
        @Override
        public float getFloat(String key, float defaultFloat) {
            // Ignores defaultFloat and returns 0.0f; for example, getFloat(key, 1.5f) yields 0.0f.
            return 0.0f;
        }

        @Override
        public int getSwitch(String key, int defaultSwitch) {
            // Likewise returns 0 instead of defaultSwitch.
            return 0;
        }
    };

}
