/*
 * Hosts the portal's forum pages in the WebView inherited from AbsSnsActivity. It opens on the URL
 * passed as KEY_INIT_URL, or on a default forum list. A category popup, toggled from the category
 * image or from postCategory, switches pages through postsCategoryClick. Back presses from the key
 * or the button go through back(), which walks WebView history but sends post detail pages to
 * indexUrl. pw holds the showing popup or null, and each path that closes it resets it to null so
 * the next tap opens a new one.
 */
package com.brimemex.gamevoice.ui.activity.thepublic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.bean.SnsSystemMessage;
import com.brimemex.gamevoice.ui.activity.session.AbsChatActivity.SessionRestUnreadThread;

public class Y17 extends AbsSnsActivity{
	private  Button back;
	protected LayoutInflater mInflater;
	protected RelativeLayout titlebar;
	PopupWindow pw;
	/**
	 * The intent carries no extras, so onCreate falls back to the default forum URL.
	 */
	public static Intent genIntent(Context context)
    {
        Intent result = new Intent(context, Y17.class);
        return result;
    }
	@Override
	public void back(View view) {
		if(webview.canGoBack())
		{
			// Only the host comparison ignores case; the PATH_POST_DETAIL test is a plain
			// substring match anywhere in the URL.
			String target_host = Uri.parse(webview.getUrl()).getHost();
			String target_url = webview.getUrl();
			// 帖子详情页返回时回到首页
			if(target_host.equalsIgnoreCase("www.sns-portal.example")&&
					target_url.indexOf(PATH_POST_DETAIL)!=-1 
					)
			{
				// If indexUrl is unset, a detail page falls back to normal history navigation.
				if(this.indexUrl != null)
				{
					this.setPageUrl(indexUrl);
				}
				else
				{
					webview.goBack();
				}
			}
			else
			{
				webview.goBack();
			}
		}
		else
		{
			// With no WebView history left, the inherited back handling takes over.
			Log.d("__BaseActivity","canGoBack false!!!!!!!!!!!!");
			super.back(view);
		}
	}
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mInflater=LayoutInflater.from(this);  
		// Null means no popup is showing; the click listener opens one when pw is null and closes
		// it otherwise.
		pw =null;
		super.onCreate(savedInstanceState);
		
		String url = getIntent().getStringExtra("KEY_INIT_URL");
		// A missing extra and an empty one both fall back to the default forum list.
		if(url==null||"".equals(url))
		{
			url = "http://www.sns-portal.example/mobile/zx2/forum?mid=0";
		}
		this.setPageUrl(url);
		this.back = (Button)findViewById(R.id.back);
		this.titlebar = (RelativeLayout)findViewById(R.id.webview_rl_bar);
		
		ImageView imageView = (ImageView)findViewById(R.id.category);
		View.OnClickListener categoryClick = new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				Log.d("__BaseActivity","postCategory");
				if(pw != null)
				{
					pw.dismiss();
					pw =null;
				}else{
					View view=mInflater.inflate(R.layout.category_popwindow, null);  
					// The focusable flag together with outside-touchable lets a tap outside close
					// the popup; on older platform releases PopupWindow only handles such touches
					// when a background drawable is set.
					pw=new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
					pw.setBackgroundDrawable(new BitmapDrawable());
					pw.setTouchable(true);
					pw.setOutsideTouchable(true);
					// Clearing pw here keeps the toggle in step when the popup is closed by an
					// outside touch rather than by this listener.
					pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							Log.d("__BaseActivity","onDismiss");
							if(pw!=null)
							{
								pw =null;
							}
						}
					});
					// The offset is half the space left after top_category_width, so a popup that
					// wide sits centered under the title bar; a 720 px bar and a 200 px dimension
					// give an offset of 260 px.
					int xoff = (int) getResources().getDimension(R.dimen.top_category_width);
					int width = titlebar.getWidth();
					pw.showAsDropDown(titlebar, (width-xoff)/2, 0);
				}
			}
		};
		imageView.setClickable(true);
		imageView.setOnClickListener(categoryClick);
		this.postCategory.setClickable(true);
		this.postCategory.setOnClickListener(categoryClick);
		
		{
			// Runs SessionRestUnreadThread on its own thread with the common session id, so
			// onCreate does not wait on it.
			String senderid = SnsSystemMessage.genSessionCommonId();
			new Thread(new SessionRestUnreadThread(senderid, this)).start();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key so the default handling does not also act; the press is
		// routed through back() with the back button as its view.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.back(back);
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * Each category id maps to a fixed forum URL. An unknown id only logs and leaves the page as
	 * it is, but the popup is still closed afterwards.
	 */
	public void postsCategoryClick(View v) {
		switch(v.getId())
		{
		case R.id.category_new_post:
			this.setPageUrl("http://www.sns-portal.example/mobile/zx2/forum/post");
			break;
		case R.id.category_my:
			this.setPageUrl("http://www.sns-portal.example/mobile/zx2/forum/my");
			break;
		case R.id.category_all:
			this.setPageUrl("http://www.sns-portal.example/mobile/zx2/forum?mid=0");
			break;
		case R.id.category_best:
			this.setPageUrl("http://www.sns-portal.example/mobile/zx2/forum?mid=0&digest=1");
			break;
		case R.id.category_system:
			this.setPageUrl("http://www.sns-portal.example/mobile/message/getforumsystemmessage");
			break;
		default:
			Log.e("__BaseActivity","位置的id");
			break;
		}
		if(pw != null)
		{
			pw.dismiss();
			pw =null;
		}
	}
}
