/*
 * Keeps string settings in a Properties map backed by the file at mFilePath. The constructor
 * attempts the load, and every getter calls ensureLoaded first, falling back to the supplied
 * default while no load has succeeded and the map is still empty. Typed getters and setters
 * convert through strings. Puts change memory only; commit writes the whole map to the file,
 * replacing its earlier contents.
 */
package com.baidu.netdisk.transfer.transmitter.m3u8config;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * m3u8文件配置
 */
public class SmoothVideoConfig {
    private static final String TAG = "M3u8Config";
    /**
     * Properties is a Hashtable, so null keys and values throw; commit also locks this object
     * while writing.
     */
    protected Properties mProperties = new Properties();

    /**
     * Set only after load succeeds; ensureLoaded also reads the map size.
     */
    private boolean mLoaded;

    public String mFilePath;

    /**
     * Constructing the object can create the parent directories and an empty file as a side
     * effect.
     */
    public SmoothVideoConfig(String filePath) {
        mFilePath = filePath;
        ensureLoaded();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Returns defVal for a missing key as well as for a failed load.
     */
    public String getString(String key, String defVal) {
        if (ensureLoaded()) {
            return mProperties.getProperty(key, defVal);
        } else {
            return defVal;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Only "true", in any letter case, gives true; any other stored text gives false.
     */
    public boolean getBoolean(String key, boolean defVal) {
        return Boolean.parseBoolean(getString(key, String.valueOf(defVal)));
    }

    public int getInt(String key) {
        return getIntWithDefault(key, -1);
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-numeric stored text, and also for a
     * null defVal, which becomes "null".
     */
    public int getIntWithDefault(String key, Integer defVal) {
        return Integer.parseInt(getString(key, String.valueOf(defVal)));
    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    /**
     * A non-numeric stored value throws NumberFormatException rather than returning defVal.
     */
    public float getFloat(String key, float defVal) {
        return Float.parseFloat(getString(key, String.valueOf(defVal)));
    }

    public long getLong(String key, long defVal) {
        return Long.parseLong(getString(key, String.valueOf(defVal)));
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * A null value is dropped silently because Hashtable rejects null values. After a failed load,
     * the first put makes the map non-empty, so ensureLoaded stops retrying and a later commit
     * writes only the in-memory entries.
     */
    public void putString(String key, String value) {
        if (value == null) {
            return;
        }
        mProperties.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public void putInt(String key, Integer value) {
        putString(key, String.valueOf(value));
    }

    public void putFloat(String key, Float value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    /**
     * Does not call ensureLoaded, so it reads whatever is in memory right now. The null check
     * avoids the Hashtable NullPointerException.
     */
    public boolean containsKey(String key) {
        if (key == null) {
            return false;
        }
        return mProperties.containsKey(key);
    }

    /**
     * A null key throws NullPointerException, and there is no ensureLoaded call here.
     */
    public void remove(String key) {
        mProperties.remove(key);
    }

    /**
     * Errors are logged and swallowed, so the caller gets no sign that the write failed.
     */
    public void commit() {
        FileOutputStream fos = null;
        try {
            synchronized (mProperties) {
                fos = new FileOutputStream(mFilePath);
                mProperties.store(fos, "");
            }
        } catch (FileNotFoundException e) {
            Logger2.error(TAG, "", e);
        } catch (IOException e) {
            Logger2.error(TAG, "", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger2.error(TAG, "", e);
                }
            }
        }
    }

    protected boolean ensureLoaded() {
        // Until a load succeeds, an empty set means "not loaded", so a failed load is tried again
        // on the next access. If an IllegalArgumentException occurs partway through, the entries
        // read so far still count as loaded.
        if (!mLoaded && mProperties.size() == 0) {

            FileInputStream fis = null;
            try {
                // Makes sure the parent directory exists before the file is created.
                File path = new File(PathUtils.getFileDirectory(mFilePath));
                if (!path.exists()) {
                    path.mkdirs();
                }
                Logger2.verbose(TAG, "config path=" + mFilePath);
                File file = new File(mFilePath);
                if (!file.exists()) {
                    // Creating an empty file lets the FileInputStream open below succeed on the
                    // first run.
                    file.createNewFile();
                }

                fis = new FileInputStream(file);
                mProperties.load(fis);
                mLoaded = true;
                return true;
            } catch (FileNotFoundException e) {
                Logger2.error(TAG, "", e);
            } catch (IOException e) {
                Logger2.error(TAG, "", e);
            } catch (IllegalArgumentException e) {
                Logger2.error(TAG, "", e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Logger2.error(TAG, "", e);
                    }
                }
            }
            return false;
        }
        // Reached once a load has succeeded, or while the map holds entries.
        return true;
    }

}
