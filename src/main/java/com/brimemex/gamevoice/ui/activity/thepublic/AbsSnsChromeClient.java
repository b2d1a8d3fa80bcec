/*
 * Chrome client holding the forum activity; it overrides no callbacks, so WebChromeClient's
 * defaults apply.
 */
package com.brimemex.gamevoice.ui.activity.thepublic;

import android.webkit.WebChromeClient;

class AbsSnsChromeClient extends WebChromeClient
{

    final AbsSnsActivity activity;

    private AbsSnsChromeClient( AbsSnsActivity activity ){
        this.activity = activity;
    }

}
