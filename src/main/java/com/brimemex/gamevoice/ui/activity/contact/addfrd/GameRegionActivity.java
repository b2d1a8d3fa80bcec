/*
 * Runs a four-step picker (game, then region, then zone, then one of that zone's characters) by
 * starting a new instance of this same activity for each step, with the step type and the choices
 * so far in Intent extras. onCreate reads the step type and gives the list the matching adapter
 * and a click handler that opens the next step; the first three adapters are built from the app's
 * game and region config. At the last step the screen registers two handlers with MessagePoster,
 * asks the server for the zone's characters on every resume, and subscribes the role the user
 * picks. A successful subscribe acknowledgement marks that role active in the user data,
 * broadcasts role-list and main-screen refresh events, and returns to
 * AddFriendIndexGameCharactersActivity. A static timestamp map keeps any one zone from being
 * opened again within 15 seconds.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import app.protocol.RoleInfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.config.GameConfig;
import com.brimemex.gamevoice.config.GameRegionConfig;
import com.brimemex.gamevoice.config.GameRegionConfig.GameZone;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One class serves all four picking levels; regionType, read once in onCreate, decides the
 * adapter, the click action and whether the message handlers exist, and onResume and onDestroy
 * test it again.
 */
public class GameRegionActivity extends BaseActivity{
    
    public static final String KEY_REGION_TYPE = "KEY_REGION_TYPE";
    /**
     * The type values are bytes, put with putExtra(String, byte), so they must be read with
     * getByteExtra as onCreate does; any other value, or none, falls into the default branch and
     * finishes the activity.
     */
    public static final byte KEY_REGION_TYPE_GAMELIST = 1;
    public static final byte KEY_REGION_TYPE_REGIONLIST = 2;
    public static final byte KEY_REGION_TYPE_ZONELIST = 3;
    public static final byte KEY_REGION_TYPE_GAMECHARACTER_LIST = 4;
    public static final String KEY_GAMEID = "KEY_GAMEID";
    public static final String KEY_GAMEREGION = "KEY_GAMEREGION";
    public static final String KEY_GAMEZONE = "KEY_GAMEZONE";
    private Byte regionType;
    BaseAdapter adapter;
    /**
     * Zone shown at the character level; onResume requests its characters and ZoneCharacterHandler
     * compares incoming lists against it.
     */
    int regionzoneid;
    private ListView lv_gameregion;
    private TextView toutiao;
    private ZoneCharacterHandler handler;
    private SubscribeCharacterHandler subhandler;
    /**
     * Id of the role whose subscribe request is pending, set just before the request so
     * SubscribeCharacterHandler can pick out its acknowledgement.
     */
    GameCharacterId subscribedId;
    /**
     * Milliseconds a zone must wait after an accepted click before it can be opened again.
     */
    private static final int ZONE_REFRESH_PERIOD = 15*1000;
    /**
     * Static, so it outlives each activity instance and is shared by every zone-list screen in the
     * process; keys are boxed int zone ids, values the System.currentTimeMillis of the last
     * accepted click.
     */
    static final Map zoneClickedTime = new HashMap();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        setContentView(R.layout.activity_addfrdgameregion);
        
        Intent intent = this.getIntent();
        
        // -1 matches no case below, so a missing extra leads to the default branch and the screen
        // closes.
        regionType = intent.getByteExtra(KEY_REGION_TYPE, (byte)-1);
        
        lv_gameregion = (ListView)this.findViewById(R.id.lv_gameregion);
        toutiao = (TextView)this.findViewById(R.id.toutiao);
        
        switch(regionType){
            case KEY_REGION_TYPE_GAMELIST:
            {
                toutiao.setText(R.string.pick_game);
                adapter = new GamesAdapter(this, this);
                lv_gameregion.setAdapter(adapter);
                lv_gameregion.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long id) {
                        // GamesAdapter.getItemId widens the game id byte to long, so narrowing it
                        // back recovers the same id.
                        Byte gameid = (byte)adapter.getItemId(position);
                        Intent intent = new Intent(GameRegionActivity.this, GameRegionActivity.class);
                        intent.putExtra(KEY_REGION_TYPE, KEY_REGION_TYPE_REGIONLIST);
                        intent.putExtra(KEY_GAMEID, gameid);
                        startActivity(intent);
                    }
                });
                break;
            }
            case KEY_REGION_TYPE_REGIONLIST:
            {
                toutiao.setText(R.string.pick_region);
                final Byte gameid = intent.getByteExtra(KEY_GAMEID, (byte)-1);
                adapter = new GameRegionAdapter(this, this, gameid);
                lv_gameregion.setAdapter(adapter);
                lv_gameregion.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long id) {
                        // Region rows have no usable item id (getItemId returns 0), so the region
                        // name itself is passed on and later matched by string.
                        String region = (String)adapter.getItem(position);
                        Intent intent = new Intent(GameRegionActivity.this, GameRegionActivity.class);
                        intent.putExtra(KEY_GAMEID, gameid);
                        intent.putExtra(KEY_GAMEREGION, region);
                        intent.putExtra(KEY_REGION_TYPE, KEY_REGION_TYPE_ZONELIST);
                        startActivity(intent);
                    }
                });
                break;
            }
            case KEY_REGION_TYPE_ZONELIST:
            {
                toutiao.setText(R.string.pick_zone);
                Byte gameid = intent.getByteExtra(KEY_GAMEID, (byte)-1);
                String region = intent.getStringExtra(KEY_GAMEREGION);
                
                adapter = new GameZonesAdapter(this, this, gameid, region);
                lv_gameregion.setAdapter(adapter);
                lv_gameregion.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long id) {
                        final int zone = (int)adapter.getItemId(position);
                        
                        // Example: an accepted click at 0 ms stores 0; a second click at 10,000 ms
                        // gives 10,000 < 15,000 and only shows the toast, while one at 16,000 ms
                        // passes and stores 16,000. Rejected clicks do not move the stored time.
                        final Long clicktime = (Long)zoneClickedTime.get(zone);
                        final Long curtime = System.currentTimeMillis();
                        
                        if(clicktime != null && curtime-clicktime < ZONE_REFRESH_PERIOD){
                            Toast.makeText(GameRegionActivity.this, R.string.tooquick_zonerefresh, Toast.LENGTH_SHORT).show();
                        }
                        else{
                            zoneClickedTime.put(zone, curtime);
                            Intent intent = new Intent(GameRegionActivity.this, GameRegionActivity.class);
                            // zone is an int, so this uses putExtra(String, int), matching the
                            // getIntExtra read at the character level.
                            intent.putExtra(KEY_GAMEZONE, zone);
                            intent.putExtra(KEY_REGION_TYPE, KEY_REGION_TYPE_GAMECHARACTER_LIST);
                            startActivity(intent);
                        }
                    }
                });
                break;
            }
            case KEY_REGION_TYPE_GAMECHARACTER_LIST:
            {
                toutiao.setText(R.string.pick_from_zone_rolelist);
                // -1 means the zone extra was missing; in that case the screen is closed right
                // away.
                regionzoneid = intent.getIntExtra(KEY_GAMEZONE, -1);
                if(regionzoneid != -1){
                    adapter = new GameCharactersAdapter(this, this);
                    lv_gameregion.setAdapter(adapter);
                    lv_gameregion.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int position, long id) {
                            
                            GameCharacter gamecharacter = (GameCharacter)adapter.getItem(position);
                            // A role already marked active is not subscribed again; the user only
                            // gets a toast.
                            if(BaseApplication.app().userData.myGameCharacterIsActive(gamecharacter.getId().getZoneid(), gamecharacter.getId().getRoleid())){
                                String rolename = gamecharacter.getRolename();
                                Toast.makeText(GameRegionActivity.this, R.string.reverify_myrole, Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // Stored before the request so the acknowledgement, which arrives
                                // later, can be matched; it stays set even if the send fails.
                                subscribedId = gamecharacter.getId();
                                // On a successful send the wait dialog stays up until
                                // SubscribeCharacterHandler stops it; a false return means nothing
                                // was sent, so only an error toast is shown.
                                if(ProtocalCore.subscribeMyrole(gamecharacter.getRoleid(), gamecharacter.getId().getZoneid(), (byte)0)){
                                    GameRegionActivity.this.startProgressDialog(R.string.please_wait);
                                }
                                else{
                                    String reason = GameRegionActivity.this.getString(R.string.connect_server_failed);
                                    Toast.makeText(GameRegionActivity.this, reason, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                }
                else{
                    Log.e("__BaseActivity", "error zone!!!");
                    finish();
                }
                break;
            }
            default:
                Log.d("__BaseActivity", "errortype");
                finish();
                break;
        }
        
        // Only the character level talks to the server, so only it registers for zone lists and
        // subscribe acknowledgements; onDestroy unregisters under the same test.
        if(regionType.byteValue() == KEY_REGION_TYPE_GAMECHARACTER_LIST){
            handler = new ZoneCharacterHandler(this);
            subhandler = new SubscribeCharacterHandler(this);
            MessagePoster.getInstance().reg(IMessagePoster.EVENT_ZONE_GAMECHARACTERSLIST, handler);
            MessagePoster.getInstance().reg(IMessagePoster.EVENT_MYROLES_SUBSCRIBE, subhandler);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // regionType is set in onCreate from getByteExtra, so it is non-null here and the test
        // mirrors the registration.
        if(regionType.byteValue() == KEY_REGION_TYPE_GAMECHARACTER_LIST){
            MessagePoster.getInstance().unreg(IMessagePoster.EVENT_ZONE_GAMECHARACTERSLIST, handler);
            MessagePoster.getInstance().unreg(IMessagePoster.EVENT_MYROLES_SUBSCRIBE, subhandler);
        }
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // The list is re-requested on every resume, not only the first, and the dialog stays until
        // ZoneCharacterHandler receives the list; cancelling the dialog leaves the screen.
        if(regionType.byteValue() == KEY_REGION_TYPE_GAMECHARACTER_LIST){
            ProtocalCore.refreshZoneCharacters(regionzoneid);
            this.startProgressDialog(R.string.please_wait, new DialogInterface.OnCancelListener(){
                @Override
                public void onCancel(DialogInterface dialog) {
                    GameRegionActivity.this.finish();
                }
            });
        }
    }
    
    
//------------------------------------------------------------------------------
    
    static class ZoneCharacterHandler extends Handler implements IMessageHandler {
        final GameRegionActivity activity;
        
        ZoneCharacterHandler(GameRegionActivity activity){
            this.activity = activity;
        }
    
        /**
         * Accepts only zone lists whose arg1 equals this screen's zone, so lists for other zones,
         * for example from another character screen lower in the back stack, are left alone.
         */
        @Override
        public boolean canHandle(Message msg) {
            return msg.what == IMessagePoster.EVENT_ZONE_GAMECHARACTERSLIST && activity.regionzoneid == msg.arg1;
        }
        
        @Override
        public boolean handle(Message msg) {
            // Reposts the message to this Handler, which was created on the UI thread in onCreate,
            // so handleMessage updates the views on that thread.
            sendMessage(msg);
            return false;
        }
        
        @Override
        public void handleMessage(Message msg) {
            activity.stopProgressDialog();
            // msg.obj is taken as the new list of GameCharacter objects; the adapter cast holds at
            // the character level, the only place this handler is created.
            List list = (List)msg.obj;
            ((GameCharactersAdapter)activity.adapter).resetData(list);
        }
    }
    
    static class SubscribeCharacterHandler extends Handler implements IMessageHandler {
        final GameRegionActivity activity;
        
        SubscribeCharacterHandler(GameRegionActivity activity){
            this.activity = activity;
        }
    
        @Override
        public boolean canHandle(Message msg) {
            // Only a subscribe acknowledgement for the role this screen asked for is accepted;
            // acks for any other id return false.
            if(msg.what == IMessagePoster.EVENT_MYROLES_SUBSCRIBE){
                RoleInfo rolesubscribeAck = (RoleInfo)msg.obj;
                // The ack's level and roleId are paired here the same way they are passed to
                // setMygameCharacterActive below, giving an id comparable with subscribedId.
                GameCharacterId cid = new GameCharacterId(rolesubscribeAck.level, rolesubscribeAck.roleId);
                if(cid.equals(activity.subscribedId))
                    return true;
            }
            return false;
        }
        
        @Override
        public boolean handle(Message msg) {
            // Same hand-off to the UI thread as in ZoneCharacterHandler.
            sendMessage(msg);
            return false;
        }
        
        @Override
        public void handleMessage(Message msg) {
            activity.stopProgressDialog();
            
            // arg1 carries the result code; only 0 counts as success, and any other code just
            // closes the wait dialog with nothing shown.
            int result = msg.arg1;
            
            if(result == 0){
                //登记成功
                RoleInfo rolesubscribeAck = (RoleInfo)msg.obj;
                // genderFlag 0 maps to flag 0 and every other value to flag 1.
                if(rolesubscribeAck.genderFlag == 0){
                    BaseApplication.app().userData.setMygameCharacterActive(rolesubscribeAck.level, rolesubscribeAck.roleId, (byte)0);
                }
                else{
                    BaseApplication.app().userData.setMygameCharacterActive(rolesubscribeAck.level, rolesubscribeAck.roleId, (byte)1);
                }
                
                // Two broadcasts follow: one on EVENT_MYROLES_LIST so its listeners reload the
                // role list, one on EVENT_MAIN whose arg1 sub-code asks for a game-character
                // refresh.
                Message roledata_changed = new Message();
                roledata_changed.what = IMessagePoster.EVENT_MYROLES_LIST;
                MessagePoster.getInstance().send(roledata_changed);
                
                Message refreshLogin = new Message();
                refreshLogin.what = IMessagePoster.EVENT_MAIN;
                refreshLogin.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_GAMECHARACTER_REFRESH; 
                MessagePoster.getInstance().send(refreshLogin);
                
                Intent intent = AddFriendIndexGameCharactersActivity.genIntent(activity);
                // CLEAR_TOP with SINGLE_TOP reuses an instance of that activity already in the
                // task and finishes everything above it, closing the chain of picker screens
                // opened from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
            
            super.handleMessage(msg);
        }
    }
    
//------------------------------------------------------------------------------
    
    static class GamesAdapter extends BaseAdapter{
        final GameRegionActivity activity;
        private GameRegionConfig gameregionconfig;
        private GameConfig gameconfig;
        private LayoutInflater mInflater;
        private List gameids;
        
        public GamesAdapter(GameRegionActivity activity, Context mContext){
            this.activity = activity;
            this.gameregionconfig = activity.getApp().configData.gameregionConfig;
            this.gameconfig = activity.getApp().configData.gameConfig;
            mInflater = LayoutInflater.from(mContext);
            // Games come from the keys of the zone map, so a game is listed only if it has a zone
            // entry; the order is the map's iteration order.
            Set gameidset = gameregionconfig.gamezones.keySet();
            this.gameids = new ArrayList(gameidset);
        }
        
        public int getCount() {
            return this.gameids.size();
        }
        
        public Object getItem(int position) {
            byte gameid = ((Byte)this.gameids.get(position)).byteValue();
            // Returns the game's config entry; the click handler uses getItemId, not this.
            return gameconfig.data.get(gameid); 
        }
    
        public long getItemId(int position) {
            return ((Byte)this.gameids.get(position)).byteValue();
        }
    
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder vh=null;
            if (convertView == null) {
                vh=new Viewholder();
                convertView = mInflater.inflate(R.layout.listitem_addfrdgameregion,  null);
                vh.areaname=(TextView)convertView.findViewById(R.id.toutiao);
                vh.subitem=(ImageView)convertView.findViewById(R.id.subitem);
                convertView.setTag(vh);
            }else {
                vh=(Viewholder)convertView.getTag();
            }
            Byte gameid = (Byte)this.gameids.get(position);
            // Row text comes from AppUtil.getGamename, with an empty string as the fallback.
            String gamename = AppUtil.getGamename(gameid, "");
            
            // The sub-item indicator is shown because choosing a game leads to another list.
            vh.subitem.setVisibility(View.VISIBLE);
            vh.areaname.setText(gamename);
            return convertView;
        }
    }
//------------------------------------------------------------------------------
    
    static class GameRegionAdapter extends BaseAdapter{
        final GameRegionActivity activity;
        private LayoutInflater mInflater;
        private List regions;
        
        public GameRegionAdapter(GameRegionActivity activity, Context mContext, byte gameid){
            this.activity = activity;
            this.mInflater = LayoutInflater.from(mContext);
            GameRegionConfig gameregionconfig = activity.getApp().configData.gameregionConfig;
            // Builds the distinct region names for one game: each of its zone ids is looked up in
            // the zone config, zones missing there are skipped, and each name is kept once in
            // first-seen order. Example: zones 101, 102 and 201 named A, A and B give [A, B].
            List zones = (List)gameregionconfig.gamezones.get(gameid);
            regions = new ArrayList();
            for(int i = 0; i < zones.size(); i++){
                int zoneid = ((Integer)zones.get(i)).intValue();
                GameZone zone = (GameZone)gameregionconfig.data.get(zoneid);
                if(zone != null){
                    String region = zone.region_name;
                    if(!regions.contains(region))
                        regions.add(region);
                }
            }
        }
        
        public int getCount() {
            return regions.size();
        }
        
        public Object getItem(int position) {
            return regions.get(position); 
        }
    
        public long getItemId(int position) {
            // Always 0; rows here are identified by getItem instead.
            return 0;
        }
    
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder vh=null;
            if (convertView == null) {
                vh=new Viewholder();
                convertView = mInflater.inflate(R.layout.listitem_addfrdgameregion,  null);
                vh.areaname=(TextView)convertView.findViewById(R.id.toutiao);
                vh.subitem=(ImageView)convertView.findViewById(R.id.subitem);
                convertView.setTag(vh);
            }else {
                vh=(Viewholder)convertView.getTag();
            }
            vh.subitem.setVisibility(View.VISIBLE);
            
            String region = (String)getItem(position);
            vh.areaname.setText(region);
            return convertView;
        }
        
        
    }
//------------------------------------------------------------------------------
    
    static class GameZonesAdapter extends BaseAdapter{
        final GameRegionActivity activity;
        private LayoutInflater mInflater;
        private List list;
        
        public GameZonesAdapter(GameRegionActivity activity, Context mContext, byte gameid, String region){
            this.activity = activity;
            this.mInflater = LayoutInflater.from(mContext);
            GameRegionConfig gameregionconfig = activity.getApp().configData.gameregionConfig;
            
            // Scans every configured zone rather than the per-game zone list, keeping those whose
            // game id and region name both match; a null region matches nothing and leaves the
            // list empty.
            List allzones = gameregionconfig.allzones;
            
            this.list = new ArrayList();
            
            for(Iterator itr = allzones.iterator(); itr.hasNext();){
                GameZone zone = (GameZone)itr.next();
                if(zone.gameid == gameid && zone.region_name.equals(region)){
                    list.add(zone);
                }
            }
        }
        
        public int getCount() {
            return list.size();
        }
        
        public Object getItem(int position) {
            return list.get(position); 
        }
    
        public long getItemId(int position) {
            GameZone zone = (GameZone)list.get(position);
            // The zone id becomes the row id that the zone-list click handler reads.
            return zone.zoneid;
        }
    
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder vh=null;
            if (convertView == null) {
                vh=new Viewholder();
                convertView = mInflater.inflate(R.layout.listitem_addfrdgameregion,  null);
                vh.areaname=(TextView)convertView.findViewById(R.id.toutiao);
                vh.subitem=(ImageView)convertView.findViewById(R.id.subitem);
                convertView.setTag(vh);
            }else {
                vh=(Viewholder)convertView.getTag();
            }
            vh.subitem.setVisibility(View.VISIBLE);
            
            final GameZone zone = (GameZone)list.get(position);
            vh.areaname.setText(zone.zone_name);
            return convertView;
        }
    }

//------------------------------------------------------------------------------
    
    static class GameCharactersAdapter extends BaseAdapter{
        final GameRegionActivity activity;
        private LayoutInflater mInflater;
        private List list;
        
        public GameCharactersAdapter(GameRegionActivity activity, Context mContext){
            this.activity = activity;
            this.mInflater = LayoutInflater.from(mContext);
            // Stays empty until ZoneCharacterHandler passes in the server's list through
            // resetData.
            list = new ArrayList();
        }
        
        public int getCount() {
            return list.size();
        }
        
        public Object getItem(int position) {
            return list.get(position); 
        }
    
        public long getItemId(int position) {
            GameCharacter gamecharacter = (GameCharacter)list.get(position);
            // Role id as row id; the click handler uses getItem instead.
            return gamecharacter.getRoleid();
        }
    
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder vh=null;
            if (convertView == null) {
                vh=new Viewholder();
                convertView = mInflater.inflate(R.layout.listitem_addfrdgameregion,  null);
                vh.areaname=(TextView)convertView.findViewById(R.id.toutiao);
                vh.subitem=(ImageView)convertView.findViewById(R.id.subitem);
                convertView.setTag(vh);
            }else {
                vh=(Viewholder)convertView.getTag();
            }
            
            // Unlike the other adapters this one never sets the sub-item's visibility, so it keeps
            // whatever the row layout defines.
            GameCharacter gamecharacter = (GameCharacter)list.get(position);
            vh.areaname.setText(gamecharacter.getRolename());
            return convertView;
        }
        
        /**
         * Keeps the given list reference itself, then tells the ListView to redraw its rows.
         */
        public void resetData(List newlist){
            this.list = newlist;
            this.notifyDataSetChanged();
        }
    }
    
//------------------------------------------------------------------------------
    
    static class Viewholder{
        /**
         * Row views are found once per inflated row and kept in the row's tag, so recycled rows
         * skip findViewById; all four adapters share this holder and the one row layout.
         */
        public TextView areaname;
        public ImageView subitem;
    }
}
