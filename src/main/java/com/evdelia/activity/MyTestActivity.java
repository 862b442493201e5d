/*
 * A blocking prompt that shows the "title" intent extra as its message. Tapping the confirm view
 * clears the "isFirst" preference, opens LoginActivity2, sends a broadcast and closes the prompt.
 * Touches outside and key presses do not dismiss it.
 */
package com.evdelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.SpUtils;

public class MyTestActivity extends Activity {
    private TextView title;
    private TextView queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytest);
        initView();

    }

    protected void initView() {
        title = (TextView) findViewById(R.id.mess_tv);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.remove(MyTestActivity.this, "isFirst");
                Intent intent = new Intent(MyTestActivity.this, LoginActivity2.class);
                MyTestActivity.this.startActivity(intent);

                // Receivers registered for this action string get the "author" extra. It is sent
                // after the login screen is started and before finish().
                Intent i = new Intent();
                i.setAction("cn.abel.action.broadcast");
                i.putExtra("author", "这是广播发送的消息");
                MyTestActivity.this.sendBroadcast(i);
                MyTestActivity.this.finish();
            }
        });

        setFinishOnTouchOutside(false);
    }


    /**
     * Returns true for every key, back included, so no key event reaches the default handling that
     * would close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return true;
    }

}
