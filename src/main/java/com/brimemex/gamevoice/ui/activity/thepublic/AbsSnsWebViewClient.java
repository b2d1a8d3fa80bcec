/*
 * Keeps the forum screen in step with the WebView's navigation. onPageStarted shows the progress
 * bar and sets the category label and indexUrl from the url path. It shows the reply button only
 * on a post detail page whose url carries a numeric id. onPageFinished hides the bar after 300 ms
 * and clears the history on the four list pages, so the WebView's back list restarts at each list.
 * Links to other hosts are handed to an external ACTION_VIEW activity instead of loading in place.
 */
package com.brimemex.gamevoice.ui.activity.thepublic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AbsSnsWebViewClient extends WebViewClient
{

    final AbsSnsActivity activity;

    AbsSnsWebViewClient( AbsSnsActivity activity ){
        this.activity = activity;
    }

    /**
     * Returns the first case-insensitive match of regStr in origin, or null if there is none; the
     * break makes the loop body run at most once. For example ...detail?id=42&x=1 with [?&]id=\d+
     * gives ?id=42.
     */
    private String strFilt( final String origin, final String regStr ){
        String result = null;
        Pattern pattern = Pattern.compile( regStr, Pattern.CASE_INSENSITIVE );
        final Matcher matcher = pattern.matcher( origin );
        while( matcher.find( 0 ) ){
            result = matcher.group();
            break;
        }
        return result;
    }

    @Override
    public void onPageFinished( WebView view, String url ){
        super.onPageFinished( view, url );
        // A pending START is removed so it cannot reshow the bar after this END, which is delayed
        // by 300 ms.
        activity.progressHandler.removeMessages( AbsSnsActivity.PROGRESS_START );
        activity.progressHandler.sendMessageDelayed( activity.progressHandler.obtainMessage( AbsSnsActivity.PROGRESS_END ), 300 );
        String host = Uri.parse( url ).getHost();
        if( host.equalsIgnoreCase( AbsSnsActivity.HTTP_HOST ) ){
            if( url.indexOf( AbsSnsActivity.PATH_ESSENTIAL_POSTS ) != -1 ){
                // 主页，精华帖
                activity.webview.clearHistory();
            }else if( url.indexOf( AbsSnsActivity.PATH_ALL_POSTS ) != -1 ){
                // 全部帖
                activity.webview.clearHistory();
            }else if( url.indexOf( AbsSnsActivity.PATH_MY_POSTS ) != -1 ){
                // 我的帖
                activity.webview.clearHistory();
            }else if( url.indexOf( AbsSnsActivity.PATH_MY_POSTS_MESSAGES ) != -1 ){
                activity.webview.clearHistory();
            }
        }
    }

    @Override
    public void onPageStarted( WebView view, String url, Bitmap favicon ){
        super.onPageStarted( view, url, favicon );
        // Drops a delayed END left from the previous page so it cannot hide the bar during this
        // new load.
        activity.progressHandler.removeMessages( AbsSnsActivity.PROGRESS_END );
        activity.progressHandler.sendEmptyMessage( AbsSnsActivity.PROGRESS_START );
        Log.d( "__BaseActivity", url );
        // The test uses the full ADDR_POST_DETAIL prefix rather than PATH_POST_DETAIL, so only
        // urls containing that exact http address get the reply button.
        if(url.indexOf(AbsSnsActivity.ADDR_POST_DETAIL) != -1){
            String patternStr = "[?&]id=\\d+";
            final String postIdStr = strFilt(url, patternStr);
            if(postIdStr != null){
                // Splitting ?id=42 on = gives [?id, 42], so index 1 is the numeric id; the pattern
                // allows exactly one = in the match.
                final String[] postIdStrSplit = postIdStr.split("=");
                final String postId = postIdStrSplit[1];
                // Each detail page installs a new listener, replacing the previous one, so the
                // button replies to the post now loading.
                activity.replyButton.setOnClickListener(new AbsSnsReplyListener(this, postId));
                activity.replyButton.setVisibility(View.VISIBLE );
            }else{
                Log.w( "__BaseActivity", "无法取得id，从url：" + url );
                activity.replyButton.setVisibility(View.GONE );
            }
        }else{
            activity.replyButton.setVisibility(View.GONE );
        }
        String host = Uri.parse( url ).getHost();
        if( host.equalsIgnoreCase( AbsSnsActivity.HTTP_HOST ) ){
            // Order matters: a digest url also contains PATH_ALL_POSTS as a prefix, so the
            // essential check must come first or digest pages would be labelled as all posts.
            if( url.indexOf( AbsSnsActivity.PATH_ESSENTIAL_POSTS ) != -1 ){
                // 主页，精华帖
                activity.indexUrl = AbsSnsActivity.ADDR_ESSENTIAL_POSTS_LIST;
                activity.postCategory.setText( cn.com.duoduo.mobilevoice.ui.R.string.post_category_essential );
            }else if( url.indexOf( AbsSnsActivity.PATH_ALL_POSTS ) != -1 ){
                // 全部帖
                activity.indexUrl = AbsSnsActivity.ADDR_ALL_POSTS_LIST;
                activity.postCategory.setText( cn.com.duoduo.mobilevoice.ui.R.string.post_category_all );
            }else if( url.indexOf( AbsSnsActivity.PATH_MY_POSTS ) != -1 ){
                // 我的帖
                activity.indexUrl = AbsSnsActivity.ADDR_MY_POSTS_LIST;
                activity.postCategory.setText( cn.com.duoduo.mobilevoice.ui.R.string.post_category_mine );
            }else if( url.indexOf( AbsSnsActivity.PATH_MY_POSTS_MESSAGES ) != -1 ){
                activity.indexUrl = AbsSnsActivity.ADDR_MY_POSTS_MESSAGES_LIST;
                activity.postCategory.setText( cn.com.duoduo.mobilevoice.ui.R.string.post_category_message );
            }else if( url.indexOf( AbsSnsActivity.PATH_WRITE_POST ) != -1 ){
                activity.postCategory.setText( cn.com.duoduo.mobilevoice.ui.R.string.post_category_write );
            }else if( url.indexOf( AbsSnsActivity.PATH_POST_DETAIL ) != -1 ){
                activity.postCategory.setText( cn.com.duoduo.mobilevoice.ui.R.string.post_category_detail );
            }
        }
    }

    @Override
    public void onReceivedError( WebView view, int errorCode, String description, String failingUrl ){
        Toast.makeText( activity, "Oh no! " + description, Toast.LENGTH_SHORT ).show();
        Log.d( "__BaseActivity", "onReceivedError" );
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url ){
        // check if the host is abstsns's
        String host = Uri.parse( url ).getHost();
        Log.d( "__BaseActivity", String.valueOf( host ) );
        boolean res;
        // A null host, which Uri.parse gives for a url with no authority, falls to the external
        // branch.
        if( host != null && host.equalsIgnoreCase( AbsSnsActivity.HTTP_HOST ) ){
            // This is my web site, so do not override; let my WebView load
            // the page
            res = false;
        }else{
            // Otherwise, the link is not for a page on my site, so launch
            // another Activity that handles URLs
            res = true;
            // Returning true tells the WebView the url was handled, so it does not also load it
            // itself.
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
            activity.startActivity( intent );
        }
        return res;
    }

}
