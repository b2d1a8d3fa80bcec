/*
 * Shows one page of a face group as a grid and puts the picked face into the chat. onCreate reads
 * the game id, group id, start index, face count and column count from the arguments, and
 * onCreateView then uses them for the grid and its adapter. On a click the face is turned into a
 * game-specific text token. For game id 24 outside group 0 that token is sent as a message at
 * once. Otherwise it is inserted at the input's cursor with the face image drawn over it.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.config.GameFaceConfig;
import com.brimemex.gamevoice.ui.fragment.BaseFragment;

import java.io.UnsupportedEncodingException;

public class AbsChatActivity$FacesFragment extends BaseFragment {
  /**
   * Argument keys; the bundle must carry them before the fragment is created, since onCreate is
   * the only place that copies them into fields.
   */
  public final static String KEY_GAME_ID = "KEY_GAME_ID";
  public final static String KEY_GROUP_ID = "KEY_GROUP_ID";
  public final static String KEY_START_INDEX = "KEY_START_INDEX";
  public final static String KEY_FACES_COUNT = "KEY_FACES_COUNT";
  public final static String KEY_COLS_COUNT = "KEY_COLS_COUNT";
  protected String tag = "FacesFragment";
  protected byte gameid;
  protected int groupid;
  protected int startIndex;
  protected int facesCount;
  protected int colsCount;

  /**
   * onCreateView gets its adapter from here, so a subclass can override this to supply a different
   * one.
   */
  public AbsChatActivity$FacesFragment$FacesAdapter createAdapter() {
    return new AbsChatActivity$FacesFragment$FacesAdapter(getActivity(), gameid, groupid, startIndex, facesCount);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      gameid = args.getByte(KEY_GAME_ID);
      groupid = args.getInt(KEY_GROUP_ID);
      startIndex = args.getInt(KEY_START_INDEX);
      facesCount = args.getInt(KEY_FACES_COUNT);
      colsCount = args.getInt(KEY_COLS_COUNT);
    } else {
      // Without arguments, every field stays at its default of zero.
      Log.e(tag, "----------------------------------FacesFragment,args==null!!!!");
    }
  }

  /**
   * Re-reads the group id from the arguments when they are present, so the result reflects the
   * bundle even before onCreate has run; otherwise it returns the field.
   */
  public int getFaceGroupid() {
    Bundle args = getArguments();
    if (args != null) {
      groupid = args.getInt(KEY_GROUP_ID);
    }
    return groupid;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.face_panel, container, false);
    GridView gv = (GridView) v.findViewById(R.id.gv_panel_facegrid);
    gv.setNumColumns(colsCount);

    final AbsChatActivity$FacesFragment$FacesAdapter adapter;
    adapter = createAdapter();

    gv.setAdapter(adapter);

    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The input box is looked up in the host activity, so that activity must contain a view
        // with the input_edit id.
        EditText et_sendmessage = (EditText) getActivity().findViewById(R.id.input_edit);
        GameFaceConfig.Face face = (GameFaceConfig.Face) adapter.getItem(position);
        String faceStr = null;

        switch (gameid) {
          case 28:
          case 11:
            faceStr = "\uE000" + "<0><" + groupid + ":" + face.id + ">";
            Log.d(tag, "desc=" + face.desc);
            break;
          case 24:
            if (groupid == 0)
              faceStr = "\uE000" + face.desc + "\uE3FF";
            else {
              // Non-default groups are sent straight away instead of being inserted into the input box
              faceStr = "\uE000" + (groupid + ":" + face.id + ":" + face.desc) + "\uE3FF";
              AbsChatActivity mactivity = (AbsChatActivity) getActivity();
              try {
                // The token is sent as UTF-16LE bytes with type 0, and the return skips inserting
                // anything into the input box.
                mactivity.sendTextMessage(faceStr.getBytes("utf-16le"),(byte)0);
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
              }
              return;
            }
            break;
          case 26:
            faceStr = "<E e=\"" + face.id + "\"></E>";
            break;
          default:
            // Games not listed here encode the grid position, not the face id, offset by this
            // page's start index so the value is relative to the whole group.
            faceStr = "\uE000" + "<0><" + groupid + ":" + (startIndex + position) + ">";
            Log.e(tag, "FACE解析成服务器的没有配置，默认采用zx策略。");

        }

        // The span covers the whole token, so the input box shows the face bitmap in place of the
        // token text while the token itself stays in the text.
        Bitmap face_bitmap = AppUtil.decodeMFromAsserts(face.path, getApp());
        ImageSpan span = new ImageSpan(face_bitmap);
        SpannableString faceText = new SpannableString(faceStr);
        faceText.setSpan(span, 0, faceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Editable meditable = et_sendmessage.getEditableText();
        int start = et_sendmessage.getSelectionStart();
        int end = et_sendmessage.getSelectionEnd();
        // Replaces the current selection, or inserts at the cursor when nothing is selected.
        meditable.replace(start, end, faceText, 0, faceText.length());
        Log.d(tag, "apend biaoqing index" + position + ",start=" + start + " end=" + end);
      }
    });
    return v;
  }
}
