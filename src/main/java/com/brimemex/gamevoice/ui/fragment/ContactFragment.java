/*
 * Shows the contact screen: an expandable list fed by GTContactsAdapter, a button that opens
 * AddFriendIndexActivity, and child clicks that open a chat, a character's friend list or the Y17
 * screen according to the item type. Groups stay expanded: every group is expanded after the
 * adapter is set and again after refresh, and a group tap only expands. When a friend's avatar is
 * tapped and that user is not cached, the adapter writes itemclickSeq and sends a query.
 * UserItemClickHandler, registered with MessagePoster here and unregistered in onDestroy, accepts
 * only the reply that matches that seq.
 */
package com.brimemex.gamevoice.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.IItem;
import com.brimemex.gamevoice.config.GameRegionConfig;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.contact.GameCharacterFriendsListActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.AddFriendIndexActivity;
import com.brimemex.gamevoice.ui.activity.session.GTAccountChatActivity;
import com.brimemex.gamevoice.ui.activity.thepublic.Y17;

public class ContactFragment extends BaseFragment {

    ExpandableListView el_mainaccounts;
    /**
     * Created in onCreateView, so refresh and expandAllGroups must not run before the view exists.
     */
    protected GTContactsAdapter contactAdapter;

    // / 监控用户信息回复的问题，ID就是对方的UID
    private UserItemClickHandler itemClickHandler;
    // / 点击事件的系列Seq，用于与协议回复的Seq进行一致性判断
    int itemclickSeq;
    private GameRegionConfig gameregionconfig;
    private static final String tag = "__HadContactFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hadcontact, container, false);
        gameregionconfig = ((BaseApplication) getActivity().getApplication()).configData.gameregionConfig;

        // 点击切换到加好友页面按钮
        ImageButton ib_addcontact = (ImageButton) view.findViewById(R.id.ib_addcontact);
        ib_addcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAddFriendIndexActivity = AddFriendIndexActivity.genIntent(getActivity());
                startActivity(openAddFriendIndexActivity);
            }
        });

        // determine the control to view mapping
        el_mainaccounts = (ExpandableListView) view.findViewById(R.id.el_contacts);
        contactAdapter = new GTContactsAdapter(ContactFragment.this, getActivity());
        el_mainaccounts.setAdapter(contactAdapter);

        // set the Listener
        el_mainaccounts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Every child the adapter returns implements IItem, and getItemType picks the
                // screen to open.
                IItem ii = (IItem) contactAdapter.getChild(groupPosition, childPosition);
                int itemType = ii.getItemType();
                switch (itemType) {
                    case 5: // GTMainAccount
                        // 打开一个到指定 account 的对话框
                        long uid = ((GTMainAccount) ii).getId();
                        Intent openAccountchat = GTAccountChatActivity.genIntent(getActivity(), uid);
                        startActivity(openAccountchat);
                        break;
                    case 6: // GameCharacter
                        GameCharacter gc = (GameCharacter) ii;
                        // Opening a character's friend list needs both the role id and the zone id
                        // taken from the character's id.
                        Intent i = GameCharacterFriendsListActivity.genIntent(getActivity(), gc.getRoleid(), gc.getId().getZoneid());
                        startActivity(i);
                        break;
                    case 8: // 论坛入口
                        Intent iForumWeb = Y17.genIntent(getActivity());
                        startActivity(iForumWeb);
                        break;
                    default:
                        Toast.makeText(getActivity(), "在联系人页面，尚未对该Item类型进行配置：" + itemType, Toast.LENGTH_SHORT).show();
                        break;
                }
                // Returning true marks every child click as consumed, including unconfigured types
                // that only show the toast.
                return true;
            }
        });

        el_mainaccounts.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Expanding an already open group changes nothing, and returning true skips the
                // default toggle, so a tap never collapses a group.
                el_mainaccounts.expandGroup(groupPosition);
                return true; // 点击Group的响应函数返回T than 点击事件不会向环外传递
            }
        });

        // The groups are known once the adapter's constructor has run resetData, so they are
        // expanded here, after setAdapter.
        expandAllGroups();

        // The handler reads the itemclickSeq that the adapter's avatar clicks write into this
        // fragment.
        itemClickHandler = new UserItemClickHandler(this);
        MessagePoster.getInstance().reg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, itemClickHandler);

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the poster stops delivering base-info
        // replies to this fragment's handler.
        MessagePoster.getInstance().unreg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, itemClickHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Expands each group index from 0 to getGroupCount()-1; with three groups, that is indexes 0,
     * 1 and 2.
     */
    private void expandAllGroups() {
        int count = contactAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            el_mainaccounts.expandGroup(i);
        }
    }

    public void refresh() {
        contactAdapter.resetData();
        // Runs after resetData, so friend groups added by the reload also appear expanded.
        expandAllGroups();
    }
}
