/*
 * Relies entirely on WXCallbackActivity for WeChat callback handling and adds no code.
 */
package com.belderen.client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
