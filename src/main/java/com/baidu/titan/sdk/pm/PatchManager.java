package com.baidu.titan.sdk.pm;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.titan.sdk.initer.TitanIniter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Installs hot-fix patches: a patch file is copied into the app's patch folder, where
 * LoaderManager finds it.
 */
public class PatchManager {

    /** Hears how an install ended: 0 installed, 1 already installed, -1 the patch can't be read. */
    public interface PatchInstallObserver {
        void onPatchInstalled(int result, Bundle extras);
    }

    private static final PatchManager INSTANCE = new PatchManager();

    public static PatchManager getInstance() {
        return INSTANCE;
    }

    /** The installed patch. */
    public static File getPatchFile() {
        return new File(TitanIniter.getAppContext().getDir("titan", Context.MODE_PRIVATE), "patch.apk");
    }

    public void installPatch(Uri patch, Bundle options, PatchInstallObserver observer) {
        int result;
        try {
            byte[] bytes = read(new File(patch.getPath()));
            File installed = getPatchFile();
            if (installed.exists() && Arrays.equals(bytes, read(installed))) {
                result = 1;
            } else {
                try (OutputStream out = new FileOutputStream(installed)) {
                    out.write(bytes);
                } catch (IOException e) {
                    installed.delete();
                    throw e;
                }
                result = 0;
            }
        } catch (IOException e) {
            result = -1;
        }
        if (observer != null) {
            observer.onPatchInstalled(result, null);
        }
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int done = 0;
            for (int n; done < bytes.length && (n = in.read(bytes, done, bytes.length - done)) > 0; ) {
                done += n;
            }
            return bytes;
        }
    }
}
