/*
 * Logs the number of entries, converts the RecommendUserResp to a RecommendAccountResponse and
 * posts it as an EVENT_RECOMMAND_ACCOUNTS message.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.goldhuman.a.b.d;
import com.brimemex.gamevoice.bean.RecommendAccountResponse;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class RecommendUserRespHandler
{
  public static void handle(RecommendUserResp p, com.goldhuman.a.b.a_2 peer, d arg)
  {
    String TAG ="db_RecommendUserRespHandler";
    Log.d(TAG, TAG+"--"+p.accounts.size());

    RecommendAccountResponse response = RecommendAccountResponse.toBean(p);
    Message msg = new Message();
    msg.what = IMessagePoster.EVENT_RECOMMAND_ACCOUNTS;
    // arg1 is taken from getSeq on the converted bean, not from a field of p.
    msg.arg1 = response.getSeq();
    msg.obj = response;
    MessagePoster.getInstance().send(msg);

  }

}
