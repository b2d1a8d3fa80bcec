/*
 * Converts each RoleDetail in a QueryUserBaseResp into a GTUserBase and stores it in the
 * application's ubCache under its userid. It then posts the whole list, with the result code, as
 * an EVENT_QUERY_USER_BASEINFO message.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.goldhuman.a.b.d;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.ArrayList;
import java.util.List;

public class QueryUserBaseRespHandler
{
  public static void handle(QueryUserBaseResp p, com.goldhuman.a.b.a_2 peer, d arg)
  {
    String TAG = "db_QueryUserBaseRespHandler";
    Log.d(TAG, "db_QueryUserBaseRespHandler");

    List<GTUserBase> users = new ArrayList<GTUserBase>();
    for (int x = 0; x < p.users.size(); x++) {
      RoleDetail detail = (RoleDetail) p.users.get(x);
      GTUserBase user = GTUserBase.toBean(detail);
      users.add(user);

      // The cache is filled before the message is sent, so receivers of the event can already look
      // these users up. An empty users list still posts an empty list.
      BaseApplication.app().cache.ubCache.put(user.userid, user);
    }

    Message msg = new Message();
    msg.what = IMessagePoster.EVENT_QUERY_USER_BASEINFO;
    msg.arg1 = p.result;
    msg.obj = users;

    MessagePoster.getInstance().send(msg);

  }

}
