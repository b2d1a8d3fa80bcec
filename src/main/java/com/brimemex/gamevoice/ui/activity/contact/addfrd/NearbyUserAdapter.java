/*
 * Builds the rows of the nearby list from GTPosition entries. Each row shows the user's cached
 * info, or placeholders when the cache has none. Cache misses found during one drawing pass are
 * collected in uidsNotExist and sent as one query by a Runnable posted to the list view. When the
 * reply arrives, NearbyUserinfoHandler calls notifyDataSetChanged, and the rows redraw from the
 * now-filled cache. Distances are measured from the activity's current best location.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTPosition;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

class NearbyUserAdapter extends BaseAdapter{
    
    protected LayoutInflater mInflater;
    /**
     * Placeholder text for users not yet in the cache; the same string is used for both title and
     * description.
     */
    private String defaultdesc = "";
    private String defaulttitle="";
    private List gtps = new ArrayList<GTPosition>();
    /**
     * Uids of users missing from the cache, gathered since the last flush.
     */
    private ArrayList uidsNotExist;
    final NearbyPeopleActivity activity;

    public NearbyUserAdapter(NearbyPeopleActivity activity,Context context) {
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
        defaultdesc = context.getResources().getString(R.string.refuse_load_userinfo);
        defaulttitle = defaultdesc;
        uidsNotExist = new ArrayList();
    }

    @Override
    public int getCount() {
        return gtps.size();
    }

    @Override
    public Object getItem(int position) {
        return gtps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position's uid as the row id, which the activity's click listener uses to look
        // up the user.
        return ((GTPosition) gtps.get(position)).getUid();
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewgroup) {
        ViewHolder holder;
        // Inflates and caches the row's views on first use; recycled rows reuse the holder stored
        // in their tag.
        if (convertview == null) {
            convertview = mInflater.inflate(R.layout.item_friend_trace, null);
            holder = new ViewHolder();
            holder.iv_head = (ImageView) convertview
                    .findViewById(R.id.iv_head);
            holder.tv_title = (TextView) convertview
                    .findViewById(R.id.tv_title);
            holder.tv_description = (TextView) convertview
                    .findViewById(R.id.tv_description);
            holder.textview_distance = (TextView) convertview
                    .findViewById(R.id.textview_distance);
            holder.textview_gender = (TextView) convertview
                    .findViewById(R.id.textview_gender);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();

        }
        long fuid = getItemId(position);
        Log.d("__BaseActivity", "fuid=" + fuid);
        GTUserBase ub = (GTUserBase) BaseApplication.app().cache.ubCache.get(fuid);
        // On a cache miss, every field is reset so a recycled row shows no old user's data.
        if (ub == null) {
            holder.iv_head.setImageResource(R.drawable.default_head);
            holder.tv_description.setText(defaultdesc);
            holder.tv_title.setText("(" + fuid + ")");
            holder.textview_gender.setText("");
            holder.textview_distance.setText("");
            // The flush is posted only when the list goes from empty to non-empty, so a pass that
            // misses many rows posts one Runnable. Rows drawn again before it runs can add the
            // same uid twice.
            if(uidsNotExist.isEmpty()){
                viewgroup.post(flushMisses);
            }
            uidsNotExist.add(fuid);
        } else {
            holder.iv_head.setImageResource(R.drawable.default_head);
            try {
                // Nickname and signature are stored as UTF-16 little-endian bytes.
                String signature = new String(ub.signature,"UTF-16LE");
                String nickname = new String(ub.nickname,"UTF-16LE");
                holder.tv_description.setText(signature);
                holder.tv_title.setText(nickname+"("+fuid+")" );
                
                // Sex 0 is shown as male and 1 as female; any other value leaves the gender text
                // blank.
                if(ub.sex == 0){
                    holder.textview_gender.setText(R.string.gender_male);
                    holder.textview_gender.setTextColor(activity.getResources().getColor(R.color.gender_male));
                }else if(ub.sex==1){
                    holder.textview_gender.setText(R.string.gender_female);
                    holder.textview_gender.setTextColor(activity.getResources().getColor(R.color.gender_female));
                }else{
                    holder.textview_gender.setText("");
                }
                GTPosition gtp = (GTPosition) getItem(position);
                // This needs activity.currentBestLocation to be non-null; the activity sends a
                // nearby request only after setting it.
                double lat1 = activity.currentBestLocation.getLatitude();
                double lon1 = activity.currentBestLocation.getLongitude();
                
                // The position's X is used as latitude and Y as longitude.
                double lat2 = gtp.getX();
                double lon2 = gtp.getY();
                
                float[] rst = new float[2];
                Location.distanceBetween(lat1, lon1, lat2, lon2, rst);
                // round the distance up to the next 100 metres
                double dist = ((int)rst[0]/100 + 1 )*100;
                // Example: 250.7 m truncates to 250, 250/100 = 2, then (2 + 1) × 100 = 300, shown
                // as "300 米". An exact 200 m also shows as 300.
                String sdist = activity.format.format(dist);
                holder.textview_distance.setText(sdist + " 米");
                    
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        
        return convertview;
    }

    // Runs once the rows of this layout pass are drawn, so one query covers all their misses,
    // whether or not the last row is among them. Clearing the list lets later redraws collect
    // new misses.
    private final Runnable flushMisses = new Runnable() {
        public void run() {
            if(uidsNotExist.size() > 0){
                ProtocalCore.queryUserbaseinfo(uidsNotExist, activity.sequence);
                uidsNotExist.clear();
            }
        }
    };

    /**
     * Swaps in the new list and drops pending misses from the old one. The list is kept by
     * reference, and a null list would fail in getCount.
     */
    public void resetdata(List gtps){
        uidsNotExist.clear();
        this.gtps = gtps;
        notifyDataSetChanged();
    }
}
