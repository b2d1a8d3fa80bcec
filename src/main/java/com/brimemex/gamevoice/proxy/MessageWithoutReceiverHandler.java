package com.brimemex.gamevoice.proxy;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.bean.GameFactionSessionMessage;
import com.brimemex.gamevoice.bean.GameMessage;
import com.brimemex.gamevoice.bean.IItem;
import com.brimemex.gamevoice.bean.IsessionId;
import com.brimemex.gamevoice.bean.SessionItem;
import com.brimemex.gamevoice.bean.SnsSystemMessage;
import com.brimemex.gamevoice.bean.Verification;
import com.brimemex.gamevoice.dao.GTRecentSessionDao;

class MessageWithoutReceiverHandler implements IMessageHandler {
    final MessagePoster poster;

    MessageWithoutReceiverHandler(MessagePoster poster) {
        this.poster = poster;
    }

    GTRecentSessionDao sessiondao;

    {
        sessiondao = new GTRecentSessionDao(BaseApplication.app()
                .getApplicationContext());
    }

    @Override
    public boolean canHandle(Message msg) {
        return true;
    }

    @Override
    public boolean handle(Message msg) {
        Log.d("__IOProxy", "MessageWithoutReceiverHandler what=" + msg.what);
        switch (msg.what) {
            case IMessagePoster.EVENT_LOGIN:
            case IMessagePoster.EVENT_MAIN:
            case IMessagePoster.EVENT_COMMON:
                poster.discardMessage(msg);
                break;
            case IMessagePoster.EVENT_VERIFICATION: {
                Verification m = (Verification) msg.obj;
                long mainuid = BaseApplication.app().userData.getLoginaccount()
                        .getUid();
                SessionItem item = sessiondao
                        .dbQueryRecentSession(mainuid, m.getSessionCommonId());
                SessionItem item1 = SessionItem.toSession(m);
                if (item != null) {
                    item1.setUnread(item.getUnreadcount() + 1);
                } else {
                    item1.addUnreadCount();
                }
                sessiondao.dbUpdateOrSaveRecentSession(mainuid, item1);
                Message uiMsg = new Message();
                uiMsg.what = IMessagePoster.EVENT_RECENTSESSION;
                uiMsg.arg1 = IMessagePoster.EVENT_RECENTSESSION_ITEM_ADDFIRST;
                uiMsg.obj = item1;
                MessagePoster.getInstance().send(uiMsg);
            }
            break;
            case IMessagePoster.EVENT_CHATMESSAGE: { // 最近联系人有发送新消息
                GameMessage m = null;
                switch (msg.arg1) {
                    case IMessagePoster.EVENT_CHATMESSAGE_CHARACTER: {//个人消息

                        long mainuid = BaseApplication.app().userData
                                .getLoginaccount().getUid();
                        m = (GameMessage) msg.obj;
                        String sessioncommonid = m.getSessionCommonId();
                        SessionItem item1 = SessionItem.toSession(m);
                        SessionItem item = sessiondao.dbQueryRecentSession(
                                mainuid, sessioncommonid);
                        if (item != null) {// 已经存在recentsession记录
                            item1.setUnread(item.getUnreadcount() + 1);

                        } else {// 不存在recentsession记录
                            item1.addUnreadCount();
                        }

                        sessiondao.dbUpdateOrSaveRecentSession(mainuid, item1);
                        Message uiMsg = new Message();
                        uiMsg.what = IMessagePoster.EVENT_RECENTSESSION;
                        uiMsg.arg1 = IMessagePoster.EVENT_RECENTSESSION_ITEM_ADDFIRST;
                        uiMsg.obj = item1;
                        MessagePoster.getInstance().send(uiMsg);
                    }
                    break;
                    case IMessagePoster.EVENT_CHATMESSAGE_FACTION: {//队伍消息
                        long mainuid = BaseApplication.app().userData
                                .getLoginaccount().getUid();
                        GameFactionSessionMessage fm = (GameFactionSessionMessage) msg.obj;
                        SessionItem item = sessiondao.dbQueryRecentSession(
                                mainuid, fm.getSessionCommonId());
                        SessionItem item1 = SessionItem.toSession(fm);
                        if (item != null) {//已经存在recentsession记录
                            item1.setUnread(item.getUnreadcount() + 1);
                        } else {//不存在recentsession记录
                            item1.addUnreadCount();
                        }
                        sessiondao.dbUpdateOrSaveRecentSession(mainuid, item1);
                        Message uiMsg = new Message();
                        uiMsg.what = IMessagePoster.EVENT_RECENTSESSION;
                        uiMsg.arg1 = IMessagePoster.EVENT_RECENTSESSION_ITEM_ADDFIRST;
                        uiMsg.obj = item1;
                        MessagePoster.getInstance().send(uiMsg);
                    }
                    break;
                    case IMessagePoster.EVENT_CHATMESSAGE_GTCOMMON: {
                        long mainuid = BaseApplication.app().userData
                                .getLoginaccount().getUid();
                        GTAccountMessage fm = (GTAccountMessage) msg.obj;
                        String ssci = fm.getSessionCommonId();
                        SessionItem item = sessiondao.dbQueryRecentSession(
                                mainuid, ssci);
                        SessionItem item1 = SessionItem.toSession(fm);
                        if (item != null) {//已经存在recentsession记录
                            item1.setUnread(item.getUnreadcount() + 1);
                        } else {//不存在recentsession记录
                            item1.addUnreadCount();
                        }
                        sessiondao.dbUpdateOrSaveRecentSession(mainuid, item1);
                        Message uiMsg = new Message();
                        uiMsg.what = IMessagePoster.EVENT_RECENTSESSION;
                        uiMsg.arg1 = IMessagePoster.EVENT_RECENTSESSION_ITEM_ADDFIRST;
                        uiMsg.obj = item1;
                        MessagePoster.getInstance().send(uiMsg);
                    }
                    break;
                    default:
                        throw new RuntimeException(
                                "EVENT_CHATMESSAGE unconfiged:" + msg.arg1);
                }
            }
            break;
            case IMessagePoster.EVENT_SYSTEM_MESSAGE_17y: {
                // 系统消息的最近会话的存储
                long mainuid = BaseApplication.app().userData.getLoginaccount()
                        .getUid();
                IItem m = (IItem) msg.obj;
                IsessionId is = (IsessionId) msg.obj;
                SessionItem item = sessiondao.dbQueryRecentSession(mainuid,
                        is.getSessionCommonId());
                SessionItem item1 = SessionItem.toSession(m);
                SnsSystemMessage m1 = (SnsSystemMessage) m;
                if (item != null) {//已经存在recentsession记录
                    if (m1.msgtype == 2) {
                        item1.setUnread(m1.num);
                    } else {
                        item1.setUnread(item.getUnreadcount() + 1);
                    }
                } else {//不存在recentsession记录
                    if (m1.msgtype == 2) {
                        item1.setUnread(m1.num);
                    } else {
                        item1.addUnreadCount();
                    }
                }
                sessiondao.dbUpdateOrSaveRecentSession(mainuid, item1);
                Message uiMsg = new Message();
                uiMsg.what = IMessagePoster.EVENT_RECENTSESSION;
                uiMsg.arg1 = IMessagePoster.EVENT_RECENTSESSION_ITEM_ADDFIRST;
                uiMsg.obj = item1;
                MessagePoster.getInstance().send(uiMsg);
            }
            break;
            case IMessagePoster.EVENT_SYSTEM_MESSAGE_GAME: {
                // 游戏系统消息的最近会话的存储
                long mainuid = BaseApplication.app().userData.getLoginaccount()
                        .getUid();
                IItem m = (IItem) msg.obj;
                IsessionId is = (IsessionId) msg.obj;
                SessionItem item = sessiondao.dbQueryRecentSession(mainuid,
                        is.getSessionCommonId());
                SessionItem item1 = SessionItem.toSession(m);
                if (item != null) {//已经存在recentsession记录
                    item1.setUnread(item.getUnreadcount() + 1);
                } else {//不存在recentsession记录
                    item1.addUnreadCount();
                }
                sessiondao.dbUpdateOrSaveRecentSession(mainuid, item1);
                Message uiMsg = new Message();
                uiMsg.what = IMessagePoster.EVENT_RECENTSESSION;
                uiMsg.arg1 = IMessagePoster.EVENT_RECENTSESSION_ITEM_ADDFIRST;
                uiMsg.obj = item1;
                MessagePoster.getInstance().send(uiMsg);
            }
            break;
            default:
                poster.discardMessage(msg);
                break;
        }
        return false;
    }

}
