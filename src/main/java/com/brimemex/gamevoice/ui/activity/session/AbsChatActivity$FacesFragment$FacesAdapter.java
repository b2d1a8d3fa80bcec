/*
 * Serves one page of faces from a single face group: a window of up to count faces starting at
 * startIndex in the group's list. getView reuses or inflates a cell, records its position in the
 * holder, fixes the image size and starts a ThumbnailTask to load the bitmap in the background.
 */
package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.GTBaseAdapter;
import com.brimemex.gamevoice.config.GameFaceConfig;

public class AbsChatActivity$FacesFragment$FacesAdapter extends GTBaseAdapter {
  protected int count;
  protected Context context;
  protected GameFaceConfig.FaceGroup fg;
  protected LayoutInflater mInflater;
  /**
   * Offset of this page's first face within fg.list; getItem adds it to the grid position.
   */
  protected int startIndex;

  public AbsChatActivity$FacesFragment$FacesAdapter(Context context, Byte gameid, int groupid, int startIndex, int count) {
    super(context);
    this.context = context;
    this.mInflater = LayoutInflater.from(context);
    this.fg = getApp().configData.gamefaceConfig.getBmpGroup(gameid, groupid);
    int totalsize = this.fg.list.size();
    this.startIndex = startIndex;
    // A start past the end is pulled back to the last face. For example, 10 faces with startIndex
    // 12 gives startIndex 9 and a page of one face.
    if (startIndex > (totalsize - 1))
      this.startIndex = totalsize - 1;
    // The page size is the smaller of count and the faces left. For example, 10 faces, start 8 and
    // count 32 give 2.
    int realsize = totalsize - this.startIndex;
    if (realsize > count)
      this.count = count;
    else
      this.count = realsize;
  }

  /**
   * Shared with ThumbnailTask; a null face returns null without any decode.
   */
  protected static Bitmap getBitmap(GameFaceConfig.Face face, Context mcontext) {
    Bitmap bitmap = null;
    if (face != null)
      bitmap = AppUtil.decodeMFromAsserts(face.path, mcontext);
    return bitmap;
  }

  @Override
  public int getCount() {
    return this.count;
  }

  @Override
  public Object getItem(int position) {
    return this.fg.list.get(this.startIndex + position);
  }

  @Override
  public long getItemId(int position) {
    return Long.valueOf(((GameFaceConfig.Face) getItem(position)).id);
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AbsChatActivity$FacesFragment$FacesAdapter$ViewHolder holder = null;


    if (convertView == null) {
      holder = new AbsChatActivity$FacesFragment$FacesAdapter$ViewHolder();
      convertView = this.mInflater.inflate(R.layout.item_face, null);
      holder.iv_face = ((ImageView) convertView.findViewById(R.id.iv_face));
      convertView.setTag(holder);
    } else {
      holder = (AbsChatActivity$FacesFragment$FacesAdapter$ViewHolder) convertView.getTag();
    }
    // Set on every call, including reuse, so a task started for an earlier position sees a
    // mismatch and drops its bitmap.
    holder.position = position;
    setImgSize(holder.iv_face);
    GameFaceConfig.Face face = (GameFaceConfig.Face) getItem(position);
    // A new task starts on every getView call, and the image view keeps whatever bitmap it had
    // until that task finishes.
    AbsChatActivity$FacesFragment$FacesAdapter$ThumbnailTask task = new AbsChatActivity$FacesFragment$FacesAdapter$ThumbnailTask(position, holder, face, context);
    task.execute(new Void[0]);
    return convertView;
  }

  /**
   * Every face cell is a square the size of the facepanel_big dimension with 8-pixel padding, and
   * the image is scaled to fit inside it without cropping.
   */
  protected void setImgSize(ImageView iv_face) {
    int width = (int) context.getResources().getDimension(R.dimen.facepanel_big);
    int height = width;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
    iv_face.setLayoutParams(params);
    iv_face.setAdjustViewBounds(false);
    iv_face.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    iv_face.setPadding(8, 8, 8, 8);
  }
}
