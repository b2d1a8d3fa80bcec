package com.brimemex.gamevoice.proxy;

import android.os.Message;

import java.util.LinkedList;

/**
 * 客户端独立：模块间的信息传递
 */
public class MessagePoster extends ProxyBase {
    private static final String tag = "__IOProxy";
    private static final MessagePoster instance = new MessagePoster();
    final LinkedList handlersLogin = new LinkedList();
    final LinkedList handlersGameMessage = new LinkedList();
    final LinkedList handlersSession = new LinkedList();
    final LinkedList handlersCommon = new LinkedList();
    private MessageWithoutReceiverHandler defaultH;

    private MessagePoster() {
        map.put(new Integer(EVENT_LOGIN), handlersLogin);
        map.put(new Integer(EVENT_CHATMESSAGE), handlersGameMessage);
        map.put(new Integer(EVENT_MAIN), handlersSession);
        map.put(new Integer(EVENT_GAMECHARACTER_FRIEND), new LinkedList());
        map.put(new Integer(EVENT_COMMON), handlersCommon);
        map.put(new Integer(EVENT_GAMECHARACTER_FACTION), new LinkedList());
        map.put(new Integer(EVENT_MAINSEARCH), new LinkedList());
        map.put(new Integer(IMessagePoster.EVENT_VERIFICATION),
                new LinkedList());
        defaultH = new MessageWithoutReceiverHandler(this);
    }

    /**
     * 获得发送IO消息的接口.
     */
    public static final MessagePoster getInstance() {
        return instance;
    }

    @Override
    public synchronized void msgNoHandler(Message msg) {
        // 默认handler. 接收没有IMessageHandler处理的消息
        defaultH.handle(msg);
    }

}
