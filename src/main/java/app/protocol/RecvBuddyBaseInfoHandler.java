/*
 * Turns each received TeamInfo into a GTMainAccount, stores it in the application's stranger
 * cache, and then serves pending lookups. Callers register a list of uids with a listener through
 * reg. Each handle call checks every registration against the cache; once all of a registration's
 * uids resolve, its listener is called once with the accounts in uid order and the registration is
 * dropped. Registrations not yet fully cached stay for later calls, and both methods lock the
 * listeners map.
 */
package app.protocol;

import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.biz.listener.OnUserBaseinfoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecvBuddyBaseInfoHandler
{

    public static void handle(RecvBuddyBaseInfo protocol, com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx)
    {
        Log.e("__RecvBuddyBaseInfoHandler","__RecvBuddyBaseInfoHandler");

        // The raw ArrayList is taken as List<TeamInfo> unchecked, so a non-TeamInfo element would
        // fail at get.
        List<TeamInfo> buddiesTeamInfo =   protocol.buddies;

        List<GTMainAccount> gtFriends = new ArrayList<>();
        for (int i = 0; i < buddiesTeamInfo.size(); i++) {
            GTMainAccount gtFriend =   GTMainAccount.toGTFriend(buddiesTeamInfo.get(i));
            gtFriends.add(gtFriend);
        }

        //更新陌生人缓存
        for (int i=0;i < gtFriends.size();i++){
            GTMainAccount gtFriend = gtFriends.get(i);
            BaseApplication.app().userData.addGTActStranger(gtFriend);
        }

        synchronized (listeners) {
            Iterator<Map.Entry<List<Long>, OnUserBaseinfoListener>> it = listeners.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<List<Long>, OnUserBaseinfoListener> entry = it.next();
                List<Long> uids = entry.getKey();
                boolean findAllUser  = true;
                // An empty uid list leaves findAllUser true, so such a listener fires with an
                // empty list on the next handle call.
                for (int i = 0; i < uids.size(); i++) {
                    long uid = uids.get(i);
                    GTMainAccount act = BaseApplication.app().userData.getGTActStranger(uid);
                    if (act == null) {
                        findAllUser = false;
                        break;
                    }
                }
                if(findAllUser){
                    //通知回调
                    OnUserBaseinfoListener listener = entry.getValue();
                    // The accounts are fetched from the cache again in key order; for uids [7, 9]
                    // the list holds the account for 7, then the one for 9.
                    List<GTMainAccount> actlist = new ArrayList<GTMainAccount>();
                    for (int i = 0; i < uids.size(); i++) {
                        long uid = uids.get(i);
                        GTMainAccount act = BaseApplication.app().userData.getGTActStranger(uid);
                        actlist.add(act);
                    }
                    // The listener runs while the lock is held and the iteration is open, so
                    // onUserinfoRec must not call reg, which would change the map mid-iteration;
                    // removal goes through the iterator for the same reason.
                    listener.onUserinfoRec(actlist);
                    //取消注册
                    it.remove();
                    Log.d("__RecvBuddyBaseInfoHandler", "取消注册 OnUserBaseinfoListener");
                }
            }
        }
    }

    /**
     * Keyed by the uid list itself and compared by List equality, so registering an equal list
     * again replaces the earlier listener.
     */
    private static final Map listeners = new HashMap();
    public static void reg(List<Long> uids, OnUserBaseinfoListener listener){
        // A null listener is ignored and nothing is registered.
        if(listener != null){
            synchronized (listeners){
                Log.d("__RecvBuddyBaseInfoHandler", "注册 OnUserBaseinfoListener。");
                listeners.put(uids, listener);
            }
        }
    }
}
