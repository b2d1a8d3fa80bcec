/*
 * Completes an accepted friend request once the accepting user's account data is in hand. The
 * inherited step files each user into the request's group and posts a contact refresh. Then each
 * user's nickname fills the shared Verification together with a localized acceptance text, which
 * is saved through SendControlMsgHandler's static DAO, posted as a verification event and shown as
 * a notification.
 */
package app.protocol;

import android.os.Message;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.Verification;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AddFriendInfoListener extends FriendGroupListener
{
	private Verification verification;
	public AddFriendInfoListener(int groupId, Verification verification)
	{
		super(groupId);
		this.verification = verification;
	}

	@Override
	public void onUserinfoRec(List users)
	{
		// Runs first, so the contact refresh is posted before any verification event.
		super.onUserinfoRec(users);
		
		String msg = "";
		for(int i = 0; i < users.size(); i++)
		{
			GTMainAccount au = (GTMainAccount)users.get(i);
			try
			{
				// Every Java platform must support UTF-16LE, so the catch below is not expected to
				// fire.
				verification.setSnickname(au.getNickname().getBytes("UTF-16LE"));
				msg = BaseApplication.app().getApplicationContext().getString(R.string.verification_accept, verification.getNicknameStr());
				verification.setContent(msg.getBytes("UTF-16LE"));
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			
			SendControlMsgHandler.verificationDao.dbSaveVerification(verification)	;
			Message verificationMsg = new Message();
			verificationMsg.what = IMessagePoster.EVENT_VERIFICATION;
			verificationMsg.obj = verification;
			MessagePoster.getInstance().send(verificationMsg);
			SendControlMsgHandler.showNotification(verification.getNicknameStr(), msg);
		}
	}
}
