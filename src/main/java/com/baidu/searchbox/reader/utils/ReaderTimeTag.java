/*
 * Holds named String constants in pairs: one name starts with DES_ and the other with TAG_, and
 * both names in a pair hold the same text. The first pair is the only one that uses DC_ instead of
 * DES_. Every value except the bookshelf one starts with "Reader_". The class has no state or
 * behaviour, so callers only read its fields. Because they are compile-time constant Strings, Java
 * copies their values into the calling classes, and a changed value reaches those classes only
 * after they are recompiled.
 */
package com.baidu.searchbox.reader.utils;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and serves purely as a namespace for the constants.
 */
public final class ReaderTimeTag {

    /**
     * Private and empty, and nothing in this class calls it, so no instance of the class is ever
     * created.
     */
    private ReaderTimeTag(){
    }

    /**
     * Both bookshelf constants share the text "access_bookshelf", so a caller gets the same string
     * from either name. This is the one value that has no "Reader_" prefix.
     */
    public static final String DC_ACCESS_BOOKSHELF = "access_bookshelf";
    public static final String TAG_ACCESS_BOOKSHELF = "access_bookshelf";

    /**
     * Every DES_/TAG_ pair below keeps both values identical. Each value is the constant name
     * without its prefix, lowercased, with a capital R in "Reader". For example,
     * DES_READER_OPEN_NOVEL becomes "Reader_open_novel". A new pair should follow the same rule so
     * the two names stay interchangeable.
     */
    public static final String DES_READER_OPEN_NOVEL = "Reader_open_novel";
    public static final String TAG_READER_OPEN_NOVEL = "Reader_open_novel";

    public static final String DES_READER_OPEN_BOOK = "Reader_open_book";
    public static final String TAG_READER_OPEN_BOOK = "Reader_open_book";

    /**
     * LOAD_DIR and DIR_TO_CHAPTER share the "dir" segment with the longer DIRECTORY_ names further
     * down. Search for the exact value text rather than a name fragment when tracing where one is
     * used.
     */
    public static final String DES_READER_LOAD_DIR = "Reader_load_dir";
    public static final String TAG_READER_LOAD_DIR = "Reader_load_dir";

    public static final String DES_READER_NEXT_PAGE = "Reader_next_page";
    public static final String TAG_READER_NEXT_PAGE = "Reader_next_page";

    public static final String DES_READER_SHOW_MENU = "Reader_show_menu";
    public static final String TAG_READER_SHOW_MENU = "Reader_show_menu";

    public static final String DES_READER_DIR_TO_CHAPTER = "Reader_dir_to_chapter";
    public static final String TAG_READER_DIR_TO_CHAPTER = "Reader_dir_to_chapter";

    /**
     * The START_COST_INIT group names nine separate steps: reader app, book, controllers, plugin
     * actions, background color, content view, screen mode, library and sqlconfig. Each one gets
     * its own pair, so each can be referred to independently.
     */
    public static final String DES_READER_START_COST_INIT_READERAPP = "Reader_start_cost_init_readerapp";
    public static final String TAG_READER_START_COST_INIT_READERAPP = "Reader_start_cost_init_readerapp";

    public static final String DES_READER_START_COST_INIT_BOOK = "Reader_start_cost_init_book";
    public static final String TAG_READER_START_COST_INIT_BOOK = "Reader_start_cost_init_book";

    public static final String DES_READER_START_COST_INIT_CONTROLLERS = "Reader_start_cost_init_controllers";
    public static final String TAG_READER_START_COST_INIT_CONTROLLERS = "Reader_start_cost_init_controllers";

    public static final String DES_READER_START_COST_INIT_PLUGIN_ACTIONS = "Reader_start_cost_init_plugin_actions";
    public static final String TAG_READER_START_COST_INIT_PLUGIN_ACTIONS = "Reader_start_cost_init_plugin_actions";

    public static final String DES_READER_START_COST_INIT_BACKGROUND_COLOR = "Reader_start_cost_init_background_color";
    public static final String TAG_READER_START_COST_INIT_BACKGROUND_COLOR = "Reader_start_cost_init_background_color";

    public static final String DES_READER_START_COST_INIT_CONTENT_VIEW = "Reader_start_cost_init_content_view";
    public static final String TAG_READER_START_COST_INIT_CONTENT_VIEW = "Reader_start_cost_init_content_view";

    public static final String DES_READER_START_COST_INIT_SCREEN_MODE = "Reader_start_cost_init_screen_mode";
    public static final String TAG_READER_START_COST_INIT_SCREEN_MODE = "Reader_start_cost_init_screen_mode";

    public static final String DES_READER_START_COST_INIT_LIBRARY = "Reader_start_cost_init_library";
    public static final String TAG_READER_START_COST_INIT_LIBRARY = "Reader_start_cost_init_library";

    public static final String DES_READER_START_COST_INIT_SQLCONFIG = "Reader_start_cost_init_sqlconfig";
    public static final String TAG_READER_START_COST_INIT_SQLCONFIG = "Reader_start_cost_init_sqlconfig";

    /**
     * APP_INIT_OPTIONS and APP_INIT_VIEW use the "app_init" segment rather than "start_cost_init",
     * so their values do not match a search for the START_COST_INIT group.
     */
    public static final String DES_READER_APP_INIT_OPTIONS = "Reader_app_init_options";
    public static final String TAG_READER_APP_INIT_OPTIONS = "Reader_app_init_options";

    public static final String DES_READER_APP_INIT_VIEW = "Reader_app_init_view";
    public static final String TAG_READER_APP_INIT_VIEW = "Reader_app_init_view";

    /**
     * These four values mirror the Android activity callback names onCreate, onStart, onResume and
     * onNewIntent, written in the underscore form used throughout this class.
     */
    public static final String DES_READER_ON_CREATE = "Reader_on_create";
    public static final String TAG_READER_ON_CREATE = "Reader_on_create";

    public static final String DES_READER_ON_START = "Reader_on_start";
    public static final String TAG_READER_ON_START = "Reader_on_start";

    public static final String DES_READER_ON_RESUME = "Reader_on_resume";
    public static final String TAG_READER_ON_RESUME = "Reader_on_resume";

    public static final String DES_READER_ON_NEW_INTENT = "Reader_on_new_intent";
    public static final String TAG_READER_ON_NEW_INTENT = "Reader_on_new_intent";

    public static final String DES_READER_CHECK_JUMP_CHAPTER_ID = "Reader_check_jump_chapter_id";
    public static final String TAG_READER_CHECK_JUMP_CHAPTER_ID = "Reader_check_jump_chapter_id";

    /**
     * The directory constants cover load and save, each against a pb file and a plain file, which
     * gives four pairs. The pb variants differ from the plain ones only by the "_pb" segment
     * before "_file".
     */
    public static final String DES_READER_DIRECTORY_LOAD_FROM_PB_FILE = "Reader_directory_load_from_pb_file";
    public static final String TAG_READER_DIRECTORY_LOAD_FROM_PB_FILE = "Reader_directory_load_from_pb_file";
    
    public static final String DES_READER_DIRECTORY_LOAD_FROM_FILE = "Reader_directory_load_from_file";
    public static final String TAG_READER_DIRECTORY_LOAD_FROM_FILE = "Reader_directory_load_from_file";

    public static final String DES_READER_DIRECTORY_SAVE_TO_PB_FILE = "Reader_directory_save_to_pb_file";
    public static final String TAG_READER_DIRECTORY_SAVE_TO_PB_FILE = "Reader_directory_save_to_pb_file";
    
    public static final String DES_READER_DIRECTORY_SAVE_TO_FILE = "Reader_directory_save_to_file";
    public static final String TAG_READER_DIRECTORY_SAVE_TO_FILE = "Reader_directory_save_to_file";

    /**
     * The page-turn constants split into three groups. Three describe animation kinds: curl
     * normal, curl midtype and shift. Three describe draw kinds: animation, manual and static. The
     * last, END_PAGE_CHANGE, has no sibling.
     */
    public static final String DES_READER_PAGE_TURN_ANIMATION_CURL_NORMAL = "Reader_page_turn_animation_curl_normal";
    public static final String TAG_READER_PAGE_TURN_ANIMATION_CURL_NORMAL = "Reader_page_turn_animation_curl_normal";
    
    public static final String DES_READER_PAGE_TURN_ANIMATION_CURL_MIDTYPE = "Reader_page_turn_animation_curl_midtype";
    public static final String TAG_READER_PAGE_TURN_ANIMATION_CURL_MIDTYPE = "Reader_page_turn_animation_curl_midtype";

    public static final String DES_READER_PAGE_TURN_ANIMATION_SHIFT = "Reader_page_turn_animation_shift";
    public static final String TAG_READER_PAGE_TURN_ANIMATION_SHIFT = "Reader_page_turn_animation_shift";
    
    public static final String DES_READER_PAGE_TURN_DRAW_ANIMATION = "Reader_page_turn_draw_animation";
    public static final String TAG_READER_PAGE_TURN_DRAW_ANIMATION = "Reader_page_turn_draw_animation";
    
    public static final String DES_READER_PAGE_TURN_DRAW_MANUAL = "Reader_page_turn_draw_manual";
    public static final String TAG_READER_PAGE_TURN_DRAW_MANUAL = "Reader_page_turn_draw_manual";

    public static final String DES_READER_PAGE_TURN_DRAW_STATIC = "Reader_page_turn_draw_static";
    public static final String TAG_READER_PAGE_TURN_DRAW_STATIC = "Reader_page_turn_draw_static";

    public static final String DES_READER_PAGE_TURN_END_PAGE_CHANGE = "Reader_page_turn_end_page_change";
    public static final String TAG_READER_PAGE_TURN_END_PAGE_CHANGE = "Reader_page_turn_end_page_change";

    /**
     * This value is the longest in the class. It joins "load_online_directory" with
     * "success_add_chapter" in a single string.
     */
    public static final String DES_READER_LOAD_ONLINE_DIRECTORY_SUCCESS_ADD_CHAPTER = "Reader_load_online_directory_success_add_chapter";
    public static final String TAG_READER_LOAD_ONLINE_DIRECTORY_SUCCESS_ADD_CHAPTER = "Reader_load_online_directory_success_add_chapter";

    /**
     * The NETWORK_ and TASK_ names come in matching pairs for each resource. Online directory,
     * online chapter and remain directory appear here, and online source list and online source
     * content appear near the end. Each resource therefore has both a network value and a task
     * value.
     */
    public static final String DES_READER_NETWORK_LOAD_ONLINE_DIRECTORY = "Reader_network_load_online_directory";
    public static final String TAG_READER_NETWORK_LOAD_ONLINE_DIRECTORY = "Reader_network_load_online_directory";

    public static final String DES_READER_NETWORK_LOAD_ONLINE_CHAPTER = "Reader_network_load_online_chapter";
    public static final String TAG_READER_NETWORK_LOAD_ONLINE_CHAPTER = "Reader_network_load_online_chapter";

    public static final String DES_READER_NETWORK_LOAD_REMAIN_DIRECTORY = "Reader_network_load_remain_directory";
    public static final String TAG_READER_NETWORK_LOAD_REMAIN_DIRECTORY = "Reader_network_load_remain_directory";

    public static final String DES_READER_TASK_LOAD_ONLINE_DIRECTORY = "Reader_task_load_online_directory";
    public static final String TAG_READER_TASK_LOAD_ONLINE_DIRECTORY = "Reader_task_load_online_directory";

    public static final String DES_READER_TASK_LOAD_ONLINE_CHAPTER = "Reader_task_load_online_chapter";
    public static final String TAG_READER_TASK_LOAD_ONLINE_CHAPTER = "Reader_task_load_online_chapter";

    public static final String DES_READER_TASK_LOAD_REMAIN_DIRECTORY = "Reader_task_load_remain_directory";
    public static final String TAG_READER_TASK_LOAD_REMAIN_DIRECTORY = "Reader_task_load_remain_directory";

    /**
     * PAGE_CLEAR shares the "start_cost" segment with the INIT group above but sits apart from it
     * and has no "init" in its value.
     */
    public static final String DES_READER_START_COST_PAGE_CLEAR = "Reader_start_cost_page_clear";
    public static final String TAG_READER_START_COST_PAGE_CLEAR = "Reader_start_cost_page_clear";

    /**
     * The NOVEL_ task constants name three tasks: catalog, chapter and source list. The source
     * list has further network and task pairs near the end of the class.
     */
    public static final String DES_READER_NOVEL_CATALOG_TASK = "Reader_novel_catalog_task";
    public static final String TAG_READER_NOVEL_CATALOG_TASK = "Reader_novel_catalog_task";

    public static final String DES_READER_NOVEL_CHAPTER_TASK = "Reader_novel_chapter_task";
    public static final String TAG_READER_NOVEL_CHAPTER_TASK = "Reader_novel_chapter_task";

    public static final String DES_READER_NOVEL_SOURCE_LIST_TASK = "Reader_novel_source_list_task";
    public static final String TAG_READER_NOVEL_SOURCE_LIST_TASK = "Reader_novel_source_list_task";

    /**
     * The novel catalog has pb load and save pairs but, unlike directory and model list, no
     * plain-file pairs.
     */
    public static final String DES_READER_NOVEL_CATALOG_LOAD_PB = "Reader_novel_catalog_load_pb";
    public static final String TAG_READER_NOVEL_CATALOG_LOAD_PB = "Reader_novel_catalog_load_pb";

    public static final String DES_READER_NOVEL_CATALOG_SAVE_PB = "Reader_novel_catalog_save_pb";
    public static final String TAG_READER_NOVEL_CATALOG_SAVE_PB = "Reader_novel_catalog_save_pb";

    /**
     * The value here is "Reader_novel_catalog_add_info", without the "success" that appears in the
     * constant name. It is the one pair whose value cannot be derived from its name by the usual
     * rule.
     */
    public static final String DES_READER_NOVEL_CATALOG_SUCCESS_ADD_INFO = "Reader_novel_catalog_add_info";
    public static final String TAG_READER_NOVEL_CATALOG_SUCCESS_ADD_INFO = "Reader_novel_catalog_add_info";

    /**
     * The model-list constants repeat the directory pattern: load and save, each against a plain
     * file and a pb file. Here the plain-file pairs come first in each direction.
     */
    public static final String DES_READER_MODEL_LIST_LOAD_FROM_FILE = "Reader_model_list_load_from_file";
    public static final String TAG_READER_MODEL_LIST_LOAD_FROM_FILE = "Reader_model_list_load_from_file";

    public static final String DES_READER_MODEL_LIST_LOAD_FROM_PB_FILE = "Reader_model_list_load_from_pb_file";
    public static final String TAG_READER_MODEL_LIST_LOAD_FROM_PB_FILE = "Reader_model_list_load_from_pb_file";

    public static final String DES_READER_MODEL_LIST_SAVE_TO_FILE = "Reader_model_list_save_to_file";
    public static final String TAG_READER_MODEL_LIST_SAVE_TO_FILE = "Reader_model_list_save_to_file";

    public static final String DES_READER_MODEL_LIST_SAVE_TO_PB_FILE = "Reader_model_list_save_to_pb_file";
    public static final String TAG_READER_MODEL_LIST_SAVE_TO_PB_FILE = "Reader_model_list_save_to_pb_file";

    /**
     * CONTENT_FILTER_WORK is a standalone pair with no related network, task or file variants.
     */
    public static final String DES_READER_CONTENT_FILTER_WORK = "Reader_content_filter_work";
    public static final String TAG_READER_CONTENT_FILTER_WORK = "Reader_content_filter_work";

    /**
     * This is the source-list network/task pair. The source-content pair that follows has the same
     * shape, completing the set of five resources that each have both a NETWORK_ and a TASK_
     * value.
     */
    public static final String DES_READER_NETWORK_LOAD_ONLINE_SOURCE_LIST = "Reader_network_load_online_source_list";
    public static final String TAG_READER_NETWORK_LOAD_ONLINE_SOURCE_LIST = "Reader_network_load_online_source_list";

    public static final String DES_READER_TASK_LOAD_ONLINE_SOURCE_LIST = "Reader_task_load_online_source_list";
    public static final String TAG_READER_TASK_LOAD_ONLINE_SOURCE_LIST = "Reader_task_load_online_source_list";

    public static final String DES_READER_NETWORK_LOAD_ONLINE_SOURCE_CONTENT = "Reader_network_load_online_source_content";
    public static final String TAG_READER_NETWORK_LOAD_ONLINE_SOURCE_CONTENT = "Reader_network_load_online_source_content";

    public static final String DES_READER_TASK_LOAD_ONLINE_SOURCE_CONTENT = "Reader_task_load_online_source_content";
    public static final String TAG_READER_TASK_LOAD_ONLINE_SOURCE_CONTENT = "Reader_task_load_online_source_content";
}
