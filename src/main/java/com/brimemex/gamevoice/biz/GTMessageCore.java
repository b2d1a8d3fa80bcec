/*
 * Connects chat beans to the wire protocol in two directions. For received text, it decodes the
 * content through one of four per-game coders chosen by game id. For outgoing messages, it turns a
 * chat bean into a protocol packet and passes it to the application's send method. The four coders
 * are built once in the constructor from the given Context, and both decode methods reuse them.
 * sendChatMessage takes an Android Message and routes it on arg1 to the three typed send methods.
 */
package com.brimemex.gamevoice.biz;

import app.protocol.ChannelInfo2;
import app.protocol.RecvMsgFromFaction;
import app.protocol.RecvMsgFromRole;
import app.protocol.SendIMMsg;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.goldhuman.Common.ByteData;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.bean.GameFactionMessage;
import com.brimemex.gamevoice.bean.GameFactionSessionMessage;
import com.brimemex.gamevoice.bean.GameMessage;
import com.brimemex.gamevoice.biz.msgcoder.AccountMessageCode;
import com.brimemex.gamevoice.biz.msgcoder.ShendiaoxialvCode;
import com.brimemex.gamevoice.biz.msgcoder.ShengDouShiCode;
import com.brimemex.gamevoice.biz.msgcoder.ZhuXianCode;
import com.brimemex.gamevoice.proxy.IMessagePoster;

import java.io.UnsupportedEncodingException;

public class GTMessageCore implements IGTMesage
{
	private static final String tag = "__"+GTMessageCore.class.getSimpleName();
	private ShendiaoxialvCode shendiaoxialv;
	private ShengDouShiCode shengdoushi;
	private AccountMessageCode account;
	private ZhuXianCode zhuxian;
	public GTMessageCore(Context ctx){
		zhuxian = new ZhuXianCode(ctx);
		account = new AccountMessageCode(ctx);
		shengdoushi = new ShengDouShiCode(ctx);
		shendiaoxialv = new ShendiaoxialvCode(ctx);
	}
	
	/**
	 * 解码
	 */
	public CharSequence decodeContent(byte gameId, String content){
		// Starting from the raw content means an unrecognised game id falls through to the default
		// branch, which logs the id and returns the input unchanged.
		CharSequence sequence = content;
		switch(gameId){
			// Game ids 11, 26, 28 and 24 each map to exactly one coder, and decodeContentTotext
			// below uses the same mapping with toText instead of toBitmap.
			case 11: sequence = zhuxian.toBitmap(content);break;
			case 26: sequence = shendiaoxialv.toBitmap(content);break;
			case 28: sequence = shengdoushi.toBitmap(content);break;
			case 24: sequence = account.toBitmap(content);break;
			default : {Log.e(tag, "未知的gameid："+gameId);};
		}
		return sequence;
	}
	
	/**
	 * 解码为普通文本
	 */
	public CharSequence decodeContentTotext(byte gameId, String content){
		CharSequence sequence = content;
		switch(gameId){
			case 11: sequence = zhuxian.toText(content);break;
			case 26: sequence = shendiaoxialv.toText(content);break;
			case 28: sequence = shengdoushi.toText(content);break;
			case 24: sequence = account.toText(content);break;
			default : {Log.e(tag, "未知的gameid："+gameId);};
		}
		return sequence;
	}

	@Override
	public boolean sendChatMessage(Message msg)
	{
		// arg1 selects the message kind, and obj must hold the matching bean. A mismatched obj
		// fails with ClassCastException, and an unknown arg1 throws RuntimeException rather than
		// returning false.
		switch(msg.arg1)
		{
			case IMessagePoster.EVENT_CHATMESSAGE_CHARACTER:return sendGameMessage((GameMessage)msg.obj);
			case IMessagePoster.EVENT_CHATMESSAGE_FACTION:return sendGameFactionMessage((GameFactionSessionMessage)msg.obj);
			case IMessagePoster.EVENT_CHATMESSAGE_GTCOMMON:return sendGTAccountMessage((GTAccountMessage)msg.obj);
			default : throw new RuntimeException("位置的chatmessage类型,arg1="+msg.arg1);
		}
	}

	@Override
	public boolean sendGTAccountMessage(GTAccountMessage msg)
	{
		SendIMMsg proMsg = msg.toProtocol();
		return BaseApplication.app().send(proMsg);
	}

	@Override
	public boolean sendGameFactionMessage(GameFactionMessage msg)
	{
		RecvMsgFromFaction proMsg = msg.toProFactionMsg();
		return BaseApplication.app().send(proMsg);
	}

	@Override
	public boolean sendGameMessage(GameMessage msg)
	{
		RecvMsgFromRole proMsg = new RecvMsgFromRole();
		// The receiver's uid travels in the timestamp field, the receiver's role id in roleId and
		// the sender's role id in sender.accountId.
		proMsg.flag = 4;
		proMsg.gameId = msg.getZoneid();
		proMsg.roleId = msg.getReceiverCharacterId();//接收者角色id
		proMsg.timestamp = msg.getReceiveruid();
		proMsg.sender = new ChannelInfo2();
		// If encoding fails, payload and extraData stay unset and the packet is still sent.
		// UTF-16LE is a charset every Java platform must support.
		try{
			proMsg.sender.payload = new ByteData(msg.getSender().getContentBytes());
			proMsg.sender.extraData = new ByteData(msg.getSender().getSendername().getBytes("UTF-16LE"));//role name
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		proMsg.sender.accountId = msg.getSender().getSenderCharaterId();//发送者角色id
		proMsg.sender.timestamp = msg.getSender().getSendTime();
		return BaseApplication.app().send(proMsg);
	}
}
