/*
 * Runs the chat screen for one game faction, identified by zone, faction id and faction type,
 * which onCreateInit reads from the launch intent. Incoming app messages first pass
 * canHandleChatMessage, which keeps only faction chat messages for this key. handleChatMessage
 * then appends them to the adapter's in-memory list and updates the session. Older pages are read
 * from the gt_factionmessage table in the background and prepended by postExecuteSaveHistoryMsg,
 * so the adapter's list stays oldest first. Outgoing content is wrapped by packMessage in a
 * Message that carries the same event codes canHandleChatMessage accepts.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameFaction;
import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.bean.GameFactionMessage;
import com.brimemex.gamevoice.bean.GameFactionSessionMessage;
import com.brimemex.gamevoice.bean.GameMessageSender;
import com.brimemex.gamevoice.dao.DatabaseHelper;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.ui.adapter.BaseChatAdapter;
import com.brimemex.gamevoice.ui.activity.contact.GameFactionMembersListActivity;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 游戏分组会话
 */
public class GameFactionChatActivity extends AbsChatActivity{

    //DB:gt_factionmessage
    //memory:LinkedList<GameFactionMessage>

    protected long factionid;
    protected long mycharacterid;
    protected int factiontype;
    protected int zoneid;
    protected String myrolename;  //我在该帮会中的角色名字

    /**
     * Extra keys shared by getIntent and onCreateInit; getIntent never sets the role name key, so
     * onCreateInit falls back to a lookup for it.
     */
    private final static String INTENT_FACTIONID="factionid";
    private final static String INTENT_FACTIONTYPE="factiontype";
    private final static String INTENT_MYCHAID="mycharacterid";
    private final static String INTENT_ZONEID="zoneid";
    private final static String INTENT_MYROLENAME="mycharactername";

    private static final String tag="__GameFactionChatActivity";
    /**
     * Built once in onCreateInit from zone, faction id and type; the adapter and every packed
     * outgoing message share this one key.
     */
    protected GameFactionId gfid;
    protected GameFactionMsgsListAdapter adapter;

    /**
     * Packs the faction key parts and the user's character id into extras that onCreateInit reads
     * back, with -1 or 0 as defaults when one is absent.
     */
    public static final Intent getIntent(Context context,long factionid,int factiontype,long mycharId,int zoneid){
        Intent intent=new Intent(context,GameFactionChatActivity.class);
        intent.putExtra(INTENT_FACTIONID,factionid);
        intent.putExtra(INTENT_FACTIONTYPE,factiontype);
        intent.putExtra(INTENT_MYCHAID,mycharId);
        intent.putExtra(INTENT_ZONEID,zoneid);
        return intent;
    }

    /**
     * Holds this chat's messages in memory and renders them; a row's view type depends only on
     * whether the sender is the user's own character.
     */
    static class GameFactionMsgsListAdapter extends BaseChatAdapter{

        protected long mycharacterid;
        protected byte gameid;
        protected GameFactionId factionkey;
        final private static String tag="__GameFactionMsgsListAdapter";

        /**
         * Ordered oldest to newest: live messages are added at the end and loaded history pages at
         * the front.
         */
        private LinkedList msgs;
        final GameFactionChatActivity activity;

        public GameFactionMsgsListAdapter(GameFactionChatActivity chatActivity,Context context, GameFactionId factionkey,long mycharacterid) {
            super(context);
            activity=chatActivity;
            this.mycharacterid=mycharacterid;
            this.factionkey=factionkey;

            msgs=new LinkedList();

            // The game id is looked up from the zone once and is then used both for face animation
            // and for decoding message content.
            gameid=getApp().configData.gameregionConfig.getGameId(factionkey.getZoneid());
        }

        public void memSaveFactionMessage(GameFactionMessage msg){
            msgs.addLast(msg);
        }

        public void memClearGameFactionmessage(GameFactionId factionkey){

            msgs.clear();
        }

        public void prepend(GameFactionMessage msg){
            msgs.addFirst(msg);
        }

        @Override
        public int getCount() {
            return msgs.size();
        }

        @Override
        public Object getItem(int position) {
            return msgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the message's stored _id, so two entries with the same _id also share
            // an item id.
            GameFactionMessage msg= (GameFactionMessage) msgs.get(position);
            return msg.get_id();
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            GameFactionMessage msg= (GameFactionMessage) getItem(position);

            int type;

            // Type 1 marks the user's own messages and type 0 marks everyone else's; the
            // comparison uses character ids, so another character of the same account counts as
            // someone else.
            if(msg.getSender().getSenderCharaterId()==mycharacterid) {
                //我发送的
                type = 1;
            }else{
                Log.d(tag, String.format("sendid=%d,myrid=%d", msg.getSender().getSenderCharaterId(), mycharacterid));
                type=0;
            }

            return type;
        }

        @Override
        public View getView(int index, View convert, ViewGroup parent) {

            // The base adapter supplies the row view, and its tag is expected to be the ViewHolder
            // used below.
            View convertView=super.getView(index,convert,parent);
            ViewHolder holder=    (ViewHolder)convertView.getTag();

            GameFactionMessage gmsg= (GameFactionMessage) getItem(index);

            int type=getItemViewType(index);


            if(type==0 || type==1){
                String content=gmsg.getSender().getContent();
                String sendername=gmsg.getSender().getSendername();
                // Rows are recycled, so a holder may still own an animation task started for an
                // earlier row; it is cancelled before a new task is started for this index.
                if(holder.task!=null)
                    holder.task.cancel(true);
                AbsChatActivity$MultiFacesAnimationTask task=new AbsChatActivity$MultiFacesAnimationTask(holder,context,index,gameid);
                holder.task=task;
                task.execute(new CharSequence[]{content});

                // The decoded text is set right away, while the task started above works on the
                // same content in the background.
                CharSequence chs = charactercore.decodeContent(gameid,content);

                holder.tvObj.setText(chs);

                if(holder.tvTitle!=null) {
                    holder.tvTitle.setText(sendername);
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            }


            return convertView;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right-hand title button opens the faction members list with this chat's ids.
        btnClearchat= (Button) findViewById(R.id.btn_right);
        btnClearchat.setText(R.string.bk_c1);
        btnClearchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到帮会界面
                Intent intent= GameFactionMembersListActivity.genIntent(GameFactionChatActivity.this,factionid,factiontype,mycharacterid,zoneid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rechecked on every resume, so the tip follows the stored setting each time the screen
        // comes back.
        boolean blocked=isblocked();
        if(blocked) {
            String s = getString(R.string.give_up_session);
            showTip(s);
        }else{
            hideTip();

        }
    }

    public boolean isblocked(){
        String sessionid=genSessionId();
        // Returns true only when the stored value for this user and session id equals "4"; getVal
        // must not return null here, or equals would throw.
        String ret=usersettingDao.getVal(getMyuid(),sessionid,"4");
        if(ret.equals("4")) return true;
        return false;
    }

    //msg
    @Override
    public boolean canHandleChatMessage(Message msg) {
        // A message is accepted only when all of the following match: the chat event code, the
        // faction sub-code, a GameFactionSessionMessage payload, and zone, faction id and type
        // equal to this screen's.
        if(msg.what!= IMessagePoster.EVENT_CHATMESSAGE)
            return false;
        if(msg.arg1!= IMessagePoster.EVENT_CHATMESSAGE_FACTION)
            return false;
        if(!(msg.obj instanceof GameFactionSessionMessage))
            return false;

        GameFactionSessionMessage gmsg= (GameFactionSessionMessage) msg.obj;

        if(gmsg.getFactionkey().getZoneid()==zoneid &&
                gmsg.getFactionkey().getFactionid()==factionid &&
                gmsg.getFactionkey().getFactiontype()==factiontype)
        {
            return true;
        }
        return false;
    }

    @Override
    public void handleChatMessage(Message globalmsg) {
        // The cast relies on canHandleChatMessage having accepted this message first.
        GameFactionSessionMessage msg= (GameFactionSessionMessage) globalmsg.obj;

        adapter.memSaveFactionMessage(msg);

        // The message is added to memory before the list refreshes, so the refresh already shows
        // it as the last row.
        refreshAndSelectLast();

        //更新会话
        new AbsChatActivity$UpdateSession(GameFactionChatActivity.this,getToutiaoname()).execute(msg);
    }

    @Override
    public BaseChatAdapter getMsgsAdapter() {
        return adapter;
    }

    @Override
    public int getZoneid() {
        return zoneid;
    }

    @Override
    public String genSessionId() {
        // Built from the same four ids the chat uses; isblocked looks up its setting under this
        // id.
        return GameFactionSessionMessage.genSessionCommonId(mycharacterid,factionid,zoneid,factiontype);
    }

    @Override
    public void onCreateInit() {
        // Must run before the adapter or packMessage are used, because it creates both gfid and
        // the adapter.
        Intent intent=getIntent();
        factionid=intent.getLongExtra(INTENT_FACTIONID,-1);
        mycharacterid=intent.getLongExtra(INTENT_MYCHAID,-1);
        factiontype=intent.getIntExtra(INTENT_FACTIONTYPE,0);
        zoneid=intent.getIntExtra(INTENT_ZONEID,0);
        myrolename=intent.getStringExtra(INTENT_MYROLENAME);

        // When no role name was passed in, the user's character in this zone supplies it; if that
        // is missing too, the name becomes an empty string rather than null.
        if(myrolename==null){
            GameCharacter character=BaseApplication.app().userData.getMyGameCharacter(zoneid,mycharacterid);
            if(character!=null){
                myrolename=character.getRolename();
            }
            if(myrolename==null)
                myrolename="";
        }

        gfid=new GameFactionId(zoneid,factionid,factiontype);

        adapter=new GameFactionMsgsListAdapter(this,this,gfid,mycharacterid);
    }

    @Override
    public List backgroudLoadHistoryMsg(Long pageSize, Long offset, Long maxid) {
        LinkedList list=null;

        String sql = "select * from gt_factionmessage where ";
        String params="zoneid=? and   factionid=? and factiontype=?  ";
        String[] values = {String.valueOf(zoneid),String.valueOf(factionid),String.valueOf(factiontype)};
        // A maxid of -1 means no upper bound; any other value keeps only rows with a smaller _id,
        // so a fourth bound parameter is added.
        if(maxid!=-1) {
            params+=" and _id<?";
            values= new String[]{String.valueOf(zoneid),String.valueOf(factionid),String.valueOf(factiontype),String.valueOf(maxid)};
        }
        String limits=" limit "+String.valueOf(pageSize)+" offset " + String.valueOf(offset);

        sql +=params+"  order by sendtime desc"+limits;

        list=new LinkedList();

        DatabaseHelper helper = DatabaseHelper.getInstance(this);
        Cursor cursor=null;
        // Database access is serialized on the shared helper instance.
        synchronized (helper) {
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(sql, values);
                GameFactionMessage msg;
                while (cursor.moveToNext()) {
                    msg = GameFactionMessage.toMessage(cursor);
                    list.addFirst(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    @Override
    public void postExecuteSaveHistoryMsg(List result) {
        synchronized (adapter){
            // Walking backwards while prepending keeps the block in its order ahead of existing
            // rows: [a,b,c] before [d] gives [c,d], then [b,c,d], then [a,b,c,d].
            for(int i=result.size()-1;i>=0;--i) {
                GameFactionMessage gmsg = (GameFactionMessage)result.get(i);
                adapter.prepend(gmsg);
            }
            adapter.notifyDataSetChanged();
            refreshLayout.stopRefreshing();
        }
    }

    @Override
    public Object backgroudSaveMessage(Object obj) {

        return obj;
    }

    @Override
    public void postExecuteSaveMessage(Object result) {

    }

    @Override
    public Boolean backgroundClearMessage() {
        // Returns true only when at least one row of this faction was deleted, so clearing an
        // already empty chat reports failure.
        int ret=chatdao.deleteFactionChat(zoneid, factionid, factiontype);
        if(ret>0) return true;
        return false;
    }

    @Override
    public void postExecuteClearMessage(Boolean success) {
        // Memory is cleared only after a successful database delete; otherwise the shown list
        // stays as it is.
        if(success){

            adapter.memClearGameFactionmessage(new GameFactionId(zoneid,factionid, factiontype));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getToutiaoname() {
        // Falls back to an empty name when the user data has no such faction.
        GameFaction gfm=BaseApplication.app().userData.getGameFactons(zoneid,factionid,factiontype);
        String name="";
        if(gfm!=null)
            name=gfm.getFactionname();
        return name;
    }

    @Override
    public Message packMessage(byte[] content, byte emotiongroup) {

        // For zone 26 the content bytes go through sdxlTextPack before they are packed.
        if(zoneid==26){
            content=sdxlTextPack(content);
        }

        GameFactionSessionMessage msg=new GameFactionSessionMessage();
        msg.setUid(BaseApplication.app().userData.getSelf().getUid());
        msg.setFactionkey(gfid);
        msg.setMycharacterId(mycharacterid);

        GameMessageSender sender=new GameMessageSender();
        sender.setContentBytes(content);
        sender.setSenderCharaterId(mycharacterid);
        sender.setSendername(myrolename);
        // Send time is stored in whole seconds since the epoch.
        sender.setSendTime(new Date().getTime()/1000);
        sender.setEmotiongroup(0);
        sender.setFrom((byte) 4);
         msg.setSender(sender);

        Message innerMessage=new Message();
        innerMessage.obj=msg;
        // These codes match the first two checks in canHandleChatMessage.
        innerMessage.what= IMessagePoster.EVENT_CHATMESSAGE;
        innerMessage.arg1= IMessagePoster.EVENT_CHATMESSAGE_FACTION;
        return innerMessage;
    }
}
