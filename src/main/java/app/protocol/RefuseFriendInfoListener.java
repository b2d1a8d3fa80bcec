/*
 * Completes a refused friend request once the refusing user's account data is available. For each
 * user it writes the nickname and a localized rejection text into the shared Verification, saves
 * it through SendControlMsgHandler's static DAO, posts a verification event and shows a
 * notification. Unlike the accept path, it leaves the friend list and groups untouched.
 */
package app.protocol;

import android.os.Message;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.Verification;
import com.brimemex.gamevoice.biz.listener.OnUserBaseinfoListener;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class RefuseFriendInfoListener implements OnUserBaseinfoListener
{
	private Verification verification;
	public RefuseFriendInfoListener(Verification verification)
	{
		this.verification = verification;
	}
	@Override
	public void onUserinfoRec(List users)
	{
		for(int i = 0; i < users.size(); i++)
		{
			// Reset for each user, so a failed encoding leaves an empty notification text rather
			// than the previous user's.
			String msg = "";
			GTMainAccount au = (GTMainAccount)users.get(i);
			try
			{
				verification.setSnickname(au.getNickname().getBytes("UTF-16LE"));
				msg = BaseApplication.app().getApplicationContext().getString(R.string.verification_reject, verification.getNicknameStr());
				verification.setContent(msg.getBytes("UTF-16LE"));
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			
			// The DAO is static and is set by SendControlMsgHandler.handleControlMsg before that
			// method builds this listener.
			SendControlMsgHandler.verificationDao.dbSaveVerification(verification);
			
			Message verificationMsg = new Message();
			verificationMsg.what = IMessagePoster.EVENT_VERIFICATION;
			verificationMsg.obj = verification;
			MessagePoster.getInstance().send(verificationMsg);
			
			SendControlMsgHandler.showNotification(verification.getNicknameStr(), msg);
		}
	}
	
}
