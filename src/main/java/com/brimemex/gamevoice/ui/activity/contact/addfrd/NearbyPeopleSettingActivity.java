/*
 * Lets the user pick which gender the nearby search shows and returns the choice to the caller.
 * Each button handler puts one byte constant under KEY_RES, sets RESULT_OK and finishes; cancel
 * returns RESULT_CANCELED with no data.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class NearbyPeopleSettingActivity extends BaseActivity{
    
    /**
     * Request code NearbyPeopleActivity uses to recognise this screen's result.
     */
    public final static int REQ_CODE = 2001;
    public final static String KEY_RES = "RESULT";
    /**
     * Byte codes returned under KEY_RES. NearbyPeopleActivity stores them as its gender filter and
     * sends them with reqNearby.
     */
    public final static byte FEMALE = 1;
    public final static byte MALE = 2;
    public final static byte ALL = 3;
    
    
    public static Intent genIntent(Context context){
        Intent intent = new Intent(context,NearbyPeopleSettingActivity.class);
        return intent;
    }
    /**
     * No intent is set, so the caller keeps its current filter.
     */
    public void cancel(View v){
        setResult(RESULT_CANCELED);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearbypeople_setting);
    }
    

    public void viewAll(View v){
        Intent data = new Intent();
        // ALL is a byte constant, so it is stored as a byte extra, which matches the caller's
        // getByteExtra.
        data.putExtra(KEY_RES, ALL);
        setResult(NearbyPeopleSettingActivity.RESULT_OK,data);
        finish();
    }
    public void viewFemale(View v){
        Intent data = new Intent();
        data.putExtra(KEY_RES, FEMALE);
        setResult(NearbyPeopleSettingActivity.RESULT_OK,data);
        finish();
    }
    public void viewMale(View v){
        Intent data = new Intent();
        data.putExtra(KEY_RES, MALE);
        setResult(NearbyPeopleSettingActivity.RESULT_OK,data);
        finish();
    }

}
