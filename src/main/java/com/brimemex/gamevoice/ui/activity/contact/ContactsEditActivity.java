/*
 * Shows the contact-edit layout and nothing more: onCreate only inflates it, and
 * onCreateOptionsMenu returns false so no options menu appears.
 */
package com.brimemex.gamevoice.ui.activity.contact;

import android.os.Bundle;
import android.view.Menu;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class ContactsEditActivity extends BaseActivity {

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contacts_edit);
  }

}
