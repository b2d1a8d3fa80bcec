package com.brimemex.gamevoice.proxy;

import com.brimemex.gamevoice.bean.ErrCode;

/**
 * 接手IO消息并分发
 */
public interface IMessagePoster extends ErrCode{

    // 登录
    static int EVENT_LOGIN = 2000;
    static int EVENT_LOGIN_SHOWMATRIX = 2001; //弹出验证码输入框
    static int ERR_LOGIN_NETERROR = 2002; // 登录时网络错误（服务器断开连接）
    static int ERR_LOGIN_NOAUTOLOGINACCOUNT = 2010; // 登录时,自动登录账号没有同步到本地

    static int EVENT_LOGINED_NETERROR = 2003; // 已登录状态下,网络错误（服务器断开连接）
    static int EVENT_PRESENCE = 2006; // 从服务器发过来的更新在线状态的消息
    static int ERR_CONFIGLOAD_ERROR = 2007; // 加载配置出错
    static int EVENT_INIT_OK = 2008; // 系统初始化完成
    static int EVENT_INIT_START = 2009; // 系统初始化开始

    // 主界面的会话消息
    static int EVENT_MAIN = 2020;

    //主界面好友刷新
    static int EVENT_GAMECHARACTER_FRIEND = 2030;
    static int EVENT_GAMECHARACTER_FRIEND_REFRESH = 2031;//刷新好友列表
    static int EVENT_GAMECHARACTER_FRIEND_FACTIONS_REFRESH = 2032;//刷新游戏小队列表

    //公会
    static int EVENT_GAMECHARACTER_FACTION = 2040; // 公会主消息
    static int EVENT_GAMECHARACTER_FACTION_MEMBERSREFRESH = 2041; // 公会成员刷新


    //附近人
    static int EVENT_CONTACT_NEARBY = 2050;//主消息
    static int EVENT_CONTACT_NEARBY_REFRESH = 2051;//刷新列表

    //主界面
    static int EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH = 2025;//主界面我刷新
    static int EVENT_MAIN_CONTACT_GAMECHARACTER_REFRESH = 2022;//主界面会话列表刷新
    static int EVENT_MAIN_COMMON_UPDATE = 2023;//主界面状态刷新

    // 加好友
    static int EVENT_RECOMMAND_ACCOUNTS = 2400;

    // 搜索, 各种查询
    static int EVENT_MAINSEARCH = 2200;
    static int EVENT_QUERY_USER_BASEINFO = 2500; // 查询用户基本信息

    // 验证
    static int EVENT_VERIFICATION = 2300;

    // 聊天消息
    static int EVENT_CHATMESSAGE = 2015; // 聊天, 接收游戏消息
    static int EVENT_CHATMESSAGE_PLAY = 2013; //发送语音消息
    static int EVENT_CHATMESSAGE_FILEPUSH_RESPONSE = 2014; //文件传送的反馈
    //推送离线语音所需要用到的token
    static int EVENT_CHATMESSAGE_FILETOKEN = 2017;
    static int EVENT_CHATMESSAGE_CHARACTER = 2016; // 接收个人会话消息 GameMessage
    static int EVENT_CHATMESSAGE_FACTION = 2018; // 接收队伍会话消息 GameFactionSessionMessage
    static int EVENT_CHATMESSAGE_GTCOMMON = 2019; // 接收17y会话消息 GTAccountMessage

    //公共事件
    static int EVENT_COMMON = 2100; // 公共事件
    static int EVENT_COMMON_KICK_QUIT = 2101; // 被踢出会话
    static int EVENT_COMMON_SELF_QUIT = 2102; // 主动退出自己创建的session
    static int EVENT_COMMON_UNKNOWN_QUIT = 2103; // 未知原因退出
    static int EVENT_COMMON_SERVERERROR_QUIT = 2104; // 与服务器失去连接
    static int EVENT_COMMON_DELETESESSION = 2106; // 删除会话
    static int EVENT_COMMON_UPDATE = 2107; // 更新session信息
    static int EVENT_COMMON_TEST = 2111;

    //获取17y token
    static final int EVENT_17Y_TOKEN = 3000;

    //红点提示
    static final int EVENT_SYSTEM_TIP = 3300;

    // 修改基本信息的回复
    static int EVENT_EDITBASE_RESPONSE = 2600;

    // 最近联系人(会话)
    static int EVENT_RECENTSESSION = 3100;//主消息
    static int EVENT_RECENTSESSION_ITEM_ADDFIRST = 3101;//新增item,并将其移动到第一个
    static int EVENT_RECENTSESSION_ITEM_CLREARUNREAD = 3102;// 将指定的item的未读消息数目清空

    //好友操作
    static final int EVENT_ACTFRD = 3200; //主消息
    static final int EVENT_ACTFRD_DELETE = 3201; //删除好友
    static final int EVENT_ACTFRD_DELETE_BLACK = 3202; //删除黑名单
    static final int EVENT_ACTFRD_BLOCK = 3203; //拉黑
    static final int EVENT_ACTFRD_ADD_BLACK = 3204; //添加到黑名单

    //游戏角色
    static final int EVENT_ZONE_GAMECHARACTERSLIST = 2700; //角色列表

    //游戏数据
    static final int EVENT_MYROLES_LIST = 2800;

    //订阅
    static final int EVENT_MYROLES_SUBSCRIBE = 2900;

    //系统消息
    static final int EVENT_SYSTEM_MESSAGE_17y = 3401;//17y
    static final int EVENT_SYSTEM_MESSAGE_GAME = 3402;//游戏
}
