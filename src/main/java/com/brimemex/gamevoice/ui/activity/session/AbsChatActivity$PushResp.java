/*
 * Handles the result of uploading a voice file for a chat message. Result 0 marks the message as
 * failed and saves it. Result 1 builds the voice content from the file's duration and MD5 and
 * stores it on the sender; for account messages it also sends the chat message and saves its new
 * status. Whatever the result, the message is then posted to the UI as a file-push response event.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.bean.GTFile;
import com.brimemex.gamevoice.bean.IChatMessage;
import com.brimemex.gamevoice.biz.GTMessageCore;
import com.brimemex.gamevoice.biz.TokenCore;
import com.brimemex.gamevoice.biz.VoiceCore;
import com.brimemex.gamevoice.dao.GTChatmessageDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class AbsChatActivity$PushResp implements TokenCore.PushFileListener {
  IChatMessage msg;

  private GTChatmessageDao  msgdao ;

  public AbsChatActivity$PushResp(IChatMessage msg) {
    this.msg = msg;
    msgdao = new GTChatmessageDao(BaseApplication.app());
  }

  @Override
  public void onFilePushResponse(GTFile gtFile, int result) {

    if (result == 0) {
      msg.setChatMessageStatus(IChatMessage.MSG_PUSH_FAILED);
      // Only account messages are written to the database; other message types change in memory
      // only.
      if (msg instanceof GTAccountMessage)
         msgdao.dbUpdateGTActMessage((GTAccountMessage)msg);
    }
    else if (result == 1) {
      Log.d("__AbsChatActivity", "采集语音上传成功。");
      byte[] content = VoiceCore.toProtocolContent(gtFile.getVoicetime(), gtFile.getFilemd5());
      // 发送私聊消息的Message包到服务器，如果发送成功，进行成功处理(由GTMessageCore类来处理)。
      msg.getSender().setContentBytes(content);
      if (msg instanceof GTAccountMessage) {
        Message message = GTAccountChatActivity.packMessage((GTAccountMessage) msg, content, (byte) 3);
        GTMessageCore msgcore = new GTMessageCore(BaseApplication.app());
        boolean sendflag = msgcore.sendChatMessage(message);
        // A send that reports success resets the status to the default; otherwise status 8 is
        // stored.
        if (sendflag)
          msg.setChatMessageStatus(IChatMessage.MSG_DEFAULT);
        else
          msg.setChatMessageStatus((byte) 8);
        msgdao.dbUpdateGTActMessage((GTAccountMessage)msg);
      }
    }

    // Posted for every result, including values other than 0 and 1, for which the message is left
    // as it was.
    android.os.Message msg2ui = new android.os.Message();
    msg2ui.what = IMessagePoster.EVENT_CHATMESSAGE;
    msg2ui.arg1 = IMessagePoster.EVENT_CHATMESSAGE_FILEPUSH_RESPONSE;
    msg2ui.obj = msg;
    MessagePoster.getInstance().send(msg2ui);
  }
}
