/*
 * A bookshelf ad card with a title and up to five book cells, each showing a cover, a name, a
 * description, the author with tags, and a score. findViewByIds fills parallel arrays of five
 * views, so index i in every array belongs to the same cell. setViewData fills cells 0 to size-1
 * from the item's book list and hides the rest. Each visible cell carries its NovelRecord as its
 * view tag, and onShelfAdItemClick casts a view's tag to NovelRecord to open that book's detail
 * page.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.ShelfAdRequest;

/**
 * 普通三张图（五个tab）布局
 */

public class ShelfAdItemThreePic extends ShelfAdItemBasePic {

    /**
     * Fixed cell count; every per-cell array has this length, and the layout must supply ids for
     * all five cells.
     */
    private static final int MAX_SUB_LAYOUT_NUM = 5;

    private TextView text_ad_title;
    private View[] novel_shelf_ad_three_sub_layout;
    /** 封面 */
    private NovelTemplateImageCover[] image_conver;
    /** 书名称 */
    private TextView[] text_book_title;
    /** 描述 */
    private TextView[] text_book_introduce;
    /** 作者和标签*/
    private TextView[] text_tags;
    /** 评分*/
    private TextView[] text_score;

    public ShelfAdItemThreePic(Context context) {
        super(context);
    }

    public ShelfAdItemThreePic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfAdItemThreePic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.novel_bookshelf_layout_ad_three;
    }

    @Override
    protected void findViewByIds() {
        novel_shelf_ad_three_sub_layout = new View[MAX_SUB_LAYOUT_NUM];
        image_conver = new NovelTemplateImageCover[MAX_SUB_LAYOUT_NUM];
        text_book_title = new TextView[MAX_SUB_LAYOUT_NUM];
        text_book_introduce = new TextView[MAX_SUB_LAYOUT_NUM];
        text_tags = new TextView[MAX_SUB_LAYOUT_NUM];
        text_score = new TextView[MAX_SUB_LAYOUT_NUM];
        text_ad_title = (TextView) findViewById(R.id.text_ad_title);

        novel_shelf_ad_three_sub_layout[0] = findViewById(R.id.novel_shelf_ad_three_sub_layout1);
        novel_shelf_ad_three_sub_layout[1] = findViewById(R.id.novel_shelf_ad_three_sub_layout2);
        novel_shelf_ad_three_sub_layout[2] = findViewById(R.id.novel_shelf_ad_three_sub_layout3);
        novel_shelf_ad_three_sub_layout[3] = findViewById(R.id.novel_shelf_ad_three_sub_layout4);
        novel_shelf_ad_three_sub_layout[4] = findViewById(R.id.novel_shelf_ad_three_sub_layout5);

        image_conver[0] = (NovelTemplateImageCover) findViewById(R.id.image_conver1);
        image_conver[1] = (NovelTemplateImageCover) findViewById(R.id.image_conver2);
        image_conver[2] = (NovelTemplateImageCover) findViewById(R.id.image_conver3);
        image_conver[3] = (NovelTemplateImageCover) findViewById(R.id.image_conver4);
        image_conver[4] = (NovelTemplateImageCover) findViewById(R.id.image_conver5);

        text_book_title[0] = (TextView) findViewById(R.id.text_book_title1);
        text_book_title[1] = (TextView) findViewById(R.id.text_book_title2);
        text_book_title[2] = (TextView) findViewById(R.id.text_book_title3);
        text_book_title[3] = (TextView) findViewById(R.id.text_book_title4);
        text_book_title[4] = (TextView) findViewById(R.id.text_book_title5);

        text_book_introduce[0] = (TextView) findViewById(R.id.text_book_introduce1);
        text_book_introduce[1] = (TextView) findViewById(R.id.text_book_introduce2);
        text_book_introduce[2] = (TextView) findViewById(R.id.text_book_introduce3);
        text_book_introduce[3] = (TextView) findViewById(R.id.text_book_introduce4);
        text_book_introduce[4] = (TextView) findViewById(R.id.text_book_introduce5);

        text_tags[0] = (TextView) findViewById(R.id.text_tags1);
        text_tags[1] = (TextView) findViewById(R.id.text_tags2);
        text_tags[2] = (TextView) findViewById(R.id.text_tags3);
        text_tags[3] = (TextView) findViewById(R.id.text_tags4);
        text_tags[4] = (TextView) findViewById(R.id.text_tags5);

        text_score[0] = (TextView) findViewById(R.id.text_score1);
        text_score[1] = (TextView) findViewById(R.id.text_score2);
        text_score[2] = (TextView) findViewById(R.id.text_score3);
        text_score[3] = (TextView) findViewById(R.id.text_score4);
        text_score[4] = (TextView) findViewById(R.id.text_score5);

        // Each cell's tag starts as its index; setViewData replaces it with the NovelRecord for
        // cells that get a book.
        for(int i = 0; i < MAX_SUB_LAYOUT_NUM; i++){
            novel_shelf_ad_three_sub_layout[i].setOnClickListener(onSubItemLayoutClickListener);
            novel_shelf_ad_three_sub_layout[i].setTag(i);
        }
    }

    @Override
    protected void setViewData(ShelfAdRequest.ShelfAdItem data) {
        // A null item or book list leaves every cell and the title as they were.
        if (data == null || data.bookList == null) {
            return;
        }
        text_ad_title.setText(data.title);

        int size = data.bookList.size();
        // With three books, cells 0 to 2 are shown and filled from books 0 to 2, and cells 3 and 4
        // are hidden; books past the fifth are never shown.
        for(int i = 0; i < MAX_SUB_LAYOUT_NUM; i++){
            if (i > (size - 1) ){
                novel_shelf_ad_three_sub_layout[i].setVisibility(GONE);
            } else {
                novel_shelf_ad_three_sub_layout[i].setVisibility(VISIBLE);
                NovelRecord novelRecord = data.bookList.get(i);

                // The listener is set again along with the record tag, so a click on this cell
                // reaches its own book.
                novel_shelf_ad_three_sub_layout[i].setOnClickListener(onSubItemLayoutClickListener);
                novel_shelf_ad_three_sub_layout[i].setTag(novelRecord);

                image_conver[i].setImage(novelRecord.getUrl());
                text_book_title[i].setText(novelRecord.getNovelName());
                text_book_introduce[i].setText(novelRecord.getDescription());
                // Author and tag text are joined by a middle dot, and the tag part comes from
                // getTagStr.
                text_tags[i].setText(novelRecord.getAuthor() + " · " + getTagStr(novelRecord.getTags()));

                // A data source value v is shown as v followed by 分; an empty one clears the score
                // text, so a value from an earlier item does not remain.
                if (TextUtils.isEmpty(novelRecord.getDataSource())) {
                    text_score[i].setText("");
                } else {
                    text_score[i].setText(novelRecord.getDataSource() + "分");
                }
            }
        }
    }

    @Override
    protected void onShelfAdItemClick(View view) {
        // Relies on the tag being a NovelRecord, as setViewData sets for visible cells.
        NovelRecord recordEntity = (NovelRecord)view.getTag();
        openNovelDetailPage(recordEntity);
    }
}
