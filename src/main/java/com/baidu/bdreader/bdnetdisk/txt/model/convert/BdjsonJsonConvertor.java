/*
 * Walks a JSON content tree depth first and turns each leaf node into a ParagraphEntity added to
 * the inherited physicEntity. parseData checks status.code, then passes data.content to
 * parseJsonObject, which asks checkType for a node type and either recurses into the node's c
 * array or emits one paragraph per text, image, image-text, multi-image or line/page break node.
 * The fields currentOffset, currentParagraphNo, currentLevel and currentFirstLevelNo carry
 * position through the recursion. styles holds one entry per open node, and currentBr/lastBr form
 * a break state machine that checkType advances before getBr reads it. No field is reset between
 * calls, so a second parse continues numbering where the first stopped.
 */
package com.baidu.bdreader.bdnetdisk.txt.model.convert;

import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.txt.entity.ParagraphEntity;
import com.baidu.bdreader.bdnetdisk.txt.entity.PhysicEntity;
import com.baidu.bdreader.bdnetdisk.txt.manager.JsonConvertor;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BdjsonJsonConvertor extends JsonConvertor {

    // 使用json存储的一些关键字
    public static final String JSON_KEY_DATA = "data";
    public static final String JSON_KEY_CONTENT = "content";
    public static final String JSON_KEY_T = "t";
    public static final String JSON_KEY_R = "r";
    public static final String JSON_KEY_C = "c";

    public static final String JSON_KEY_CODE = "code";
    public static final String JSON_KEY_STATUS = "status";

    // object转换后的类型
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_ARRAY = 0;
    public static final int TYPE_STRING = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_BR_PAGE = 3;
    public static final int TYPE_BR_LINE = 4;
    // 主要支持图文混排
    public static final int TYPE_OBJ_IMAGE_TEXT = 6;
    public static final int TYPE_IMAGES = 7;

    // 需要丢弃的类型
    public static final int TYPE_DELETE = -2;
    // 需要继续解析内部 c 字段的类型
    public static final int TYPE_CANNOT_CONVERT = -4;
    // 解析的堆栈满的错误
    public static final int TYPE_ERROR_STACK_OVERFLOW = -5;

    public static final String JSON_VALUE_OBJ_TYPE = "obj";
    public static final String JSON_VALUE_IMAGES_TYPE = "images";
    public static final String JSON_VALUE_BR_TYPE = "br";
    public static final String JSON_VALUE_BR_PAGE_TYPE = "page";
    public static final String JSON_VALUE_BR_LINE_TYPE = "line";
    public static final String JSON_VALUE_IMG_TYPE = "img";
    // 默认支持的类型是line
    public static final String JSON_KEY_DATATYPE = "datatype";
    public static final String JSON_VALUE_IMAGE_TXT_DATATYPE = "image-text";

    public static final String JSON_KEY_SRC = "src";

    /**
     * Limit on the styles stack. Leaf entries are popped right after they are pushed, so in
     * practice this bounds nesting of arrays; a node reached at depth 32 or more is skipped with
     * TYPE_ERROR_STACK_OVERFLOW.
     */
    private static final int MAX_STACK = 32;

    // 全局变量
    private int currentBr = 2;
    private int lastBr = 2;
    /**
     * Depth of open arrays; children of the outermost array are at level 1.
     */
    private int currentLevel = 0;
    // 当currentlevel == 1的时候，parallel总赋值为index的值
    private int currentFirstLevelNo = -1;
    // 首字偏移，随着paragraph的叠加偏移
    private int currentOffset = 0;
    // 当前段落序号，每增加一个paragraph加一
    private int currentParagraphNo = 0;
    // 在解析的时候一层一层的添加
    private LinkedList<String[]> styles = new LinkedList<>();


    public BdjsonJsonConvertor(PhysicEntity physicEntity) {
        super(physicEntity);
    }

    @Override
    public int parseData(String json) {
        // A non-zero status.code is returned unchanged. Any exception, such as malformed JSON or a
        // missing status or data, gives 9. A missing content passes null on, and parseJsonObject
        // turns the resulting exception into TYPE_UNKNOWN.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject errorObj = jsonObject.getJSONObject(JSON_KEY_STATUS);
            int errorCode = errorObj.getInt(JSON_KEY_CODE);
            if (0 != errorCode) {
                return errorCode;
            }
            JSONObject dataObject = jsonObject.getJSONObject(JSON_KEY_DATA);
            JSONObject contentObject = dataObject.optJSONObject(JSON_KEY_CONTENT);
            return parseContent(contentObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 9;
    }

    /**
     * 解析 JSON 的 Content 字段
     */
    @Override
    public int parseContent(String content) {
        try {
            return parseContent(new JSONObject(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 9;
    }

    @Override
    public int parseContent(JSONObject jsonObject) throws JSONException {
        return parseJsonObject(jsonObject);
    }

    // 主要的算法 回溯
    private int parseJsonObject(JSONObject jsonObject) {
        try {
            // 如果解析堆栈到达最大，那么丢弃这个段落
            if (styles.size() >= MAX_STACK) {
                return TYPE_ERROR_STACK_OVERFLOW;
            }
            int type = checkType(jsonObject);
            // ---------  具体的操作 begin  ---------
            if (type == TYPE_CANNOT_CONVERT) {
                // Descends into the c object without pushing a style or changing the level. If c
                // is not an object, the null fails in checkType and the call returns TYPE_UNKNOWN.
                return parseJsonObject(jsonObject.optJSONObject(JSON_KEY_C));
            }
            // 需要丢弃的段落
            if (type == TYPE_DELETE) {
                return TYPE_DELETE;
            }
            if (type == TYPE_ARRAY) {
                //  回溯，如果遇到Array
                currentLevel++;
                // 增加 style
                addLastStyle(jsonObject);
                // Never null here, because checkType returns TYPE_ARRAY only after confirming that
                // c is an array.
                JSONArray jsonArray = jsonObject.optJSONArray(JSON_KEY_C);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Only children of the outermost array set this, so every paragraph under the
                    // i-th top-level child records firstLevelNo i.
                    if (currentLevel == 1) {
                        currentFirstLevelNo = i;
                    }
                    // Child results are ignored, so a deleted, unknown or overflowing child emits
                    // nothing and the loop moves on. A non-object element arrives as null and ends
                    // as TYPE_UNKNOWN.
                    parseJsonObject(jsonArray.optJSONObject(i));
                }
                // 删除style
                removeLastStyle();
                currentLevel--;
                return TYPE_ARRAY;
            } else if (type == TYPE_STRING) {
                // 增加 style
                addLastStyle(jsonObject);
                // 一个字符串算一个Paragraph
                ParagraphEntity paragraphEntity = new ParagraphEntity();
                String contentStr = jsonObject.optString(JSON_KEY_C);
                paragraphEntity.paragraphNo = currentParagraphNo;
                paragraphEntity.firstLevelNo = currentFirstLevelNo;
                paragraphEntity.content = contentStr;
                paragraphEntity.start = currentOffset;
                if (contentStr.length() == 0) {
                    paragraphEntity.end = paragraphEntity.start;
                } else {
                    // end is inclusive. Example: with offset 10 and text "abc", start is 10, end
                    // is 12, the next offset is 13 and contentLength grows by 3.
                    paragraphEntity.end = currentOffset + contentStr.length() - 1;
                }
                paragraphEntity.type = "txt";
                paragraphEntity.brType = getBr();
                // Passes the whole stack, whose last entry is this node's own tag and r values.
                paragraphEntity.setStyle(styles);
                physicEntity.addParagraphEntity(currentParagraphNo, paragraphEntity);
                physicEntity.contentLength += contentStr.length();
                currentParagraphNo++;
                currentOffset = paragraphEntity.end + 1;
                // 删除style
                removeLastStyle();
                return TYPE_STRING;
            } else if (type == TYPE_IMG) {
                // 增加 style
                addLastStyle(jsonObject);
                ParagraphEntity paragraphEntity = new ParagraphEntity();
                // An image keeps its whole JSON as content and takes exactly one offset position.
                String contentStr = jsonObject.toString();
                paragraphEntity.paragraphNo = currentParagraphNo;
                paragraphEntity.firstLevelNo = currentFirstLevelNo;
                paragraphEntity.content = contentStr;
                paragraphEntity.start = currentOffset;
                paragraphEntity.end = currentOffset;
                paragraphEntity.type = "pic";
                // The src value serves as the paragraph index.
                paragraphEntity.index = jsonObject.optString(JSON_KEY_SRC);
                paragraphEntity.brType = getBr();
                paragraphEntity.setStyle(styles);
                physicEntity.addParagraphEntity(currentParagraphNo, paragraphEntity);
                physicEntity.contentLength += 1;
                currentParagraphNo++;
                currentOffset = paragraphEntity.end + 1;
                // 删除style
                removeLastStyle();
                return TYPE_IMG;
            } else if (type == TYPE_BR_PAGE) {
                // 一个换页
                ParagraphEntity paragraphEntity = new ParagraphEntity();
                paragraphEntity.paragraphNo = currentParagraphNo;
                paragraphEntity.firstLevelNo = currentFirstLevelNo;
                paragraphEntity.content = jsonObject.toString();
                paragraphEntity.start = currentOffset;
                paragraphEntity.end = currentOffset;
                paragraphEntity.brType = 3;
                paragraphEntity.type = "br";
                physicEntity.addParagraphEntity(currentParagraphNo, paragraphEntity);
                physicEntity.contentLength += 1;
                currentParagraphNo++;
                currentOffset = paragraphEntity.end + 1;
                return TYPE_BR_PAGE;
            } else if (type == TYPE_BR_LINE) {
                // 增加 style
                addLastStyle(jsonObject);
                // 一个换行
                ParagraphEntity paragraphEntity = new ParagraphEntity();
                paragraphEntity.paragraphNo = currentParagraphNo;
                paragraphEntity.firstLevelNo = currentFirstLevelNo;
                // A line break is stored as one space at one offset position, with brType 1. The
                // style pushed for it is popped again without being attached.
                paragraphEntity.content = " ";
                paragraphEntity.start = currentOffset;
                // 如果是换行空，那么显示一个空格
                paragraphEntity.end = currentOffset;
                paragraphEntity.brType = 1;
                paragraphEntity.type = "txt";
                physicEntity.addParagraphEntity(currentParagraphNo, paragraphEntity);
                physicEntity.contentLength += 1;
                currentParagraphNo++;
                currentOffset = paragraphEntity.end + 1;
                // 删除style
                removeLastStyle();
                return TYPE_BR_LINE;
            } else if (type == TYPE_OBJ_IMAGE_TEXT) {
                // 增加 style
                addLastStyle(jsonObject);
                ParagraphEntity paragraphEntity = new ParagraphEntity();
                // Content comes from the node's data field. The node's c array is not recursed
                // into, so the whole subtree becomes this one paragraph.
                String contentStr = jsonObject.optString("data");
                // This branch sets firstLevelNo like the other leaf types.
                paragraphEntity.paragraphNo = currentParagraphNo;
                paragraphEntity.firstLevelNo = currentFirstLevelNo;
                paragraphEntity.content = contentStr;
                paragraphEntity.start = currentOffset;
                paragraphEntity.end = currentOffset;
                paragraphEntity.type = "image-text";
                paragraphEntity.brType = getBr();
                paragraphEntity.setStyle(styles);
                physicEntity.addParagraphEntity(currentParagraphNo, paragraphEntity);
                physicEntity.contentLength += 1;
                currentParagraphNo++;
                currentOffset = paragraphEntity.end + 1;
                // 删除style
                removeLastStyle();
                return TYPE_OBJ_IMAGE_TEXT;
            } else if (type == TYPE_IMAGES) {
                // 增加 style
                addLastStyle(jsonObject);
                ParagraphEntity paragraphEntity = new ParagraphEntity();
                // Multi-image nodes keep their full JSON as content and take one offset position,
                // like a single img.
                String contentStr = jsonObject.toString();
                paragraphEntity.paragraphNo = currentParagraphNo;
                paragraphEntity.firstLevelNo = currentFirstLevelNo;
                paragraphEntity.content = contentStr;
                paragraphEntity.start = currentOffset;
                paragraphEntity.end = currentOffset;
                paragraphEntity.type = "pics";
                paragraphEntity.index = jsonObject.optString(JSON_KEY_SRC);
                paragraphEntity.brType = getBr();
                paragraphEntity.setStyle(styles);
                physicEntity.addParagraphEntity(currentParagraphNo, paragraphEntity);
                physicEntity.contentLength += 1;
                currentParagraphNo++;
                currentOffset = paragraphEntity.end + 1;
                // 删除style
                removeLastStyle();
                return TYPE_IMAGES;
            }
            // 不应该到达的行
        } catch (Exception e) {
            // Any exception inside the walk, including a null node, ends this node with
            // TYPE_UNKNOWN and emits nothing for it.
            return TYPE_UNKNOWN;
        }
        return TYPE_UNKNOWN;
    }

    /**
     * 一次将不支持的节点全部过滤掉
     *
     * 支持的类型: div, p, h1-h6, img, span, obj, br
     */
    private int checkType(JSONObject jsonObject) {
        // Unsupported tags come back as CASE_DELETE. Because this runs for every node, array nodes
        // also advance the break state below.
        String tag = BdjsonSupportConvertor.checkSupport(jsonObject.optString(JSON_KEY_T));
        // 使用状态机判断br
        lastBr = currentBr;
        if (this.currentBr == 1 || this.currentBr == 3) {
            if (this.currentBr == 3) {
                currentBr = 2;
            } else if (this.currentBr == 1) {
                if (!BdjsonSupportConvertor.isNoBrTag(tag)) {
                    currentBr = 2;
                }
            }
        } else {
            if (BdjsonSupportConvertor.isNoBrTag(tag)) {
                currentBr = 0;
            } else {
                currentBr = 2;
            }
        }

        // 获取 datatype 字段 来判断，是否是图文混排
        String datatype = jsonObject.optString(JSON_KEY_DATATYPE);
        if (tag.equals(BdjsonSupportConvertor.CASE_DELETE)) {
            return TYPE_DELETE;
        }
        if (tag.equals(BdjsonSupportConvertor.CASE_DELETE)) {
            return TYPE_DELETE;
        }
        if (tag.equals(BdjsonSupportConvertor.CASE_CANNOT_CONVERT)) {
            return TYPE_CANNOT_CONVERT;
        }
        if (tag.equals(JSON_VALUE_OBJ_TYPE)) {
            // An obj with a c array is either a single image-text paragraph or an ordinary
            // container.
            if (jsonObject.optJSONArray(JSON_KEY_C) != null) {
                // 此时为图文混排
                if(datatype.equals(JSON_VALUE_IMAGE_TXT_DATATYPE)) {
                    return TYPE_OBJ_IMAGE_TEXT;
                }
                return TYPE_ARRAY;
            } else {
                // 处理没有 c 字段的obj
                String data = jsonObject.optString("data");
                // 针对多图
                if (JSON_VALUE_IMAGES_TYPE.equals(datatype) && data != null) {
                    return TYPE_IMAGES;
                }
                return TYPE_DELETE;
            }
        } else if (tag.equals(JSON_VALUE_BR_TYPE)
                && (datatype.equals(JSON_VALUE_BR_LINE_TYPE) ||
                TextUtils.isEmpty(datatype))) {
            // Set after the state machine above, so a br always overrides the value it computed.
            currentBr = 1;
            return TYPE_BR_LINE;
        } else if (tag.equals(JSON_VALUE_BR_TYPE) && datatype.equals(JSON_VALUE_BR_PAGE_TYPE)) {
            currentBr = 3;
            return TYPE_BR_PAGE;
        } else if (!TextUtils.isEmpty(tag) && tag.equals(JSON_VALUE_IMG_TYPE)) {
            return TYPE_IMG;
        } else {
            // Handles div, p, h1 to h6, span, a br with another datatype, and compatible tags: a c
            // array means a container, and a non-empty c string means text.
            if (jsonObject.optJSONArray(JSON_KEY_C) != null) {
                // 如果内部有 JSON_KEY_C 的字段，并且是 array 类型，只有此种情况我们认为还有更深层次的Array结构
                return TYPE_ARRAY;
            } else {
                String contentStr = jsonObject.optString(JSON_KEY_C);
                if (!TextUtils.isEmpty(contentStr)) {
                    return TYPE_STRING;
                } else {
                    // 因为所有的未支持的字段已经在之前过滤掉，到这里，一定是我们不认识的字段
                    return TYPE_UNKNOWN;
                }
            }
        }
    }

    private int getBr() {
        // 为了防止连贯的br指针不停的乱跳，在这里将此节点连贯的br，又上一个节点的br决定
        if (lastBr == currentBr && currentBr == 0) {
            return 0;
        }
        if (currentBr == 0) {
            if (lastBr != 1) {
                return lastBr;
            }
        }
        return currentBr;
    }

    // 增加 style
    private void addLastStyle(JSONObject jsonObject) throws JSONException {
        // Builds one entry of the form tag followed by the r values. Example: t "p" with r
        // ["bold","red"] joins to "bold","red", loses the quotes, and splits into [p, bold, red].
        // An r value containing a comma splits into several entries.
        String tag = BdjsonSupportConvertor.checkSupport(jsonObject.optString(JSON_KEY_T));
        JSONArray styleArray = jsonObject.optJSONArray(JSON_KEY_R);
        String styleStr = "";
        if (!TextUtils.isEmpty(tag)) {
            styleStr += tag;
        }
        if (styles != null && styleArray != null) {
            // style的分隔符是 ,
            styleStr += "," + styleArray.join(",").replace("\"", "");
        }
        if (styles != null) {
            // Without r the entry is just the tag. An empty tag with r present leaves an empty
            // first element, because split keeps leading empty strings.
            styles.addLast(styleStr.split(","));
        }
    }


    // 删除 style
    private void removeLastStyle() {
        // Popping an empty stack is ignored, so an unmatched call has no effect.
        if (styles != null && !styles.isEmpty()) {
            styles.removeLast();
        }
    }
}
