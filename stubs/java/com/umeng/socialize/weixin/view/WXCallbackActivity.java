/* Stand-in for Umeng share's WeChat callback screen (com.umeng.umsdk:share-wx is not served; no WeChat share can come back): it finishes at once. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
