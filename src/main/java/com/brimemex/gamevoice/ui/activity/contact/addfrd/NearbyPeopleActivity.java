/*
 * Screen that finds the user's location and asks the server for people nearby, filtered by a saved
 * gender choice. Each better location fix calls makeUseofLocation, which sends the nearby request;
 * the reply reaches the list through LocationHandler. Rows whose user info is not cached trigger a
 * query tagged with sequence, and clicks on uncached users trigger one tagged with itemclickSeq.
 * Three handlers register with MessagePoster in onCreate and unregister in onDestroy. The two info
 * handlers share one event and are told apart only by these tags.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.location.GTAMapLocate;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.gamevoice.ui.activity.session.UserInfoActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NearbyPeopleActivity extends BaseActivity{
    
    protected NearbyUserAdapter adapter;
    protected ListView lv_nearbypeople;
    TextView people_gender_text;
    private ImageView people_gender_img;
    /**
     * Gender filter sent with each nearby request: 1 female, 2 male, 3 all, as defined in
     * NearbyPeopleSettingActivity.
     */
    private int gender;
    DecimalFormat format;
    /**
     * Newest accepted fix. It is null until the first fix arrives, and the adapter reads it to
     * compute distances.
     */
    Location currentBestLocation;
    /**
     * Tag on batch user-info queries from the adapter; NearbyUserinfoHandler accepts only replies
     * carrying it in arg1.
     */
    int sequence;
    /**
     * Tag on the single-user query from a row click, matched by UserItemClickHandler.
     */
    int itemclickSeq;
    private LocationHandler locationHandler;
    private NearbyUserinfoHandler userbaseHandler;
    private UserItemClickHandler itemClickHandler;
    private GTAMapLocate locate;
    
    public static Intent genIntent(Context context){
        Intent intent = new Intent(context,NearbyPeopleActivity.class);
        return intent;
    }
    
    /**
     * Sends one nearby request for this location, shows which gender filter is active and switches
     * the dialog text to "searching".
     */
    public void makeUseofLocation(Location location){
        double lon = location.getLongitude();
        double lat = location.getLatitude();
        double x = location.getAltitude();
        location.getAccuracy();
        
        // The fourth argument is the current time in milliseconds cast to int, so it wraps and may
        // be negative.
        ProtocalCore.reqNearby(lat, lon, x, (int)System.currentTimeMillis(), gender);
        
        // Example: gender 1 gives the female label, 2 the male label, and any other value,
        // including 3 (all), gives the all label.
        final int strid = (gender == 1)?R.string.nearby_gender_female:((gender==2)?R.string.nearby_gender_male:R.string.nearby_gender_all);
        // Posted to the view so the text update runs on the UI thread whichever thread delivered
        // the location.
        people_gender_text.post(new Runnable(){
            @Override
            public void run() {
                people_gender_text.setText(strid);
            }
        });
        updateProgressDialog(R.string.nearby_progress_searching);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
        case NearbyPeopleSettingActivity.REQ_CODE:
            if(resultCode == RESULT_OK){
                // If the extra is missing, ALL (3) is used. The byte widens to the int field
                // unchanged.
                byte setting = data.getByteExtra(NearbyPeopleSettingActivity.KEY_RES, NearbyPeopleSettingActivity.ALL);
                gender = setting;
                usersettingDao.saveOrUpdate(getMyuid(), "KEY_NEARY_GENDER", String.valueOf(setting));
                
                // With no fix yet, the new filter is only stored and takes effect on the first
                // location callback.
                if(currentBestLocation != null){
                    startProgressDialog(R.string.nearby_progress_geting);
                    makeUseofLocation(currentBestLocation);
                }
            }
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearbypeople);
        
        people_gender_img = (ImageView)findViewById(R.id.people_gender_img);
        people_gender_text = (TextView) findViewById(R.id.people_gender_text);
        
        format = new DecimalFormat("##0");
        // The filter is stored as a string per user. With no stored value it falls back to ALL;
        // otherwise it is parsed back to an int.
        String sex = usersettingDao.getVal(getMyuid(), "KEY_NEARY_GENDER", null);
        if(sex == null) {
            gender = NearbyPeopleSettingActivity.ALL;
        }else{
            gender = Integer.valueOf(sex);
        }
        lv_nearbypeople = (ListView) findViewById(R.id.lv_nearbypeople);
        adapter = new NearbyUserAdapter(this,this);
        lv_nearbypeople.setAdapter(adapter);
        lv_nearbypeople.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The adapter's item id is the user's uid, so the position maps straight to a
                // cache key.
                long uid = lv_nearbypeople.getItemIdAtPosition(position);
                GTUserBase ub = (GTUserBase) BaseApplication.app().cache.ubCache.get(uid);
                if (ub == null) {
                    ArrayList<Long> uids = new ArrayList<Long>();
                    uids.add((long) uid);
                    // The uid is truncated to int as the tag. The reply then reaches
                    // UserItemClickHandler, which opens the profile.
                    itemclickSeq = (int) uid;
                    ProtocalCore.queryUserbaseinfo(uids, itemclickSeq);
                } else {
                    Intent intent = UserInfoActivity.genIntent(
                            NearbyPeopleActivity.this, ub.userid);
                    startActivity(intent);
                }
            }

        });        
        // The loading view is added to the list's parent and set as its empty view, so it is shown
        // instead of the list whenever the adapter has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.loadingview, null);
        emptyView.setVisibility(View.GONE);
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup)lv_nearbypeople.getParent()).addView(emptyView,lps);
        lv_nearbypeople.setEmptyView(emptyView);
        
        // Fixed once per activity instance, so batch info replies from an earlier instance carry a
        // different tag.
        sequence =(int) System.currentTimeMillis();
        locationHandler = new LocationHandler(this);
        // Both info handlers listen on the same event; the sequence and itemclickSeq tags decide
        // which one takes a reply.
        MessagePoster.getInstance().reg(IMessagePoster.EVENT_CONTACT_NEARBY, locationHandler);

        userbaseHandler = new NearbyUserinfoHandler(this);
        MessagePoster.getInstance().reg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, userbaseHandler);
        
        itemClickHandler = new UserItemClickHandler(this);
        MessagePoster.getInstance().reg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, itemClickHandler);
        
        locate = new GTAMapLocate(this, new AMapLocationListener(){

            @Override
            public void onLocationChanged(Location location) {
                Log.d("__BaseActivity", "onLocationChanged Location");
                if(location!=null){
                    // A fix is used only if GTAMapLocate judges it better than the current one, so
                    // repeated weaker fixes send no new request.
                    if(GTAMapLocate.isBetterLocation(location, currentBestLocation)){
                        currentBestLocation = location;
                        makeUseofLocation(location);
                    }
                }
            }

            @Override
            public void onLocationChanged(AMapLocation location) {
                Log.d("__BaseActivity", "onLocationChanged AMapLocation");
                if(location!=null && GTAMapLocate.isBetterLocation(location, currentBestLocation)){
                    currentBestLocation = location;
                    makeUseofLocation(location);
                }else{
                    Log.d("__BaseActivity", "isBetterLocation=false");
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d("__BaseActivity", "onProviderDisabled");
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d("__BaseActivity", "onProviderEnabled");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d("__BaseActivity", "onStatusChanged");
            }});
        // Cleared before starting so the first callback is always compared against null.
        startProgressDialog(R.string.nearby_progress_geting);
        currentBestLocation = null;
        locate.startLocation();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each handler holds this activity, so it must be unregistered here or the poster keeps
        // delivering to a destroyed screen.
        MessagePoster.getInstance().unreg(IMessagePoster.EVENT_CONTACT_NEARBY, locationHandler);
        MessagePoster.getInstance().unreg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, userbaseHandler);
        MessagePoster.getInstance().unreg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, itemClickHandler);
    }

    protected void refreshList(List gtps) {
        adapter.resetdata(gtps);
    }
    
    public void setting(View v){
        Intent intent = NearbyPeopleSettingActivity.genIntent(this);
        startActivityForResult(intent, NearbyPeopleSettingActivity.REQ_CODE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Location is stopped in onStop, so returning to the screen restarts it unless it is
        // already running.
        if(!locate.isInLocation()){
            Log.i("__BaseActivity", "onResume startLocation");
            locate.startLocation();
        }
    }

    @Override
    protected void onStop() {
        locate.stopLocation();
        super.onStop();
    }

}
