package com.baidu.netdisk.filelist.statistics

/**
 * 点击行为类型
 * */
enum class ClickType(val value: String) {
    /**
     * 模块：目录点击
     * */
    DIR_CLK("dir_clk"),

    /**
     * 模块：文件点击
     * */
    FILE_CLK("file_clk"),

    /**
     * 模块：编辑按钮点击
     * */
    EDIT_CLK("edit_clk"),

    /**
     * 模块：排序功能入口点击
     * */
    SORT_FUN_CLK("sort_fun_clk"),

    /**
     * 模块：排序选项点击
     * */
    SORT_OPTION_CLK("sort_option_clk"),

    /**
     * 模块：列表展示方式切换点击
     * */
    VIEW_FUN_CLK("view_fun_clk"),

    /**
     * 模块：筛选功能入口点击
     * */
    FILTER_FUN_CLK("filter_fun_clk"),

    /**
     * 模块：筛选选项点击
     * */
    FILTER_OPTION_CLK("filter_op_clk"),

    /**
     * 模块：返回上一级目录
     * */
    BACK_CLK("back_clk"),

    /**
     * 模块：+号上传按钮点击
     * */
    ADD_CLK("add_clk"),

    /**
     * 模块：搜索按钮点击
     * */
    SEARCH_CLK("search_clk");

}
