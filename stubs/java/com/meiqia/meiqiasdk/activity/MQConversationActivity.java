/* Stand-in for the Meiqia chat SDK's conversation screen (com.meiqia:meiqiasdk is not served; the chat service cannot be had): it opens and shows that no agent is online. */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("当前没有客服在线，请稍后再试");
        setContentView(message);
    }
}
