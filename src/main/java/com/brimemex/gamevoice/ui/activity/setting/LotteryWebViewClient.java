package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class LotteryWebViewClient extends WebViewClient
{
    final LotteryActivity activity;
    LotteryWebViewClient( LotteryActivity activity ){
        this.activity = activity;
    }

    @Override
    public void onPageFinished( WebView view, String url ){
        super.onPageFinished( view, url );
        Log.d( LotteryActivity.tag, "onPageFinished "+url );
    }
    @Override
    public void onPageStarted( WebView view, String url, Bitmap favicon ){
        super.onPageStarted( view, url, favicon );
        Log.d( LotteryActivity.tag, "onPageStarted "+url );
    }
    @Override
    public void onReceivedError( WebView view, int errorCode, String description, String failingUrl ){
        Toast.makeText( activity, "Oh no! " + description, Toast.LENGTH_SHORT ).show();
        Log.d( LotteryActivity.tag, "onReceivedError" );
    }
    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url ){
        boolean res;
        String host = Uri.parse( url ).getHost();
        Log.d( LotteryActivity.tag, "" + host );
        if( "www.sns-portal.example".equals( host ) ){
            // This is my web site, so do not override; let my WebView load
            // the page
            res = false;
        }else{
            // Otherwise, the link is not for a page on my site, so launch
            // another Activity that handles URLs
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
            activity.startActivity( intent );
            res = true;
        }
        return res;
    }

}
