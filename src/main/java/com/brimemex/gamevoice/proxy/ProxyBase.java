package com.brimemex.gamevoice.proxy;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProxyBase implements IMessagePoster {
    private static final String tag = "__ProxyBase";
    private static final int MSGS_NUM = 100;
    final Map map = new HashMap();
    final Map msgs = new ConcurrentHashMap();

    /**
     * 注册 IMessageHandler, 并把已缓存的、它能处理的消息交给它处理
     *
     * @param typeId
     * @param handler
     */
    @SuppressWarnings("unchecked")
    public synchronized void reg(int typeId, IMessageHandler handler) {
        if (handler == null) {
            Log.e(tag, "不能注册null的IMessageHandler ，code=" + typeId);
            return;
        }
        LinkedList l = null;
        l = this.getHandlers(typeId);
        if (l == null) {
            l = new LinkedList();
            map.put(typeId, l);
        }
        synchronized (l) {
            if (!l.contains(handler)) {
                l.addFirst(handler);
                Log.d(tag, "注册IMessageHandler code=" + typeId);
            }
        }

        // 处理该类型已缓存的消息
        List ms = (List) msgs.get(typeId);
        if (ms != null) {
            synchronized (ms) {
                Iterator it = ms.iterator();
                while (it.hasNext()) {
                    Message msg = (Message) it.next();
                    if (handler.canHandle(msg)) {
                        handler.handle(msg); // 不用管是否能够结束
                        it.remove();// 删除
                    }
                }
            }
        }
    }

    public synchronized void unreg(int typeId, IMessageHandler handler) {
        List l = getHandlers(typeId);
        if (l != null) {
            synchronized (l) {
                Log.d(tag, "取消注册IMessageHandler code=" + typeId + " unreg结果:"
                        + l.remove(handler) + ",剩余handler数目："
                        + l.size());
            }
        }
    }

    /*
     * 依次交给能处理的 handler; handle 返回 false 时停止传递,
     * 没有 handler 停止传递时交给 msgNoHandler
     *
     * @param msg
     */
    public synchronized boolean send(Message msg) {
        int key = msg.what;
        List l = null;
        l = getHandlers(key);
        if (l != null) {
            if (l.size() == 0) {
                msgNoHandler(msg);
                return true;
            }
            synchronized (l) {
                boolean isMsgNoHandler = true;
                Iterator it = l.iterator();
                while (it.hasNext()) {
                    IMessageHandler h = (IMessageHandler) it.next();
                    boolean ableHandle = h.canHandle(msg);
                    if (ableHandle) {
                        if (!h.handle(msg)) {
                            isMsgNoHandler = false;
                            break;
                        }
                    }
                }
                if (isMsgNoHandler) {
                    msgNoHandler(msg);
                }
                return true;
            }

        } else {// 没有注册该类型的处理器
            Log.w(tag, "not found the handler. TODO:// may be should handle with default. handler code:"
                    + key
                    + ". Now we use method msgNoHandler");
            msgNoHandler(msg);
            return false;
        }

    }

    public synchronized void msgNoHandler(Message msg) {
        saveMessage(msg);
    }

    public synchronized LinkedList getHandlers(int key) {
        LinkedList l = null;
        l = (LinkedList) map.get(key);
        return l;
    }

    synchronized void saveMessage(Message msg) {
        int key = msg.what;
        LinkedList l = null;
        synchronized (msgs) {
            l = (LinkedList) msgs.get(key);
            if (l == null) {
                l = new LinkedList();
                msgs.put(key, l);
            }
            if (l.size() > MSGS_NUM) {
                l.removeFirst();
            }

            for (Iterator iterator = l.iterator(); iterator.hasNext(); ) {
                Message m = (Message) iterator.next();
                if (m.what == msg.what && m.arg1 == msg.arg1) {
                    Log.d(
                            tag,
                            String.format(
                                    "保存消息：what=%d,arg1=%d的时候发现该消息已经存在.",
                                    msg.what, msg.arg1));
                }
            }

            Log.w(tag,
                    String.format(
                            "保存消息：what=%d,arg1=%d", msg.what, msg.arg1));
            l.addLast(msg);
        }
    }

    synchronized void discardMessage(Message msg) {
        Log.i(tag, String.format("丢弃消息：what=%d,arg1=%d", msg.what, msg.arg1));
    }
}
