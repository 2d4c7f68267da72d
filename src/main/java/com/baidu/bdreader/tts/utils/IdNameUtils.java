/*
 * Maps the TTS speaker ids "0", "3", "4" and "5" to display names, list positions, model download
 * sizes and model ids, and picks the online speaker from stored preferences. Each lookup parses
 * the id the same way and falls through to a default for any other value. Adding a speaker
 * therefore means extending every switch and the name map together.
 */
package com.baidu.bdreader.tts.utils;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.util.ResUtils;
import com.baidu.bdreader.tts.entity.ListenListItemInfo;
import com.baidu.bdreader.utils.StringUtils;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提供合成器模型ID与名称对应
 */
public final class IdNameUtils {
    private IdNameUtils(){
        
    }
    /** 默认存储的key值 */
    private static final String SP_KEY_ONLINE_SPEAK = "online_speak";
    /** 1为男声，其余为女声 */
    private static final String SP_KEY_SPEAKER_SEX = "speak_sex";
    /**
     * Id-to-display-name table, filled lazily and only once by init under the class lock.
     */
    private static Map<String, String> sMap;
    
    private static void init(){
        // The outer test skips locking once the table is filled. The inner test stops a thread
        // that was waiting on the lock from building the table a second time.
        if(sMap == null){
            synchronized (IdNameUtils.class) {
                if(sMap == null){
                    sMap = new HashMap<String, String>(4);
                    sMap.put("0", ResUtils.getString(R.string.sweet_female_voice));
                    sMap.put("3", ResUtils.getString(R.string.emotion_male_voice)); // 情感男声
                    sMap.put("5", ResUtils.getString(R.string.city_female_voice));
                    sMap.put("4", ResUtils.getString(R.string.child_female_voice));
                }
            }
        }
    }
    
    /**
     * Gives the speaker's list position: "3" comes first (0), then "0" (1), "5" (2) and "4" (3).
     * Any other id gets Integer.MAX_VALUE, so it sorts after every known speaker.
     */
    public static int getSortNum(String name){
        int speaker = StringUtils.str2Int(name, 0);
        switch (speaker) {
            case 0:
                return 1;
            case 3:// 情感男声
                return 0;
            case 4:
                return 3;
            case 5:
                return 2;
            default:
                return Integer.MAX_VALUE;
        }
    }
    
    /**
     * 获取模型大小
     */
    public static String getSize(String name){
        // Fallback size for ids outside the switch; for example "4" yields "2789212", while "7"
        // yields this value.
        String modelSize = "995138";
        int speaker = StringUtils.str2Int(name, 0);
        switch (speaker) {
            case 0:
                modelSize = "4120903";
                break;
            case 3:// 情感男声
                modelSize = "4173332";
                break;
            case 4:
                modelSize = "2789212";
                break;
            case 5:
                modelSize = "4771020";
                break;
            default:
                break;
        }
        return modelSize;
    }
    
    /**
     * 获取模型ID
     */
    public static String getModelId(String name){
        // Unknown ids share model id "1" with speaker "0".
        String modelId = "1";
        int speaker = StringUtils.str2Int(name, 0);
        switch (speaker) {
            case 0:
                modelId = "1";
                break;
            case 3:// 情感男声
                modelId = "6";
                break;
            case 4:
                modelId = "13";
                break;
            case 5:
                modelId = "14";
                break;
            default:
                break;
        }
        return modelId;
    }
    
    /**
     * 下载声音排序
     */
    public static List<ListenListItemInfo> sort(List<ListenListItemInfo> list){
        // A null list is returned unchanged. Otherwise the list is sorted in place by its items'
        // natural ordering, and the same list is returned.
        if(list == null)
            return list;
        Collections.sort(list);
        return list;
        
    }
    
    /**
     * 获取在线TTS的说话人
     */
    public static String getSpeakOnlineId(){
    	// A stored sex value takes priority: 1 gives speaker "3", and 0 or any other non-negative
    	// value gives "0". The -1 default means no value is stored, so the saved speaker id is
    	// used instead, itself defaulting to "3".
    	int sex = BDReaderPreferenceHelper.getInstance().getInt(SP_KEY_SPEAKER_SEX, -1);
    	String modelId = "3";
		if (sex >= 0) {
			switch (sex) {
			case 1:
				modelId = "3";
				break;
			case 0:
			default:
				modelId = "0";
				break;
			}
		} else {
			modelId = BDReaderPreferenceHelper.getInstance().getString(SP_KEY_ONLINE_SPEAK,"3");
		}
        
        return modelId;
    }
}
