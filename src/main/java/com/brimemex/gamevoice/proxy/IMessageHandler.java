package com.brimemex.gamevoice.proxy;

import android.os.Message;

/**
 * 消息处理
 */
public interface IMessageHandler {

    // 是否能被这个handler处理, 返回true之后才会调用 handle
    boolean canHandle(Message msg);

    // 是否继续让后面的 handler 处理消息, 返回false则阻断消息传递
    boolean handle(Message msg);

}
