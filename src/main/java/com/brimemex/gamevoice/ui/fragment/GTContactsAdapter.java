/*
 * Backs the contact ExpandableListView with a two-level model that resetData rebuilds. The first
 * group is a fixed public group (type 20) holding one forum entry, the second a fixed game group
 * (type 21) holding the login account's active game characters, and after them come the friend
 * groups stored for that account, each mapped to a uid list from ProtocalCore. Every child lookup
 * starts from the group's item type, so getChild, getChildId, getChildrenCount and getChildView
 * must agree on that switch. A friend's avatar tap opens UserInfoActivity from the cache, or else
 * sends a base-info query whose reply ContactFragment's handler matches by seq.
 */
package com.brimemex.gamevoice.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.DefaultItem;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.GTMainAccountGroup;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.IItem;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.dao.GTAccountFrdGroupDao;
import com.brimemex.gamevoice.ui.activity.session.UserInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class GTContactsAdapter extends BaseExpandableListAdapter {

    final ContactFragment fragment;

    private static final String tag = "__MygameListAdapter";
    /**
     * View types returned by getChildType; they must lie between 0 and getChildTypeCount()-1, here
     * 0 and 1.
     */
    private static final int ITEM_TITLE = 0;
    private static final int ITEM_TITLE_DESC = 1;
    
    // // 这些常量的值表示GroupId
    private static final int GAMEGROUPID = 19840929;
    /**
     * Fixed ids for the public and game groups, which getGroupId returns for those two rows.
     */
    private static final int ThePublicGroupID = 19841003;

    // // 数据来源
    private Context context;
    protected LayoutInflater mInflater;
    /**
     * 第一层成员，分组
     */
    private List groups;
    /**
     * 第二层成员，游戏分组的子项只有游戏角色
     */
    private List gameCharacters;
    /**
     * 第二层成员，公共分组的子项只有公共子项：即“公共信息”的角度。
     */
    private List thepublic;

    /**
     * KEY：groupid。 VALUE：用户帐号UID列表
     */
    private Map groupFrdsSorted;
    /**
     * Friend Group List 好友分组 List
     */
    private List gtfrdGrps;

    public GTContactsAdapter(ContactFragment fragment, Context _context) {
        this.fragment = fragment;
        context = _context;
        mInflater = LayoutInflater.from(context);
        // // 数据来源
        groups = new ArrayList();
        groupFrdsSorted = new HashMap();
        // Runs last because it clears groups and writes into groupFrdsSorted, so both must already
        // exist; the child lists themselves are created inside it.
        resetData();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object item = null;
        // Friend groups must report type 22; any type other than 20, 21 or 22 reaches the default
        // branch and throws.
        GTMainAccountGroup group = (GTMainAccountGroup) getGroup(groupPosition);
        final int groupType = group.getItemType();
        switch (groupType) {
            case 22: // 好友分组
                int gID = ((GTMainAccountGroup) groups.get(groupPosition)).getId();
                // The int id boxes to Integer, matching the keys put by resetData; a long key
                // would box to Long and find no list.
                List groupmfChild = (List) groupFrdsSorted.get(gID);
                long uid = (Long) groupmfChild.get(childPosition);
                // The child is the account for that uid, not the uid itself, and getChildView and
                // the fragment cast it to GTMainAccount.
                item = BaseApplication.app().userData.getGTAccount(uid);
                break;
            case 21: // 游戏分组
                item = gameCharacters.get(childPosition);
                break;
            case 20: // 公共分组
                item = thepublic.get(childPosition);
                break;
            default:
                Log.e(tag, "未知的grouptype：");
                throw new RuntimeException("未知的grouptype：" + groupType);
        }

        return item;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        int gType = ((GTMainAccountGroup) getGroup(groupPosition)).getItemType();
        long id;
        switch (gType) {
            case 22: // 好友分组
                // Casting getGroupId back to int keeps the map key an Integer, as in getChild.
                int gID = (int) getGroupId(groupPosition);
                List groupmfChild = (List) groupFrdsSorted.get(gID);
                long uid = (Long) groupmfChild.get(childPosition);
                id = uid;
                break;
            case 21: // 游戏分组
                id = ((GameCharacter) gameCharacters.get(childPosition)).getRoleid();
                break;
            default:
                // Children of the public group fall here and take the group id, so the forum
                // entry's id is ThePublicGroupID.
                id = getGroupId(groupPosition);
                break;
        }
        return id;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        IItem ic = (IItem) getChild(groupPosition, childPosition);
        // 论坛入口只显示标题
        if (ic.getItemType() == 8) {
            return ITEM_TITLE;
        } else {
            return ITEM_TITLE_DESC;
        }
    }

    @Override
    public int getChildTypeCount() {
        // 有两种类型的item，用以显示根据它们的需求显示不同的view
        return 2;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // 寻找viewholder
        ChildViewHolder holder = null;
        // The type is computed before recycling because the list only hands back a convertView
        // inflated for the same child type, so the holder's fields match the layout.
        int viewtype = getChildType(groupPosition, childPosition);
        if (convertView == null) {
            switch (viewtype) {
                case ITEM_TITLE:
                    convertView = mInflater.inflate(R.layout.list_item_icon_title, null);
                    holder = new ChildViewHolder(this);
                    holder.iv_head = (ImageView) convertView.findViewById(R.id.item_icon);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.item_title);
                    // Stays null for title-only rows, and the null check after the switch then
                    // skips the description.
                    holder.tv_description = null;
                    convertView.setTag(holder);
                    break;
                case ITEM_TITLE_DESC:
                    convertView = mInflater.inflate(R.layout.list_item_icon_title_desc, null);
                    holder = new ChildViewHolder(this);
                    holder.iv_head = (ImageView) convertView.findViewById(R.id.item_icon);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.item_title);
                    holder.tv_description = (TextView) convertView.findViewById(R.id.item_description);
                    convertView.setTag(holder);
                    break;
                default:
                    Log.e(tag, "未知的 childViewtype:" + viewtype);
                    throw new RuntimeException("未知的 childViewtype:" + viewtype);
            }
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // 寻找数据，并为字段赋值
        IItem item = (IItem) getChild(groupPosition, childPosition);
        switch (item.getItemType()) {
            case 5: // GTMainAccount
                GTMainAccount ma = (GTMainAccount) item;
                // // 设置不同的ICON、标题、描述
                if (GTMainAccount.isInvisible(ma.getPresence())) {
                    holder.iv_head.setImageResource(R.drawable.greenball_offline_86x86);
                } else {
                    holder.iv_head.setImageResource(R.drawable.greenball_online_86x86);
                }
                // Captured in a final local for the listener; rebinding the row installs a new
                // listener with the new row's uid.
                final long uid = ma.getUid();
                holder.iv_head.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d(tag, "frduid=" + uid);
                        // A cached base info opens UserInfoActivity at once; a miss sends a query
                        // and leaves the reply to UserItemClickHandler.
                        GTUserBase gtub = (GTUserBase) BaseApplication.app().cache.ubCache.get(uid);
                        if (gtub == null) {
                            ArrayList<Long> fuids = new ArrayList<Long>();
                            fuids.add(uid);
                            // The uid, cast to int, serves as the query seq; UserItemClickHandler
                            // accepts only a reply whose arg1 equals it.
                            fragment.itemclickSeq = (int) uid;
                            fragment.startProgressDialog(R.string.system_act_creatorgshow, new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    // 关闭后使Seq无效
                                    fragment.itemclickSeq = -1;
                                }
                            });
                            // Sent once the dialog shows: the reply closes it.
                            ProtocalCore.queryUserbaseinfo(fuids, fragment.itemclickSeq);
                        } else {
                            Intent whoinfoactivity = UserInfoActivity.genIntent(fragment.getActivity(), uid);
                            fragment.startActivity(whoinfoactivity);
                        }
                    }
                });
                break;
            case 8: // 论坛入口
                DefaultItem di = (DefaultItem) item;
                // DefaultItem是ITEM_TITLE类型，不需要细略讨论description
                holder.tv_title.setText(di.getTitle());
                holder.iv_head.setImageResource(R.drawable.tempsavetool_86x86);
                break;
            case 6: // GameCharacter
                GameCharacter gc = (GameCharacter) item;
                byte gamen = gc.getGame();
                // 根据game设置不同的ICON
                holder.iv_head.setImageResource(AppUtil.getHeadResourceId(gamen));
                // A recycled ITEM_TITLE_DESC view may still hold a friend row's avatar listener,
                // so it is cleared here. Type 8 rows have a view type that only type 8 produces,
                // so they need no reset.
                holder.iv_head.setOnClickListener(null);
                break;
            default:
                Log.e(tag, "未知的 item.getItemType():" + item.getItemType());
                throw new RuntimeException("未知的 chiledtype:" + item.getItemType());
        }

        if (holder.tv_description != null) {
            // DefaultItem是ITEM_TITLE类型，不需要细略讨论description。
            holder.tv_description.setText(item.getDescription() == null ? "" : item.getDescription());
        }
        // / 当前所有的都使用这个属性！
        holder.tv_title.setText(item.getTitle() == null ? "" : item.getTitle());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GTMainAccountGroup group = (GTMainAccountGroup) getGroup(groupPosition);
        final int groupType = group.getItemType();
        switch (groupType) {
            case 22: // 好友分组
                // 传递的是Item在数组中的下标，而不是GroupID。
                int gID = (int) getGroupId(groupPosition);
                // Each friend group id needs a list stored by resetData; for a missing key, get
                // returns null.
                return ((List) groupFrdsSorted.get(gID)).size();
            case 21: // 游戏分组
                return gameCharacters.size();
            case 20: // 公共分组
                return thepublic.size();
            default:
                Log.e(tag, "未知的grouptype：" + groupType);
                throw new RuntimeException("未知的grouptype：" + groupType);
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * if hasStableIds() == true, the value must below unchanged across refresh;
     * if hasStableIds() == false, what'ever you think
     */
    @Override
    public long getGroupId(int groupPosition) {
        Object groupObj = getGroup(groupPosition);
        // For the two fixed groups this is the constant id; for a friend group it is the stored id
        // that also keys groupFrdsSorted.
        int groupid = ((GTMainAccountGroup) groupObj).getId();
        return groupid;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder(this);
            // All headers share one layout, so any convertView can be reused through its
            // GroupViewHolder tag.
            convertView = mInflater.inflate(R.layout.list_item_category, null);
            holder.tv = (TextView) convertView.findViewById(R.id.category_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        GTMainAccountGroup groupObj = (GTMainAccountGroup) getGroup(groupPosition);
        holder.tv.setText(groupObj.getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list that ids need not persist across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Synchronized on the adapter, so two reloads cannot interleave their clearing and filling of
     * groups.
     */
    public synchronized void resetData() {
        // 0.清空
        groups.clear();
        // 1.公共分组
        // 公共分组排在第一位，分组ID一直保持不变。
        String themessage_GTA = context.getResources().getString(R.string.tab_thepublic);
        // The login account's uid owns both fixed groups and is the key for the friend-group
        // query.
        long lgUID = BaseApplication.app().userData.getLoginaccount().getUid();
        GTMainAccountGroup ag = new GTMainAccountGroup(lgUID, GTContactsAdapter.ThePublicGroupID, themessage_GTA, 20);
        groups.add(ag);
        thepublic = new ArrayList();
        String name = context.getResources().getString(R.string.system_item_forumbbsname);
        // The forum entry uses the same string as its title and its description, with item type 8.
        DefaultItem dfi = new DefaultItem(name, name, 8);
        thepublic.add(dfi);

        // 2.游戏分组
        // 该分组排在第二位，而且固定ID
        String character_GGC = context.getResources().getString(R.string.myfriendlist_groupgame);
        ag = new GTMainAccountGroup(lgUID, GTContactsAdapter.GAMEGROUPID, character_GGC, 21);
        groups.add(ag);

        // 2.1灌装游戏角色。
        gameCharacters = BaseApplication.app().userData.getAllMyGameCharactersActive();
        // Sorted in natural order, so GameCharacter must be Comparable or the sort throws
        // ClassCastException.
        Collections.sort(gameCharacters);

        // 3.GTAccount FrdGrps
        GTAccountFrdGroupDao GTgrpdao = new GTAccountFrdGroupDao(context);
        gtfrdGrps = GTgrpdao.query(lgUID);
        // Friend groups follow the two fixed groups, so their positions start at 2.
        groups.addAll(gtfrdGrps);
        for (int i = 0; i < gtfrdGrps.size(); i++) {
            int groupid = ((GTMainAccountGroup) gtfrdGrps.get(i)).getId();
            // getChild and getChildId index this uid list by child position, so its order is the
            // order the rows appear in.
            final LinkedList<Long> sortAccounts = ProtocalCore.sortGTAccountInGrp(groupid);
            groupFrdsSorted.put(groupid, sortAccounts);
        }

        // 4.刷新数据与界面。
        notifyDataSetChanged();
    }

}
