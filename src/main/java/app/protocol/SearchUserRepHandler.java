/*
 * Logs how many users a decoded SearchUserRep holds, converts it with
 * SearchItemResponse.toAccountSearch, and posts the result through the MessagePoster singleton as
 * an EVENT_MAINSEARCH message.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;
import com.brimemex.gamevoice.bean.SearchItemResponse;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class SearchUserRepHandler {
    public static void handle(SearchUserRep searchUserRep, a_2 manager, d session) {
        // A null users list logs as 0 instead of throwing.
        int size = searchUserRep.users != null ? searchUserRep.users.size() : 0;
        Log.d("__SearchUserRepHandler", size + "");
        SearchItemResponse item = SearchItemResponse.toAccountSearch(searchUserRep);
        Message msg = new Message();
        msg.what = IMessagePoster.EVENT_MAINSEARCH;
        msg.obj = item;
        MessagePoster.getInstance().send(msg);

    }

}
