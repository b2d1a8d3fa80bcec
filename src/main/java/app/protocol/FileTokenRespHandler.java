/*
 * Converts each FileTokenResp into a GTFileToken, logs the response's tokenType and passes the
 * token to the TokenCore singleton's onFileTokenResponse.
 */
package app.protocol;

import android.util.Log;

import com.brimemex.gamevoice.bean.GTFileToken;
import com.brimemex.gamevoice.biz.TokenCore;

public class FileTokenRespHandler {
    public static void handle(FileTokenResp resp, com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d ds) {
        Log.d("__FileTokenRespHandler", "__FileTokenRespHandler");

        GTFileToken token = GTFileToken.toFileToken(resp);
        Log.d("__FileTokenRespHandler", String.format("tokeytype=%d", resp.tokenType));
        TokenCore.getInstance().onFileTokenResponse(token);
    }
}
