/*
 * Builds JSON payloads describing a previewed image and hands them to two statistics channels.
 * reportFileDetail sends the JSON StatsManager event "image_preview_with_file_detail", and
 * reportImageView sends a UBC event. Both read from a PreviewBean and prefer its TimelineDay image
 * info; reportFileDetail falls back to CloudFile fields when that info is missing. Both catch
 * their own exceptions, so JSON failures never reach the caller.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.TimelineDay;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.stats.StatsManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImagePreviewStatistics {

    /**
     * 上报图片预览页面显示的各种参数:<br>
     * 文件参数: 1. 文件大小 字段名: size <br>
     * 宽度 字段名:width <br>
     * 高度 字段名:height <br>
     * 文件类型 字段名:suffix <br>
     * 2. 人物 字段名:relations <br>
     * 3. 物体 字段名:things <br>
     * 4. 上传时间 字段名:upload_time <br>
     * 5. 拍摄地点 字段名:city <br>
     * 6.来源 字段名:preview_from <br>
     * 
     * @param bean 预览Bean
     * @param preivewFrom 来源
     */
    public static void reportFileDetail(PreviewBean bean, String preivewFrom) {

        try {
            JSONObject jsObj = new JSONObject();

            // preview_from is written before the null check, so even a null bean still yields an
            // event carrying the source.
            if (null != preivewFrom) {
                jsObj.put("preview_from", preivewFrom);
            }
            if (null == bean) {
                StatsManager.getInstance().getStats(StatisticsType.JSON).addEvent("image_preview_with_file_detail", jsObj.toString());
                return;
            }

            TimelineDay imageInfo = bean.getImageInfo();

            // Image info takes precedence and its values are written as is, even zero. The
            // CloudFile branch below keeps only positive size, width and height.
            if (null != imageInfo) {
                // 文件参数
                jsObj.put("city", imageInfo.mCity);
                jsObj.put("size", imageInfo.mSize);
                jsObj.put("width", imageInfo.mWidth);
                jsObj.put("height", imageInfo.mHeight);

                if (null != imageInfo.mPath) {
                    // The suffix keeps its dot and starts at the last dot anywhere in the path,
                    // e.g. "/p/a.b/photo.jpg" gives ".jpg" and "/p/a.b/photo" gives ".b/photo".
                    int index = imageInfo.mPath.lastIndexOf(".");

                    if (-1 != index) {
                        jsObj.put("suffix", imageInfo.mPath.substring(index));
                    }
                }

                List<ImageTag> tags = imageInfo.tags;

                if (null != tags) {
                    JSONArray array = new JSONArray();

                    // Tags without a name and persons without a relation are skipped. A present
                    // list that ends up empty still writes an empty array.
                    for (ImageTag tag : tags) {

                        if (null != tag.tagName) {
                            array.put(tag.tagName);
                        }
                    }

                    jsObj.put("things", array);
                }

                List<ImagePerson> persons = imageInfo.persons;

                if (null != persons) {
                    JSONArray array = new JSONArray();

                    for (ImagePerson person : persons) {

                        if (null != person.relation) {
                            array.put(person.relation);
                        }
                    }

                    jsObj.put("relations", array);
                }

                CloudFile file = bean.getFile();

                if (null != file) {
                    jsObj.put("upload_time", file.serverCTime);// 上传时间

                }
                Logger2.d("preview_statistic_json", jsObj.toString());
            } else {
                CloudFile file = bean.getFile();

                if (null != file) {
                    long sizeTemp = file.size;

                    // Zero or negative values are left out, so the event has no size, width or
                    // height key rather than a zero.
                    if (sizeTemp > 0) {
                        jsObj.put("size", sizeTemp);

                    }
                    int sizeWidth = file.mImageWidth;

                    if (sizeWidth > 0) {
                        jsObj.put("width", sizeWidth);

                    }

                    int sizeHeight = file.mImageHeight;

                    if (sizeHeight > 0) {
                        jsObj.put("height", sizeHeight);

                    }

                    jsObj.put("upload_time", file.serverCTime);// 上传时间

                    if (null != file.path) {
                        int index = file.path.lastIndexOf(".");

                        if (-1 != index) {
                            jsObj.put("suffix", file.path.substring(index));
                        }
                    }
                }
            }
            // Sent only when every put succeeded. An exception inside the try skips this call and
            // only logs its message.
            StatsManager.getInstance().getStats(StatisticsType.JSON).addEvent("image_preview_with_file_detail", jsObj.toString());
        } catch (Exception e) {
            Logger2.d("preview_statistic", e.getMessage());
        }
    }

    /**
     * Does nothing when either argument is null. Otherwise the UBC event is sent from the finally
     * block, so a JSON failure still reports whatever fields were put before it.
     */
    public static void reportImageView(final PreviewBean previewBean, final Activity activity) {

        if (null == activity || null == previewBean) {
            return;
        }

        JSONObject object = new JSONObject();

        try {
            if (previewBean.getFile() != null) {
                object.put("fs_id", previewBean.getFile().getFileId());
            }

            // image_ext is taken from the bean's file name without the dot, unlike the suffix in
            // reportFileDetail, which keeps it.
            object.put("image_ext", FileUtils2.getExtensionWithoutDot(previewBean.getFileName()));

            TimelineDay imageInfo = previewBean.getImageInfo();

            if (imageInfo != null) {

                // Height comes first, e.g. a height of 3000 and a width of 4000 give "3000*4000".
                object.put("image_res", imageInfo.mHeight + "*" + imageInfo.mWidth);
                String locale = "";
                // isOversea is false only when the country is non-empty and equals the app's
                // default-country string. An empty or missing country counts as oversea and
                // selects the country-province-city form.
                boolean isOversea = !TextUtils.isEmpty(imageInfo.mCountry)
                        && activity.getResources().getString(R.string.location_default_country).equals(imageInfo.mCountry) ? false
                        : true;

                if (!isOversea) {
                    // Domestic locations use city, district and street, e.g. "A", "" and "C" join
                    // to "AC" with no separator.
                    locale = concat(imageInfo.mCity, imageInfo.mDistrict, imageInfo.mStreet);
                } else {
                    locale = concat(imageInfo.mCountry, imageInfo.mProvince, imageInfo.mCity);
                }

                if (!TextUtils.isEmpty(locale)) {
                    object.put("image_locale", locale);
                }

                List<ImageTag> tag_list = imageInfo.tags;

                if (tag_list != null) {

                    JSONArray array = new JSONArray();

                    for (ImageTag tag : tag_list) {

                        if (null != tag.tagName) {
                            array.put(tag.tagName);
                        }
                    }

                    object.put("image_type", array);
                }
            }

        } catch (Exception e) {
            Logger2.e("ImagePagerDisplayStatics", e.toString());
        } finally {
            UBCStatistics.onEventStatistics("3793",
                    "netdisk", "display",
                    "view_photo_page", "", "", object);
        }
    }

    /**
     * Joins the given parts in order with no separator, skipping null or empty ones. No arguments
     * or a null array gives "".
     */
    private static String concat(String... strs) {
        StringBuffer buffer = new StringBuffer();

        if (null == strs || strs.length == 0) {
            return "";
        }

        for (int i = 0; i < strs.length; i++) {

            if (TextUtils.isEmpty(strs[i])) {
                buffer.append("");
            } else {
                buffer.append(strs[i]);
            }
        }

        return buffer.toString();
    }
}
