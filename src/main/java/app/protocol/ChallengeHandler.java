/*
 * Replies to a Challenge message using the stored login account. A non-empty password yields a
 * plain response; otherwise a stored key yields an AES response, and with neither the login is
 * reported as failed.
 */
package app.protocol;

import com.goldhuman.a.b.d;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.biz.ProtocalCore;

public class ChallengeHandler
{
    public ChallengeHandler()
    {
    }

    public static void handle(ChallengeMessage sm, com.goldhuman.a.b.a_2 sid, d arg)
    {
        String name = BaseApplication.app().userData.getLoginaccount().getUsername();
        String pass=BaseApplication.app().userData.getLoginaccount().getPass();
        if(pass!=null && !pass.equals(""))
            ProtocalCore.doResponse(sm.response.n());
        else
        {
            // Null and empty passwords both land here, and the username read above is used only in
            // the failure report.
            if(BaseApplication.app().userData.getLoginaccount().getKey()==null)
                BaseApplication.app().getLocalPushService().onLoginFailed(name,3,"CHALLENGE error.");
            else
                ProtocalCore.doAesResponse(sm.response.n());
        }
    }
}
