/*
 * Decodes one face image off the UI thread and puts it into its grid cell once it is ready.
 * Because grid cells are recycled, the task remembers the position it was started for and draws
 * only if the holder still shows that position.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brimemex.gamevoice.config.GameFaceConfig;

class AbsChatActivity$FacesFragment$FacesAdapter$ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
  private GameFaceConfig.Face mFace;
  private int mPosition;
  private AbsChatActivity$FacesFragment$FacesAdapter$ViewHolder mHolder;
  private Context mContext;

  public AbsChatActivity$FacesFragment$FacesAdapter$ThumbnailTask(int position, AbsChatActivity$FacesFragment$FacesAdapter$ViewHolder holder, GameFaceConfig.Face face, Context context) {
    mPosition = position;
    mHolder = holder;
    mFace = face;
    mContext = context;
  }

  @Override
  protected Bitmap doInBackground(Void... objects) {
    return AbsChatActivity$FacesFragment$FacesAdapter.getBitmap(mFace,mContext);
  }

  @Override
  protected void onPostExecute(Bitmap result) {
    super.onPostExecute(result);
    // A holder recycled to another position keeps its current image, and a null bitmap (no face,
    // or a failed decode) is skipped.
    if ((mHolder.position == mPosition) && null != result) {
      mHolder.iv_face.setImageBitmap(result);
    }
  }
}
