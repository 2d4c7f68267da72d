/*
 * Base upload strategy with no-op defaults: onUpload and onInit do nothing and isUploadAllowed
 * always returns true. It holds an enabled flag, a retry flag and an optional listener for
 * per-event success or failure callbacks, none of which this class reads.
 */
package com.baidu.searchbox.logsystem.basic.upload;

import android.content.Context;

import com.baidu.searchbox.logsystem.logsys.LogEvent;
import com.baidu.searchbox.logsystem.logsys.SnapshotFile;

import java.util.List;
import java.util.Set;

public abstract class BaseUploaderStrategy implements UploadInterface {
    protected boolean mEnabled             = true;
    protected boolean mRetryable           = true;
    /**
     * Stays null with the no-argument or two-argument constructor, so code that reads it must
     * handle null.
     */
    protected UploadListener mListener = null;
    
    public interface UploadListener {
        public void onSuccess(LogEvent logEvent);
        public void onFailure(LogEvent logEvent);
    }
    
    /**
     * Keeps the field defaults of true, true and null.
     */
    public BaseUploaderStrategy() {
        
    }
    
    public BaseUploaderStrategy(boolean enabled, boolean retryable, UploadListener listener) {
        mEnabled   = enabled;
        mRetryable = retryable;
        mListener  = listener;
    }
    
    public BaseUploaderStrategy(boolean enabled, boolean retryable) {
        this(enabled, retryable, null);
    }

    @Override
    public void onUpload(Context applicationContext, LogEvent eventLog, 
            List<SnapshotFile> retainedSnapshots, Set<SnapshotFile> success, List<SnapshotFile> failure) {
        
    }
    
    public boolean isUploadAllowed() {
        return true;
    }
    
    @Override
    public void onInit(Context applicationContext) {
        return ;
    }
}
