/*
 * Base screen for the forum pages, a WebView whose page URLs must carry the SNS token as a t query
 * parameter. setPageUrl appends the cached token for the current user. If none is cached or it is
 * 20 minutes old, it requests a new token and parks the URL in tobeUrl. AbsSnsTokenHandler stores
 * the reply in the static tokens map and tokenReqTime, then calls setPageUrl again with tobeUrl.
 * AbsSnsWebViewClient keeps the category label, indexUrl, the reply button and the progress bar in
 * step with each page.
 */
package com.brimemex.gamevoice.ui.activity.thepublic;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AbsSnsActivity extends BaseActivity
{

    /**
     * Static, so one timestamp is shared by every instance and every uid; setPageUrl treats it as
     * expired 20 minutes after this time.
     */
    static long tokenReqTime; // 用于判断token是否过期
    protected WebView webview;
    protected String indexUrl;
    protected long myUid;
    protected String currentURL = "";
    protected String tobeUrl = ""; // 当token未准备好时缓存完整url，token准备好后重新设置
    protected TextView postCategory;
    protected ProgressBar progress;
    public static final byte PROGRESS_END = 0;
    public static final byte PROGRESS_START = 1;
    /** 所有帖子地址 */
    public static final String ADDR_ALL_POSTS_LIST = "http://www.sns-portal.example/mobile/zx2/forum?mid=0";
    /** 精华帖地址 */
    public static final String ADDR_ESSENTIAL_POSTS_LIST = "http://www.sns-portal.example/mobile/zx2/forum?mid=0&digest=1";
    /** 我的帖子地址 */
    public static final String ADDR_MY_POSTS_LIST = "http://www.sns-portal.example/mobile/zx2/forum/my";
    /** 我的消息地址 */
    public static final String ADDR_MY_POSTS_MESSAGES_LIST = "http://www.sns-portal.example/mobile/message/getforumsystemmessage";
    /** 回复地址 */
    public static final String ADDR_REPLY_POST = "http://www.sns-portal.example/mobile/zx2/forum/reply?id=";
    /** 帖子详情地址 */
    public static final String ADDR_POST_DETAIL = "http://www.sns-portal.example/mobile/zx2/forum/detail?id=";
    // 发帖地址
    public static final String ADDR_WRITE_POST = "http://www.sns-portal.example/mobile/zx2/forum/post";
    // 精华/ 全部帖 地址
    public static final String PATH_ALL_POSTS = "/mobile/zx2/forum?mid=0";
    public static final String PATH_ESSENTIAL_POSTS = "/mobile/zx2/forum?mid=0&digest=1";
    /**
     * Derived from the full addresses, so these paths omit the query, e.g. PATH_POST_DETAIL
     * matches any detail id.
     */
    public static final String PATH_MY_POSTS = Uri.parse(ADDR_MY_POSTS_LIST).getPath();
    public static final String PATH_MY_POSTS_MESSAGES = Uri.parse(ADDR_MY_POSTS_MESSAGES_LIST).getPath();
    public static final String PATH_POST_DETAIL = Uri.parse(ADDR_POST_DETAIL).getPath();
    public static final String PATH_WRITE_POST = Uri.parse(ADDR_WRITE_POST).getPath();

    // intent key of url
    public static final String KEY_INIT_URL = "KEY_INIT_URL";
    public static final String HTTP_HOST = "www.sns-portal.example";
    private static final String HTTP_TOKEN_PARAM = "t";
    Button replyButton;

    /**
     * Keys are boxed long uids, so lookups must also pass a long such as myUid; an Integer key
     * would never match.
     */
    protected static Map tokens = new HashMap(); // 帖子模块要求token，校验权限，uid-token
    protected final Handler progressHandler = new AbsSnsProgressHandler(this);
    private AbsSnsTokenHandler tokenHandler;

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( cn.com.duoduo.mobilevoice.ui.R.layout.thepublic_abssns );
        webview = (WebView) findViewById(cn.com.duoduo.mobilevoice.ui.R.id.webview_abssns);
        postCategory = (TextView) findViewById(cn.com.duoduo.mobilevoice.ui.R.id.textView_tip);
        progress = (ProgressBar) findViewById(cn.com.duoduo.mobilevoice.ui.R.id.progressBar1);
        myUid = getMyuid();

        CookieSyncManager.createInstance( this );
        CookieManager cookiemanager = CookieManager.getInstance();
        cookiemanager.setAcceptCookie( true );
        // Cookies are accepted, but session cookies from earlier visits are removed before any
        // page loads.
        cookiemanager.removeSessionCookie();

        webview.getSettings().setJavaScriptEnabled( true );

        // 设置垂直滚动条的风格与位置
        webview.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );
        webview.setHorizontalScrollBarEnabled( false );
        // 打开垂直滚动条
        webview.setVerticalScrollBarEnabled( true );

        webview.setWebViewClient( new AbsSnsWebViewClient( this ) );

        tokenHandler = new AbsSnsTokenHandler( this );
        // Removed again in onDestroy before the WebView is destroyed, so a late token reply does
        // not reach this activity after that point.
        MessagePoster.getInstance().reg( IMessagePoster.EVENT_17Y_TOKEN, tokenHandler );
        replyButton = (Button)findViewById(cn.com.duoduo.mobilevoice.ui.R.id.bottom_reply_button);
    }

    @Override
    protected void onDestroy(){
        MessagePoster.getInstance().unreg( IMessagePoster.EVENT_17Y_TOKEN, tokenHandler );
        webview.destroy();
        super.onDestroy();
    }

    protected void setPageUrl( String url ){
        // A token is requested when none is cached for myUid or when 20*60*1000 = 1,200,000 ms
        // have passed since tokenReqTime; a token stored 19 minutes ago is reused, and one stored
        // 20 minutes ago is not.
        if( tokens.get( myUid ) == null || System.currentTimeMillis() - tokenReqTime >= 20 * 60 * 1000 ){
            Log.w( "__BaseActivity", "token==null, request sns token..." );
            boolean res = ProtocalCore.req17yToken();
            if( !res ){
                Toast.makeText( this, cn.com.duoduo.mobilevoice.ui.R.string.tips_token_req_fail2, Toast.LENGTH_LONG ).show();
            }else{
                // Only a sent request parks the url for the token reply to load; on failure
                // tobeUrl keeps its previous value.
                tobeUrl = url;
            }
        }else{
            // The token is appended unless a t parameter is already present, e.g. ...forum?mid=0
            // becomes ...forum?mid=0&t=TOKEN and ...forum/my becomes ...forum/my?t=TOKEN.
            if( url.indexOf( "&t=" ) == -1 && url.indexOf( "?t=" ) == -1 ){
                if( url.indexOf( "?" ) != -1 ){
                    currentURL = url + "&t=" + tokens.get( myUid );
                }else{
                    currentURL = url + "?t=" + tokens.get( myUid );
                }
            }else{
                currentURL = url;
            }
            // currentURL records the url actually loaded, token included.
            webview.loadUrl( currentURL );
        }
    }
}
