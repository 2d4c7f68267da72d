/*
 * Stores text files under the app's private data directory, optionally passing bytes through
 * GeneCodec on write and read. StorageDir objects form a tree of named folders whose paths are
 * resolved lazily from their parent chain and then cached. Their writeText and readText go through
 * the static writeFile and readFile helpers with UTF-8. isolate rebuilds a node's name chain under
 * another root as a fixed-path node.
 */
package com.baidu.helios.common.storage;

import android.content.Context;

import com.baidu.helios.common.codec.IoUtils;
import com.baidu.helios.common.gene.GeneCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileStore {
    private static final String TAG = "Helios";

    private static final String DIR_NAME = ".helios";

    private static final boolean DEBUG = false;
    private static final boolean CACHE_ENABLED = true;

    private StorageDir defaultDir;

    private Context mContext;

    public FileStore(Context context) {
        mContext = context;
        // The mkdirs result is ignored, so a failure shows up later as a false write or an empty
        // read.
        getHeliosDir().mkdirs();
    }

    public File getDataDir() {
        return new File(mContext.getApplicationInfo().dataDir);
    }

    private File getHeliosDir() {
        return new File(getDataDir(), DIR_NAME);
    }

    /**
     * Synchronized so concurrent callers share one root node, which resolves to the .helios folder
     * the constructor creates.
     */
    public synchronized StorageDir getDefaultDir() {
        if (defaultDir == null) {
            defaultDir = new StorageDir(DIR_NAME, null);
        }
        return defaultDir;
    }

    public static void ensureDir(File dir) {
        dir.mkdirs();
    }

    public static boolean writeFile(File dir, String name, String text, String charset,
        boolean enableGene) {
        ensureDir(dir);

        File file = new File(dir, name);
        FileOutputStream outStream = null;

        try {
            // Opening the stream truncates any existing file, so the new text fully replaces the
            // old content.
            outStream = new FileOutputStream(file);
            // Encoded bytes are written, so readFile needs the same enableGene flag to recover the
            // text.
            if (enableGene) {
                outStream.write(new GeneCodec().encode(text.getBytes(charset)));
            } else {
                outStream.write(text.getBytes(charset));
            }
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.close(outStream);
        }

        return true;
    }

    public static String readFile(File dir, String name, String charset, boolean enableGene) {
        // Reading creates the directory as a side effect.
        ensureDir(dir);
        File file = new File(dir, name);
        FileInputStream inStream = null;
        ByteArrayOutputStream byteBufferStream = null;

        try {
            byteBufferStream = new ByteArrayOutputStream();

            inStream = new FileInputStream(file);

            byte[] buffer = new byte[8192];
            int readLength = 0;
            while ((readLength = inStream.read(buffer)) > 0) {
                byteBufferStream.write(buffer, 0, readLength);
            }
            byte[] bytes = enableGene ? new GeneCodec().decode(byteBufferStream.toByteArray())
                : byteBufferStream.toByteArray();
            return new String(bytes, charset);
        } catch (Exception e) {
            // any read or decode failure yields an empty result
        } finally {
            IoUtils.close(inStream);
            IoUtils.close(byteBufferStream);
        }

        // Reached only after an exception, so a missing or unreadable file reads as "", just like
        // an empty one.
        return "";
    }

    /**
     * A folder node: either a named child resolved through its parent, or an isolated node bound
     * to a fixed File with no parent.
     */
    public final class StorageDir {
        private String name;

        private StorageDir parent;

        private File dir;

        private boolean isolated = false;

        StorageDir(File dir) {
            isolated = true;
            this.dir = dir;
            this.name = dir.getName();
        }

        StorageDir(String name, StorageDir parent) {
            this.name = name;
            this.parent = parent;
            this.isolated = false;
        }

        public void ensureDirectory() {
            resolveDir().mkdirs();
        }

        public File resolveDir() {
            // Cached after the first call, so the path of a node never changes afterwards.
            if (dir != null) {
                return dir;
            }

            if (parent == null) {
                // A root node sits directly in the data dir, e.g. the default node becomes
                // dataDir/.helios.
                dir = new File(getDataDir(), name);
            } else {
                dir = new File(parent.resolveDir(), name);
            }

            return dir;
        }

        public String getName() {
            return name;
        }

        public StorageDir child(String name) {
            return new StorageDir(name, this);
        }

        public File getFile(String name) {
            return new File(resolveDir(), name);
        }

        public StorageDir getParent() {
            return parent;
        }

        public boolean writeText(String fileName, String text, boolean enableGene) {
            return writeFile(resolveDir(), fileName, text, "UTF-8", enableGene);
        }

        public String readText(String fileName, boolean enableGene) {
            return readFile(resolveDir(), fileName, "UTF-8", enableGene);
        }

        public StorageDir isolate(File rootDir) {
            if (isolated) {
                throw new IllegalStateException("isolate session is not support");
            }

            List<String> pathNames = new ArrayList<String>();
            StorageDir current = this;
            // Collects names from this node up to the root, e.g. .helios, then child a, then child
            // b gives [b, a, .helios].
            do {
                pathNames.add(current.getName());
                current = current.getParent();
            } while (current != null);

            int length = pathNames.size();

            File targetDir = rootDir;
            // Walking the list backwards rebuilds the path top-down: rootDir/.helios/a/b.
            for (int i = length - 1; i >= 0; i--) {
                targetDir = new File(targetDir, pathNames.get(i));
            }

            // The result is isolated, so its path is fixed and isolating it again throws.
            return new StorageDir(targetDir);
        }
    }
}
