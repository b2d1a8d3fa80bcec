/*
 * Converts the positions of a MobileClosedFriendsResp into GTPosition objects and sends them to
 * MessagePoster as one nearby-contacts refresh message.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.bean.GTPosition;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.ArrayList;
import java.util.List;

public class MobileClosedFriendsRespHandler
{
	public static void handle(MobileClosedFriendsResp arg, com.goldhuman.a.b.a_2 sender, com.goldhuman.a.b.d manager)
	{
		Log.d("__MobileClosedFriendsRespHandler", "__MobileClosedFriendsRespHandler--size="+arg.positions.size());
		List<Position> posList = arg.positions;
		
		List<GTPosition> list = new ArrayList<GTPosition>();
		for(int i=0; posList!=null && i<posList.size(); i++)
		{
			// Elements keep their order, so list index i matches positions index i.
			list.add(GTPosition.toGtposition(posList.get(i)));
		}
		// A message is sent even when positions is empty, and it then carries an empty list.
		Message msg = new Message();
		msg.what = IMessagePoster.EVENT_CONTACT_NEARBY;
		msg.arg1 = IMessagePoster.EVENT_CONTACT_NEARBY_REFRESH;
		msg.obj = list;
		MessagePoster.getInstance().send(msg);
		return;
	}
}
