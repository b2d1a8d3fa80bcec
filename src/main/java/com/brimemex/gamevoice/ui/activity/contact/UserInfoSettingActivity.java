/*
 * Offers three choices and closes right away with a result for the caller. Delete and
 * move-to-black each return RESULT_OK with a byte under the RESULT extra. Cancel returns
 * RESULT_CANCELED with no data.
 */
package com.brimemex.gamevoice.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class UserInfoSettingActivity extends BaseActivity {

  public void deletefrd(View v) {
    Intent it = new Intent();
    // The value is put as a byte extra, so the caller has to read it as a byte.
    it.putExtra(RESULT, VAL_DELETE);
    setResult(RESULT_OK, it);

    Log.d("__BaseActivity", "delete");
    finish();
  }


  public void toblackgrp(View v) {
    Intent it = new Intent();
    it.putExtra(RESULT, VAL_MOVE_BLACK);
    setResult(RESULT_OK, it);

    Log.d("__BaseActivity", "toblackgrp");
    finish();
  }

  public void cancel(View v) {
    setResult(RESULT_CANCELED);
    finish();
  }

  /**
   * Request code for starting this screen for a result; the two VAL constants below are the only
   * values sent under RESULT.
   */
  public static final int REQ_CODE = 24565;
  public static final String RESULT = "RESULT";
  public static final byte VAL_DELETE = 1;
  public static final byte VAL_MOVE_BLACK = 2;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_setting);

  }
}
