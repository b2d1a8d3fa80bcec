/*
 * Shows a raffle web page in a WebView, switching between an index page and a reward list page
 * whose URLs end with an SNS token. The token arrives asynchronously. setPageState asks
 * ProtocalCore for one while the token field is null, and LotteryTokenHandler stores the reply and
 * calls setPageState again. That handler is registered with MessagePoster in onCreate and removed
 * in onDestroy. The back key and the viewgift button move between the two states kept in
 * currentState.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class LotteryActivity extends BaseActivity
{
    public static final String tag = "LotteryActivity";

    private Button btn_lottory;
    WebView webview;
    String token;
    /**
     * Holds STATE_INDEX or STATE_LIST; LotteryTokenHandler reads it to reload the right page once
     * a token arrives.
     */
    byte currentState;
    private static final byte STATE_INDEX = 0;
    private static final byte STATE_LIST = 1;
    private static final String URL_INDEX = "https://www.sns-portal.example/raffle/gtroll?t=";
    private static final String URL_LIST = "https://www.sns-portal.example/raffle/my_gt_reward.jsp?t=";
    private static final String HTTP_HOST = "www.sns-portal.example";
    private static final String HTTP_TOKEN_PARAM = "t";
    private LotteryTokenHandler tokenHandler;

    @Override
    public void back( View target ){
        // From the reward list, back returns to the raffle index instead of closing the screen;
        // only from the index does the base class handle it.
        if( currentState == STATE_LIST ){
            currentState = STATE_INDEX;
            setPageState(currentState);
        }else{
            super.back( target );
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( cn.com.duoduo.mobilevoice.ui.R.layout.setting_lottory );
        webview = (WebView) findViewById( cn.com.duoduo.mobilevoice.ui.R.id.webview_lottery );
        btn_lottory = (Button) findViewById( cn.com.duoduo.mobilevoice.ui.R.id.btn_lottory );

        //启用webview处理cookie
        CookieSyncManager.createInstance( this );
        CookieManager cookiemanager = CookieManager.getInstance();
        cookiemanager.setAcceptCookie( true );
        // Cookies are accepted, but session cookies left from earlier visits are removed before
        // any page loads.
        cookiemanager.removeSessionCookie();

        webview.getSettings().setJavaScriptEnabled( true );
        // 设置垂直滚动条的风格与位置
        webview.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );
        webview.setHorizontalScrollBarEnabled( false );
        // 关闭垂直滚动条
        webview.setVerticalScrollBarEnabled( false );
        webview.setWebViewClient( new LotteryWebViewClient(this) );

        currentState = STATE_INDEX;
        tokenHandler = new LotteryTokenHandler(this);
        // Registration comes before the first setPageState call, because that call may send the
        // token request whose reply this handler receives.
        MessagePoster.getInstance().reg( IMessagePoster.EVENT_17Y_TOKEN, tokenHandler );
        setPageState(currentState);
    }
    @Override
    protected void onDestroy(){
        MessagePoster.getInstance().unreg( IMessagePoster.EVENT_17Y_TOKEN, tokenHandler );
        webview.destroy();
        super.onDestroy();
    }
    protected void setPageState( byte stateId ){
        // Without a token the request is sent and stateId is not stored; when the reply arrives
        // the handler reloads whatever currentState holds, which is STATE_INDEX on first open.
        if( token == null ){
            Log.w( tag, "token==null, request sns token..." );
            boolean res = ProtocalCore.req17yToken();
            if( !res ){
                Toast.makeText( this, cn.com.duoduo.mobilevoice.ui.R.string.tips_token_req_fail2, Toast.LENGTH_LONG ).show();
            }
        }else{
            currentState = stateId;
            switch( stateId ) {
                case STATE_INDEX:
                    btn_lottory.setText( cn.com.duoduo.mobilevoice.ui.R.string.my_gift_lottery );
                    btn_lottory.setVisibility( View.VISIBLE );
                    // The token becomes the value of the t query parameter, e.g. token abc gives
                    // URL_INDEX followed by abc.
                    String url = URL_INDEX + token;
                    webview.loadUrl( url );
                    break;
                case STATE_LIST:
                    btn_lottory.setVisibility( View.GONE );
                    url = URL_LIST + token;
                    webview.loadUrl( url );
                    break;
            }
        }
    }

    public void viewgift( View v ){
        setPageState( STATE_LIST );
    }
}
