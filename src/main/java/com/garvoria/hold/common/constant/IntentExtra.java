/*
 * Holds the string keys that senders and receivers of Intent extras and Bundle arguments share, so
 * both sides name the same entry. As interface fields, every member is implicitly public, static
 * and final, and any class can read them without an instance. The key strings mix lowercase,
 * uppercase and camelCase spellings, and Bundle lookups match them exactly, so both ends should
 * use the constant rather than a retyped literal. TO_MANAGER_GROUP is the one int member; every
 * other member is a String key.
 */
package com.garvoria.hold.common.constant;

/**
 * Intent Extra 常量表
 */

public interface IntentExtra{
    String PICTURE_VIEWER_DATA = "picture_viewer_data";
    String TYPE = "TYPE";
    /**
     * The key string is coin_id, not the constant's name, so any code that reads this extra with a
     * literal must use that string.
     */
    String TOKEN_ID = "coin_id";
    /**
     * group_id is a different key from TOKEN_GROUP's group, so both can be carried in one Intent
     * at once.
     */
    String TOKEN_GROUP_ID = "group_id";
    String TOKEN_ICON_URL = "coin_icon_url";
    /**
     * Holds the same string as SYMBOL, so putting either constant writes one shared entry, and the
     * later put replaces the earlier one.
     */
    String TOKEN_SYMBOL = "symbol";
    String TOKEN_GROUP = "group";
    /**
     * token_addr and pair_addr are separate keys, so a token address and a pair address can both
     * be set on one Intent.
     */
    String TOKEN_ADDR = "token_addr";
    String TOKEN_NAME = "token_name";
    String TOKEN_PAIR_ID = "pair_id";
    String K_LINE_TYPE = "k_line_type";
    String TIME_UNIT = "time_unit";
    String PAIR_ADDR = "pair_addr";
    String PAIR_NAME = "prir_name";
    String EXCHANGE = "exchange";
    String SYMBOL = "symbol";
    String HAS_OHLCV = "has_ohlcv";
    String SHOW_VOLUME = "show_volume";

    //fragment 的参数、类名和标题
    String FRAGMENT_ARGUMENTS = "fragment_arguments";
    String FRAGMENT_CLASS_NAME = "fragment_class_name";
    String FRAGMENT_TITLE = "fragment_title";
    //webView 加载的链接
    String WEB_VIEW_URL = "web_view_url";
    //选择币种的列表类型
    String LIST_TYPE = "LIST_TYPE";
    //可以选择币种的最大数量
    String MAX_SELECT_COUNT = "MAX_SELECT_COUNT";
    //选中的图片
    String SELECTED_PHOTO = "SELECTED_PHOTO";
    //图片数组的起始
    String START_PICTURE_INDEX = "start_picture_index";
    /**
     * The key is lowercase, so a lookup that spells it in capitals finds nothing.
     */
    String IMPORTANT = "important";
    //登录后的操作
    String HAS_LOGIN_AFTER_ACTION = "HAS_LOGIN_AFTER_ACTION";
    //默认币种
    String DEFAULT_COIN = "DEFAULT_COIN";
    //是否是币种
    String IS_COIN = "is_coin";
    //搜索框的提示
    String SEARCH_HINT = "SEARCH_HINT";
    //搜索的启动类型
    String SEARCH_LAUNCH_TYPE = "SEARCH_LAUNCH_TYPE";

    //消息id
    String NOTIFICATION_MESSAGE_ID = "NOTIFICATION_MESSAGE_ID";
    //外部跳转
    String NOTIFICATION_MESSAGE_JUMP = "NOTIFICATION_MESSAGE_JUMP";
    //是否启动新的activity
    String NOTIFICATION_MESSAGE_IS_START_ACTIVITY_INTENT = "NOTIFICATION_MESSAGE_IS_START_ACTIVITY_INTENT";
    //通知任务的id
    String NOTIFICATION_TASK_ID = "NOTIFICATION_TASK_ID";
    //不检查通知的权限
    String NO_CHECK_NOTIFICATION_PERMISSION = "NO_CHECK_NOTIFICATION_PERMISSION";
    //app 链接处理类型
    String APP_LINK_TYPE = "APP_LINK_TYPE";
    //app 链接处理类型 — ref
    String APP_LINK_TYPE_REF = "APP_LINK_TYPE_REF";
    //app 链接处理类型 — 带参数
    String APP_LINK_TYPE_PARAMS = "APP_LINK_TYPE_PARAMS";
    //是否自动跳转到下一个activity
    String AUTO_JUMP_TO_NEXT_ACTIVITY = "auto_jump_to_next_activity";
    //日历条目位置
    String CALENDAR_ITEM_POSITION = "CALENDAR_ITEM_POSITION";
    //日历数据
    String CALENDAR_DATA = "CALENDAR_DATA";
    //日历的月份
    String CALENDAR_MONTH = "CALENDAR_MONTH";
    //交易平台状态
    String PLATFORM_STATE = "PLATFORM_STATE";
    //扫描得到二维码的内容
    String QR_CODE_CONTENT = "qr_code_content";
    //推荐币种分类
    String RECOMMEND_COINS_CATEGORY = "RECOMMEND_COINS_CATEGORY";
    //跳转分组管理
    int TO_MANAGER_GROUP = 10001;

    //切换的tab名称
    String CHANGE_TAB_NAME = "CHANGE_TAB_NAME";
    //切换的tab id
    String CHANGE_TAB_ID = "CHANGE_TAB_ID";

    //评论观点
    String COMMENT_POINT = "COMMENT_POINT";
    //评论内容
    String COMMENT_CONTENT = "COMMENT_CONTENT";
    //评论的图片
    String COMMENT_IMAGE = "COMMENT_IMAGE";
    //评论的idea
    String COMMENT_IDEA = "COMMENT_IDEA";
    //话题标题
    String TOPIC_TITLE = "TOPIC_TITLE";
    //话题id
    String TOPIC_ID = "TOPIC_ID";
    //文章id
    String ARTICLE_ID = "ARTICLE_ID";
    //文章类型
    String ARTICLE_TYPE = "article_type";
    //被回复评论的id
    String BY_REPLY_COMMENT_ID = "BY_REPLY_COMMENT_ID";
    //被回复评论的username
    String BY_REPLY_COMMENT_USERNAME = "BY_REPLY_COMMENT_USERNAME";
    //userId
    String USER_ID = "USER_ID";
    //用户简介
    String USER_INTRODUCTION = "USER_INTRODUCTION";
    //评论id
    String COMMENT_ID = "COMMENT_ID";
    //是否回复原来的评论
    String IS_REPLY_ORIGINAL_COMMENT = "IS_REPLY_ORIGINAL_COMMENT";
    //回复类型
    String REPLY_TYPE = "REPLY_TYPE";
    //显示模式
    String LIGHT_MODE = "light_mode";
    //交易所id
    String EXCHANGE_ID = "EXCHANGE_ID";
    //涨幅榜TAB
    String EXCHANGE_RISE_RANK_TAB = "EXCHANGE_RISE_RANK_TAB";
    //涨幅榜首次是否不加载远程数据
    String EXCHANGE_RISE_RANK_NO_FIRST_LOAD_REMOTE = "EXCHANGE_RISE_RANK_NO_FIRST_LOAD_REMOTE";
    //推荐币种首次是否不加载远程数据
    String RECOMMEND_COINS_NO_FIRST_LOAD_REMOTE = "RECOMMEND_COINS_NO_FIRST_LOAD_REMOTE";
    //修改持仓币种的启动模式
    String LAUNCH_MODIFY_HOLD_TOKENS_MODE = "launch_modify_hold_tokens_mode";
    //新用户引导
    String NEW_USER_GUIDE_TYPE = "NEW_USER_GUIDE_TYPE";
    //导入钱包地址的结果
    String IMPORT_WALLET_ADDRESS_RESULT = "import_wallet_address_result";
    //热点的评论ID
    String TOPIC_COMMENT_ID = "TOPIC_COMMENT_ID";
    //钱包名称
    String WALLET_NAME = "wallet_name";
    //钱包id
    String WALLET_ID = "wallet_id";
    String MORE_SORT_ALL = "MORE_SORT_ALL";
    /**
     * MORE_SORT_ALL and MORE_SORT_LIST are distinct keys, so one Intent can carry both.
     */
    String MORE_SORT_LIST = "MORE_SORT_LIST";
    //历史消息的类型
    String HISTORY_MESSAGE_TYPE = "HISTORY_MESSAGE_TYPE";
    //来源类型
    String SOURCE_TYPE = "sourceType";
    //付费分析
    String PAY_FOR_ANALYSIS_ID = "PAY_FOR_ANALYSIS_ID";
    /**
     * A separate key from PAY_FOR_ANALYSIS_ID, so both ids can travel in the same Intent.
     */
    String PAY_FOR_ANALYSIS_COMMENT_ID = "PAY_FOR_ANALYSIS_COMMENT_ID";
    //邀请好友类型
    String INVITE_FRIEND_TYPE = "INVITE_FRIEND_TYPE";
    //屏幕id
    String SCREEN_ID = "SCREEN_ID";
    //专题活动规则
    String SUBJECT_ACTIVITY_RULES = "SUBJECT_ACTIVITY_RULES";
    //专题活动的展示位置
    String SUBJECT_ACTIVITY_SHOW_LOCATION = "SUBJECT_ACTIVITY_SHOW_LOCATION";
    //帖子评论的起始位置
    String DISCUSS_POST_COMMENT_START_LOCATION = "DISCUSS_POST_COMMENT_START_LOCATION";
}
