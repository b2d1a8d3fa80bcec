package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.bean.GTFile;
import com.brimemex.gamevoice.bean.IChatMessage;
import com.brimemex.gamevoice.biz.TokenCore;

import java.io.File;
import java.util.Date;

/**
 * After a voice message is saved, its recording is kept in the voice directory under the
 * message's file name and pushed to the file server; AbsChatActivity$PushResp handles the result.
 */
class AbsChatActivity$VoiceMessageSaveLister implements AbsChatActivity$SaveMessageListener {
  final AbsChatActivity activity;
  final File voicefile;

  AbsChatActivity$VoiceMessageSaveLister(AbsChatActivity activity, File voicefile) {
    this.activity = activity;
    this.voicefile = voicefile;
  }

  @Override
  public void onSaved(IChatMessage message, byte status) {
    // The saved file name is the one playMessage looks up before pulling from the server.
    File savedfile = GTFile.toFile(GTFile.toArray(voicefile), new File(activity.voiceFilesPersistenPath + message.getFilename()));
    GTFile gtfile = new GTFile();
    gtfile.setFtype(2);
    gtfile.setSeq((int) new Date().getTime());
    gtfile.setFile(GTFile.toArray(savedfile));
    message.setChatMessageStatus(IChatMessage.MSG_PUSH_ING);
    TokenCore.getInstance().pushGTFile(gtfile, new AbsChatActivity$PushResp(message));
  }

  @Override
  public void onPosted(IChatMessage message, byte status) {
  }
}
