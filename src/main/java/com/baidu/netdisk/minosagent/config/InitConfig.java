/*
 * Builds the setup section that gives the agent its root directory and file name, and separately
 * derives a four-byte device fingerprint. build emits {"root":"<files dir>/","name":"<newName>"}.
 * getDeviceDigest returns an empty array in debug mode and four MD5 bytes of the device cuid
 * otherwise. It returns null when hashing fails.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.album.DeviceInfoUtils;

import java.security.MessageDigest;

/**
 * 初始化Minos环境
 */
public class InitConfig extends BaseConfig implements IConfigGenerator {

    private static final String TAG = "MinosInitConfig";
    private static final String rootKey = "root";

    private static final String nameKey = "name";

    InitConfig(Context context, ConfigMinosUpload minosUpload) {
        super(context, minosUpload);
    }

    @Override
    public String generate(Object config) {
        AgentSettings settings = (AgentSettings) config;
        return build(settings);
    }

    /**
     * Minos的根目录为应用的Files目录
     */
    public String build(AgentSettings settings) {
        // The trailing slash is appended here because getAbsolutePath does not add one.
        addStringField(rootKey, mContext.getFilesDir().getAbsolutePath() + "/", false);
        addStringField(nameKey, settings.newName, true);
        return json.toString();
    }

    /**
     * 取得设备uid信息，取MD5值的前四位
     *
     * @return 正常返回前四位的MD5值，debug模式返回空数组，异常返回null
     */
    public byte[] getDeviceDigest() {
        if (KernelLog.isDebug()) {
            return new byte[0];
        }

        String personUid = DeviceInfoUtils.getCuid(mContext);
        try {
            byte[] content = personUid.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(content);
            byte[] digest = messageDigest.digest();
            // MD5 yields 16 bytes; only digest[0] through digest[3] are kept.
            byte[] digestPart = new byte[4];
            for (int i = 0; i < 4; i++) {
                digestPart[i] = digest[i];
            }
            return digestPart;
        } catch (Exception e) {
            KernelLog.d(TAG, "", e);
        }
        return null;
    }
}
