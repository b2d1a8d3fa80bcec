/*
 * Saves the logged-in user's buddy groups from a RecvBuddyGroups message and then asks the UI to
 * refresh. Each map entry becomes a GTMainAccountGroup whose name is its bytes decoded as
 * UTF-16LE. Two fixed groups, index 0 and index -1, are added unless an equal group is already
 * listed. Groups missing from this user's stored list are inserted, and the refresh message is
 * posted whether or not anything was inserted.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccountGroup;
import com.brimemex.gamevoice.dao.GTAccountFrdGroupDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecvBuddyGroupsHandler
{
    public static void handle(RecvBuddyGroups protocol, com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx) {
        int version = protocol.version;                      // 版本

        Iterator<Map.Entry<Integer, com.goldhuman.Common.b_2>> it = protocol.groups.entrySet().iterator();
        // Requires a logged-in account; this uid tags every group built below and selects the
        // stored groups to compare against.
        long userId = BaseApplication.app().userData.getLoginaccount().getUid();

        List<GTMainAccountGroup> frdGroups = new ArrayList<GTMainAccountGroup>();

        while (it.hasNext()) {
            Map.Entry<Integer, com.goldhuman.Common.b_2> entry = (Map.Entry<Integer, com.goldhuman.Common.b_2>) it.next();
            int gindex = (Integer) entry.getKey();

            try {
                // UTF-16LE is a charset every Java platform must support, so the catch is not
                // expected to run; if it did, only that group would be skipped.
                String name = (new String(entry.getValue().n(), "UTF-16LE"));    // 组名称
                GTMainAccountGroup frdgroup = new GTMainAccountGroup(userId, gindex, name);
                frdGroups.add(frdgroup);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The fixed groups are added after the received ones, and only when contains finds no
        // equal group in the list.
        GTMainAccountGroup frdgroup = new GTMainAccountGroup(userId, 0, "我的好友");
        if (!frdGroups.contains(frdgroup)) {
            frdGroups.add(frdgroup);
        }

        GTMainAccountGroup blackgroup = new GTMainAccountGroup(userId, -1, "黑名单");
        if (!frdGroups.contains(blackgroup)) {
            frdGroups.add(blackgroup);
        }

        GTAccountFrdGroupDao gdao = new GTAccountFrdGroupDao(BaseApplication.app());
        // Only inserts happen here; stored groups are neither updated nor removed.
        List<GTMainAccountGroup> daoGroups = gdao.query(userId);
        for(GTMainAccountGroup newgroup :frdGroups)
        {
            if(!daoGroups.contains(newgroup))
                gdao.insert(newgroup);
        }

        // The message is built and posted only after all inserts have been issued.
        Message uiMessage = new Message();
        uiMessage.what = IMessagePoster.EVENT_MAIN;
        uiMessage.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH;
        MessagePoster.getInstance().send(uiMessage);

        Log.d("__RecvBuddyGroupsHandler","__RecvBuddyGroupsHandler");
    }
}
