/*
 * Contract for sending the three chat message kinds, plus a dispatcher that takes an Android
 * Message; each method returns the send result as a boolean.
 */
package com.brimemex.gamevoice.biz;

import android.os.Message;

import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.bean.GameFactionMessage;
import com.brimemex.gamevoice.bean.GameMessage;

public interface IGTMesage
{
	public boolean sendGameMessage(GameMessage msg);
	public boolean sendGameFactionMessage(GameFactionMessage msg);
	public boolean sendGTAccountMessage(GTAccountMessage msg);
	public boolean sendChatMessage(Message msg);
}
