/*
 * Reads the faction id, faction type, own role id, zone and an optional role name from the intent;
 * when the name is absent it is taken from user data. From these it builds a members adapter keyed
 * by GameFactionId, and every group present at creation is expanded. A FactionMemberHandler
 * registered with MessagePoster accepts faction events whose GameCharacterId is a listed member,
 * queues them, and resets the adapter in handleMessage. The message setting round-trips through
 * GameFactionBottomSettingActivity, and onActivityResult stores the value chosen there under
 * getSessionId.
 */
package com.brimemex.gamevoice.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.bean.GameFactionSessionMessage;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.gamevoice.ui.activity.session.GameCharacterChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameFactionBottomSettingActivity;
import com.brimemex.gamevoice.ui.activity.session.GameFactionChatHistoryActivity;
import com.brimemex.gamevoice.ui.adapter.GameFactionMembersListAdapter;

/**
 * Lists the members of one faction as expandable groups, opens a one-to-one chat when a member is
 * tapped, and reloads when a message with what 2040 concerns a listed member. The guild chat's
 * right button opens it; it leads on to the guild's message setting and chat history.
 */
public class GameFactionMembersListActivity extends BaseActivity {

  private static final String INTENT_FACTIONID = "factionid";
  private static final String INTENT_FACTIONTYPE = "factiontype";
  private static final String INTENT_MYCHAID = "mycharacterid";
  private static final String INTENT_ZONEID = "zoneid";
  private static final String INTENT_MYROLENAME = "mycharactername";

  private long factionid;
  private int factiontype;
  long mycharacterid;
  int zoneid;
  String myrolename;
  private ExpandableListView members;
  GameFactionMembersListAdapter adapter;
  FactionMemberHandler handler;

  private static final String tag = "__" + GameFactionMembersListActivity.class.getSimpleName();

  public static Intent genIntent(Context ctx, long factionid, int factiontype, long mycharacterid, int zoneid) {
    Intent i = new Intent(ctx, GameFactionMembersListActivity.class);
    i.putExtra(INTENT_FACTIONID, factionid);
    i.putExtra(INTENT_FACTIONTYPE, factiontype);
    i.putExtra(INTENT_MYCHAID, mycharacterid);
    i.putExtra(INTENT_ZONEID, zoneid);
    return i;
  }

  public static Intent genIntent(Context ctx, long factionid, int factiontype, long mycharacterid, int zoneid,String mycharactername) {
    Intent i = new Intent(ctx, GameFactionMembersListActivity.class);
    i.putExtra(INTENT_FACTIONID, factionid);
    i.putExtra(INTENT_FACTIONTYPE, factiontype);
    i.putExtra(INTENT_MYCHAID, mycharacterid);
    i.putExtra(INTENT_ZONEID, zoneid);
    i.putExtra(INTENT_MYROLENAME,mycharactername);
    return i;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    Intent i = getIntent();
    // A missing extra reads as -1, and -1 values go into the GameFactionId and the session id
    // unchanged.
    factionid = i.getLongExtra(INTENT_FACTIONID, -1L);
    mycharacterid = i.getLongExtra(INTENT_MYCHAID, -1L);
    zoneid = i.getIntExtra(INTENT_ZONEID, -1);
    factiontype = i.getIntExtra(INTENT_FACTIONTYPE, -1);
    myrolename = i.getStringExtra(INTENT_MYROLENAME);
    // Both null and empty names trigger the lookup. If the character is not found, myrolename
    // stays as it was and is passed on to the chat screen that way.
    if (myrolename ==null || myrolename.equals("")) {
      GameCharacter gc = BaseApplication.app().userData.getMyGameCharacter(zoneid,mycharacterid);
      if (gc !=null) {
        myrolename = gc.getRolename();
      }
    }

    GameFactionId gfid = new GameFactionId(zoneid, factionid, factiontype);

    adapter = new GameFactionMembersListAdapter(this, gfid);
    setContentView(R.layout.activity_faction_members);
    members = (ExpandableListView) findViewById(R.id.listMembers);
    members.setAdapter(adapter);
    members.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Log.d(tag, String.format("groupPosition=%d", groupPosition));
        // Returning false keeps the list's default expand or collapse on a group tap.
        return false;
      }
    });
    members.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
          Log.d(tag, String.format("groupPosition=%d,childPosition=%d",groupPosition,childPosition));
          GameCharacter gc = (GameCharacter) adapter.getChild(groupPosition,childPosition);

          // The member's role id is paired with this faction's zoneid, so the chat assumes the
          // member is in the same zone as the faction.
          Intent it = GameCharacterChatActivity.getIntent(GameFactionMembersListActivity.this,gc.getRoleid(),mycharacterid,zoneid,myrolename,gc.getRolename());
         startActivity(it);

          // Returning true marks the tap as consumed.
          return true;
        }
    });
    // The loop runs once, so it expands only the groups the adapter holds at creation.
    int n = adapter.getGroupCount();
    for (int j = 0; j < n; j++) {
      members.expandGroup(j);
    }
    super.onCreate(savedInstanceState);
    handler = new FactionMemberHandler(this);
    // Registered after the adapter is set, because canHandle calls adapter.containsChild.
    MessagePoster.getInstance().reg(IMessagePoster.EVENT_GAMECHARACTER_FACTION, handler);
    return;
  }



  @Override
  protected void onDestroy() {
    MessagePoster.getInstance().unreg(IMessagePoster.EVENT_GAMECHARACTER_FACTION, handler);
    super.onDestroy();
  }

  /**
   * The guild's message setting, kept in gt_userconfig under the guild chat's session id, where
   * GameFactionChatActivity and RecvMsgFromFactionHandler read it ("4", blocked, when none is set).
   */
  String getSessionId() {
    return GameFactionSessionMessage.genSessionCommonId(mycharacterid, factionid, zoneid, factiontype);
  }

  public void msgsetting(View v) {
    // The stored value, or "4" when none is stored, is passed in so the setting screen starts from
    // the current choice.
    String current = usersettingDao.getVal(getMyuid(), getSessionId(), "4");
    startActivityForResult(GameFactionBottomSettingActivity.genIntent(this, current), GameFactionBottomSettingActivity.REQ_CODE);
  }

  public void chathistory(View v) {
    startActivity(GameFactionChatHistoryActivity.genIntent(this, new GameFactionId(zoneid, factionid, factiontype), mycharacterid));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result writes a value; a cancelled setting screen leaves the stored value as it
    // was.
    if (requestCode == GameFactionBottomSettingActivity.REQ_CODE && resultCode == RESULT_OK) {
      usersettingDao.saveOrUpdate(getMyuid(), getSessionId(), data.getStringExtra(GameFactionBottomSettingActivity.INTENT_TOBE_SET));
    }
  }

  class FactionMemberHandler extends Handler implements IMessageHandler {
    final GameFactionMembersListActivity activity;

    FactionMemberHandler(GameFactionMembersListActivity act) {
      activity = act;
    }

    @Override
    public boolean handle(Message msg) {
      // Re-sending the message moves the adapter reset onto this handler's looper. Returning false
      // leaves handle's result to the poster.
      sendMessage(msg);
      return false;
    }

    @Override
    public boolean canHandle(Message msg) {
      // Only the what code is checked here, not arg1. A message is accepted when its obj, read as
      // a GameCharacterId, is a member shown in the list.
      if (msg.what == IMessagePoster.EVENT_GAMECHARACTER_FACTION) {
        GameCharacterId gcid = (GameCharacterId) msg.obj;
        if (activity.adapter.containsChild(gcid)) {
          Log.d(tag, "FactionMemberHandler 处理这个消息!");
          return true;
        }
      }
      Log.d(tag, "不会处理这个消息。");
      return false;
    }


    @Override
    public void handleMessage(Message msg) {
      // MEMBERSREFRESH is the only arg1 handled; any other arg1 that passes canHandle throws here.
      switch (msg.arg1) {
        case IMessagePoster.EVENT_GAMECHARACTER_FACTION_MEMBERSREFRESH:
          activity.adapter.resetData();
          super.handleMessage(msg);
          break;
        default:
          throw new RuntimeException("未知的arg:" + msg.arg1);
      }
    }
  }
}
