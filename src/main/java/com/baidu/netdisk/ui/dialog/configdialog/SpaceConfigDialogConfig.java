/*
 * Parses a JSON dialog config with Gson, indexes each category's default item by category name and
 * preloads its images. All work happens in the constructor; getItem only reads the map afterwards.
 * Parse errors are logged and leave the object empty, so lookups then return null.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

import android.text.TextUtils;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

class SpaceConfigDialogConfig {
    
    /**
     * log tag
     */
    private final static String TAG = "SpaceConfigDialog";
    
    @SerializedName("space_dialog_config")
    private SpaceConfigData spaceDialogConfig;
    
    /**
     * Category name to default item; an entry added twice keeps the later item, as HashMap.put
     * overwrites.
     */
    private HashMap<String,ConfigDialogItem> configItems = new HashMap<String, ConfigDialogItem>();
    
    SpaceConfigDialogConfig(String data) {
        super();
        // Null or empty input skips parsing, leaving spaceDialogConfig null so getItem returns
        // null.
        if(!TextUtils.isEmpty(data)) {
            init(data);
        }
    }
    
    private void init(String data) {
        try {
            Gson gson = new Gson();
            // Gson fills a separate instance of this class; only its spaceDialogConfig is copied
            // over, and the map is built on this object.
            SpaceConfigDialogConfig config = gson.fromJson(data, this.getClass());
            if(config == null) {
                return;
            }
            spaceDialogConfig = config.spaceDialogConfig;
            if(spaceDialogConfig != null) {
                // A null config_data list throws NullPointerException here, which the catch below
                // logs; entries already stored stay in the map.
                for(ConfigDialogCategory type : spaceDialogConfig.configData){
            	  ConfigDialogItem item = type.defaultItem;
            	  // Categories without a default item are not stored, so getItem returns null for
            	  // them.
            	  if(item != null) {
            	      configItems.put(type.mCategory, item);
            	      String imaUrl = null;
            	      // Both the image URL and the button background are preloaded when non-empty;
            	      // imaUrl is reused for each.
            	      if(!TextUtils.isEmpty(item.imageUrl)) {
            	    	  imaUrl = item.imageUrl;
            	          // 预加载图片
                          ImageLoader.getInstance().preload(imaUrl, null);
                      }
            	      if(!TextUtils.isEmpty(item.buttonBackground)) {
            	    	  imaUrl = item.buttonBackground;
            	          // 预加载图片
                          ImageLoader.getInstance().preload(imaUrl, null);
                      }
            	    
            	  }
              }
            }
           
        } catch (JsonSyntaxException je) {
            KernelLog.d(TAG,"init.JsonSyntaxException.e:" + je.getMessage());
        } catch (JsonIOException e) {
            KernelLog.d(TAG,"init.IOException.e:" + e.getMessage());
        }  catch (NullPointerException e) {
            KernelLog.d(TAG,"init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.d(TAG,"init.JsonParseException.e:" + e.getMessage());
        } catch(IllegalArgumentException e) {
            KernelLog.d(TAG,"init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG,"配置项初始化错误", e);// 记录错误日志
            // Other exceptions are logged as warnings, and rethrown only when KernelLog.isDebug()
            // is true.
            if(KernelLog.isDebug()) {
                throw e;
            }
        } 
    }

    ConfigDialogItem getItem(String dialogType) {
        // Returns null for an empty type or an unparsed config; otherwise a map lookup, for
        // example "upload" gives that category's default item, or null if absent.
        if(TextUtils.isEmpty(dialogType) ||
                spaceDialogConfig == null) {
            return null;
        }
        return configItems.get(dialogType);
    }

}
