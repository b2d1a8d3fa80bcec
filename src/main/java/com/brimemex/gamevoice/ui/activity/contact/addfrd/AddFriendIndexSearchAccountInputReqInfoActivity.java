/*
 * Shows the profile of a user passed in through the launching intent and sends that user a friend
 * request with an optional message and a chosen target group. A dropdown lists the logged-in
 * account's friend groups through an inner adapter that loads them once from the group DAO. The
 * selected group id is kept in grpid, which starts at 0 for the default group and is overwritten
 * when the user picks an entry. The send button passes the user id, message and grpid to
 * ProtocalCore.AddFriend, then closes the screen on success or shows a failure toast and stays
 * open on failure.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccountGroup;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.dao.GTAccountFrdGroupDao;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.widgets.DropdownView;

import java.util.ArrayList;
import java.util.List;

public class AddFriendIndexSearchAccountInputReqInfoActivity extends BaseActivity {
    public static final String INTENT_OBJ = "INTENT_OBJ";
    DropdownView dvSelectGroups;
    private Button btnSendRequest;
    EditText et_requestinfo;
    int grpid;
    GTUserBase item;
    private String female;
    private String male;

    /**
     * Stores the user under INTENT_OBJ, the same key onCreate reads back, so launching through
     * this method guarantees the extra onCreate relies on is present.
     */
    public final static Intent genIntent(Context ctx, GTUserBase obj) {
        Intent i = new Intent(ctx, AddFriendIndexSearchAccountInputReqInfoActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(INTENT_OBJ, obj);
        i.putExtras(b);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        male = getResources().getString(R.string.male);
        female = getResources().getString(R.string.female);
        setContentView(R.layout.activity_add_friend_index_search_account_request_info);
        dvSelectGroups = (DropdownView) findViewById(R.id.dv_groups);
        btnSendRequest = (Button) findViewById(R.id.btnSendRequest);
        et_requestinfo = (EditText) findViewById(R.id.et_request_info);
        TextView nickNameTxt = (TextView) findViewById(R.id.account_nickname);
        TextView birthdayTxt = (TextView) findViewById(R.id.account_birthday);
        TextView genderTxt = (TextView) findViewById(R.id.account_gender);
        TextView idTxt = (TextView) findViewById(R.id.account_id_txt);

        // onCreate dereferences item straight away, so the activity needs this extra to be set.
        item = (GTUserBase) getIntent().getSerializableExtra(INTENT_OBJ);
        nickNameTxt.setText(item.getNicknameString());
        // Joins the three birth fields with hyphens in year-month-day order, adding no padding of
        // its own.
        birthdayTxt.setText(item.birthyear + "-" + item.birthmonth + "-" + item.birthday);
        idTxt.setText(String.valueOf(item.userid));
        // Only sex values 0 and 1 set a label; any other value leaves the gender view with
        // whatever text the layout gives it.
        if (item.sex == 0) {
            genderTxt.setText(male);
        } else if (item.sex == 1) {
            genderTxt.setText(female);
        }
        // "默认好友"->0
        grpid = 0;
        // The label shown at start matches grpid 0, so sending without opening the dropdown files
        // the friend under the default group.
        String defgroup = getString(R.string.group_defualt);
        dvSelectGroups.setText(defgroup);
        final MygroupAdapter adapter = new MygroupAdapter(this, AddFriendIndexSearchAccountInputReqInfoActivity.this);
        dvSelectGroups.setAdapter(adapter);
        dvSelectGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView l, View view, int position, long id) {
                GTMainAccountGroup grp = (GTMainAccountGroup) adapter.getItem(position);
                // The id comes from getItemId, which returns the group's own id rather than the
                // list position, narrowed to int for the request.
                grpid = (int) adapter.getItemId(position);
                dvSelectGroups.setText(grp.getName());
                dvSelectGroups.setExpanded(false);
            }
        });

        btnSendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_requestinfo.getText().toString();
                // An empty message is sent as an empty string instead of being rejected.
                String reqInfo = text == null ? "" : text;
                // Only a true result closes the screen; on false the activity stays open with its
                // input intact so the user can try again.
                if (ProtocalCore.AddFriend(item.userid, reqInfo, grpid)) {
                    Toast.makeText(AddFriendIndexSearchAccountInputReqInfoActivity.this, R.string.add_friend_sent_success, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddFriendIndexSearchAccountInputReqInfoActivity.this, getString(R.string.add_friend_sent_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //弹出分组风格
    class MygroupAdapter extends BaseAdapter {
        //分组列表
        private List groups = new ArrayList();

        protected LayoutInflater mInflater;

        /**
         * The first parameter is not read; groups are queried once here for the current login uid,
         * so groups created later do not appear until a new adapter is built.
         */
        public MygroupAdapter(AddFriendIndexSearchAccountInputReqInfoActivity addFriendIndexSearchAccountInputReqInfoActivity, Context context) {
            super();
            groups.addAll(new GTAccountFrdGroupDao(context).query(BaseApplication.app().userData.getLoginaccount().getUid()));
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {

            return groups.size();
        }

        public Object getItem(int position) {

            return groups.get(position);
        }

        public long getItemId(int position) {
            // Assumes every element in groups is a GTMainAccountGroup, since the raw list is cast
            // on each lookup.
            return ((GTMainAccountGroup) groups.get(position)).getId();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates and creates a holder only for fresh rows; recycled rows reuse the holder
            // stored in their tag, avoiding repeated findViewById calls.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.item_groups, null);
                holder = new ViewHolder();
                holder.tvAct = (TextView) convertView
                        .findViewById(R.id.discover_grp_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final GTMainAccountGroup grp = (GTMainAccountGroup) getItem(position);
            if (grp != null) {
                String name = grp.getName();

                holder.tvAct.setText(name);
            } else {
                Log.e("__BaseActivity", position + "grp is null");
            }
            return convertView;
        }

        class ViewHolder {
            public TextView tvAct;
            public ImageView tvHeadImg;
        }
    }
}
