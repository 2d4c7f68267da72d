package com.baidu.vast;

import android.media.MediaCodecInfo;
import android.text.TextUtils;

import com.baidu.vast.utils.VastLog;

import java.util.Locale;

/**
 * A decoder that can take a MIME type, ranked for the codec selection: hardware decoders first,
 * Google's software decoders next, others last.
 */
public class CodecInfo {
    private static final String TAG = "CodecInfo";

    public MediaCodecInfo mCodecInfo;
    public int mRank;

    /**
     * Null for a codec without a name.
     */
    public static CodecInfo setupCandidate(MediaCodecInfo codecInfo, String mimeType) {
        if (codecInfo == null) {
            return null;
        }
        String name = codecInfo.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        name = name.toLowerCase(Locale.US);
        CodecInfo candidate = new CodecInfo();
        candidate.mCodecInfo = codecInfo;
        if (name.startsWith("omx.google.") || name.startsWith("c2.android.")) {
            candidate.mRank = 200;
        } else if (name.startsWith("omx.") || name.startsWith("c2.")) {
            candidate.mRank = 800;
        } else {
            candidate.mRank = 100;
        }
        return candidate;
    }

    public void dumpProfileLevels(String mimeType) {
        try {
            MediaCodecInfo.CodecCapabilities caps = mCodecInfo.getCapabilitiesForType(mimeType);
            for (MediaCodecInfo.CodecProfileLevel level : caps.profileLevels) {
                VastLog.i(TAG, String.format(Locale.US, "%s profile %d level %d", mCodecInfo.getName(), level.profile, level.level));
            }
        } catch (IllegalArgumentException e) {
            VastLog.w(TAG, "no capabilities for " + mimeType);
        }
    }
}
