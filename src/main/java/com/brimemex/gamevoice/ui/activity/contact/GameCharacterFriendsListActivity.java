/*
 * Shows one game character's friends and factions in two lists, built from the zone and role id in
 * the intent and looked up in the application's user data. Tapping a friend opens a one-to-one
 * chat, and tapping a faction opens that faction's chat. A GCFrdsHandler is registered with
 * MessagePoster for friend events. Its canHandle filters each message, handle queues it, and
 * handleMessage then reloads the matching adapter on the handler's looper, which is the UI
 * thread's because the handler is built in onCreate. The screen is only set up when the character
 * is found; otherwise it shows a toast and finishes.
 */
package com.brimemex.gamevoice.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.gamevoice.ui.activity.session.GameCharacterChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameFactionChatActivity;
import com.brimemex.gamevoice.ui.adapter.GameCharacterFactionsAdapter;
import com.brimemex.gamevoice.ui.adapter.GameCharacterFriendsListAdapter;

public class GameCharacterFriendsListActivity extends BaseActivity {

  GameCharacterId myid;
  GameCharacter mygc;
  private ListView characterFactions;
  private ListView characterFriends;
  private GCFrdsHandler handler;

  GameCharacterFactionsAdapter factionsAdapter;
  GameCharacterFriendsListAdapter frdsAdapter;
  private static final String tag = "__" + GameCharacterFriendsListActivity.class.getSimpleName();

  public static final String INTENT_MYCHAID = "myroleid";
  public static final String INTENT_ZONEID = "zoneid";
  public static final String INTENT_MYROLENAME = "myrolename";

  public static Intent genIntent(Context ctx, long mycharacterid, int zoneid) {
    Intent i = new Intent(ctx, GameCharacterFriendsListActivity.class);
    i.putExtra(INTENT_MYCHAID, mycharacterid);
    i.putExtra(INTENT_ZONEID,zoneid);
    return  i;
  }

  public static Intent genIntent(Context ctx, long mycharacterid, int zoneid,String mycharactername) {
    Intent i = new Intent(ctx, GameCharacterFriendsListActivity.class);
    i.putExtra(INTENT_MYCHAID, mycharacterid);
    i.putExtra(INTENT_ZONEID,zoneid);
    i.putExtra(INTENT_MYROLENAME,mycharactername);
    return  i;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing extra reads as 0. Only the case where both values are 0 is logged, and setup still
    // goes on with them.
    long mycharacterid = getIntent().getLongExtra(INTENT_MYCHAID, 0L);
    int zoneid = getIntent().getIntExtra(INTENT_ZONEID, 0);
    if (mycharacterid == 0 && zoneid ==0) Log.e(tag,"intent extra GC is NULL! ");
    setContentView(R.layout.activity_user_frds_groups);
    myid = new GameCharacterId(zoneid, mycharacterid);
    // A null result means this role in this zone is not one of the user's characters, which leads
    // to the else branch below.
    mygc = BaseApplication.app().userData.getMyGameCharacter(zoneid, mycharacterid);
      if (mygc !=null) {
        String rolename = mygc.getRolename();
            ((TextView)findViewById(R.id.tvRolename)).setText(rolename);
            characterFriends = ((ListView) findViewById(R.id.listFrds));
             characterFactions = ((ListView) findViewById(R.id.listGrps));
               // Both adapters take myid, the same zone and role pair, so each list shows data for
               // this one character.
               frdsAdapter = new GameCharacterFriendsListAdapter(this, myid);
                characterFriends.setAdapter(frdsAdapter);
                  characterFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                      Log.d(tag, "setOnItemClickListener");
                      // Friend list items are GameCharacter objects; the friend's own id supplies
                      // both the role id and the zone passed to the chat.
                      GameCharacter friend = (GameCharacter)frdsAdapter.getItem(position);
                      // The argument order is friend role id, my role id, friend zone id, my role
                      // name, then friend role name.
                      Intent it = GameCharacterChatActivity.getIntent(GameCharacterFriendsListActivity.this, friend.getId().getRoleid(), myid.getRoleid(), friend.getId().getZoneid(),mygc.getRolename(),friend.getRolename());
                         startActivity(it);
                    }
                  });
                         factionsAdapter = new GameCharacterFactionsAdapter(this, myid);
                        characterFactions.setAdapter(factionsAdapter);
                      characterFactions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Faction list items are GameFactionId values, which carry the faction
                            // id and faction type the chat screen needs.
                            GameFactionId gfid = (GameFactionId) factionsAdapter.getItem(position);
                                      Intent it = GameFactionChatActivity.getIntent(GameCharacterFriendsListActivity.this, gfid.getFactionid(), gfid.getFactiontype(), myid.getRoleid(), myid.getZoneid());
                                      startActivity(it);
                        }
                  });
          handler = new GCFrdsHandler(this);
                // Registration happens after both adapters exist, because canHandle reads
                // frdsAdapter and handleMessage uses both adapters.
                MessagePoster.getInstance().reg(IMessagePoster.EVENT_GAMECHARACTER_FRIEND, handler);
      } else {
           Toast.makeText(GameCharacterFriendsListActivity.this, "没有查找到角色信息。", Toast.LENGTH_LONG).show();
           finish();
      }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.acitvity_game_charaters_frds_grps, menu);
    // The menu is inflated, but returning false keeps it from being shown.
    return false;
  }

  @Override
  protected void onDestroy() {
    MessagePoster.getInstance().unreg(IMessagePoster.EVENT_GAMECHARACTER_FRIEND, handler);
    super.onDestroy();
  }

  /**
   * Bridges MessagePoster to this screen: canHandle decides whether a message concerns this
   * character, and handle moves it onto this Handler's queue.
   */
  class GCFrdsHandler extends Handler implements IMessageHandler {
    final GameCharacterFriendsListActivity activity;

    GCFrdsHandler(GameCharacterFriendsListActivity act) {
      activity = act;
    }

    @Override
    public boolean handle(Message msg) {
      // The message is re-sent rather than processed here, so the adapter reset in handleMessage
      // runs on this handler's looper. Returning false leaves handle's result to the poster.
      sendMessage(msg);
      return false;
    }

    @Override
    public boolean canHandle(Message msg) {
      // A friend refresh is accepted only if its GameCharacterId is one of the listed friends. A
      // factions refresh is accepted only if it is for this screen's own character.
      if (msg.what == IMessagePoster.EVENT_GAMECHARACTER_FRIEND) {
        switch (msg.arg1) {
          case IMessagePoster.EVENT_GAMECHARACTER_FRIEND_REFRESH:
            GameCharacterId arg = (GameCharacterId) msg.obj;
            if (activity.frdsAdapter.containsFrd(arg)) {
              Log.d(tag, "GCFrdsHandler 处理这个消息!");
              return  true;
            }
            break;
          case IMessagePoster.EVENT_GAMECHARACTER_FRIEND_FACTIONS_REFRESH:
            GameCharacterId arg2 = (GameCharacterId) msg.obj;
            if (arg2.equals(activity.myid)) {
              return true;
            }
            break;
        }
      }
      Log.d(tag, "不会处理这个消息。");
      return false;
    }


    @Override
    public void handleMessage(Message msg) {
      // Each arg1 value accepted by canHandle has a case here; any other arg1 throws.
      switch (msg.arg1) {
        case IMessagePoster.EVENT_GAMECHARACTER_FRIEND_REFRESH:
           activity.frdsAdapter.resetData();
          break;
        case IMessagePoster.EVENT_GAMECHARACTER_FRIEND_FACTIONS_REFRESH:
          activity.factionsAdapter.resetData();
          break;
        default:
          throw new RuntimeException("未知的arg:" + msg.arg1);
      }

      super.handleMessage(msg);
    }
  }
}
