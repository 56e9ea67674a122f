/*
 * A pass-through screen: whether it is created fresh or handed a new intent, it passes that
 * intent's extras to MainActivity.launch and then finishes itself, so it does not stay on screen.
 */
package com.garvoria.hold.ui.module;

import android.content.Intent;
import android.os.Bundle;

import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.MainActivity;

/**
 * Description:仅用作接受推送消息并自动跳到其他对应的Activity
 */
public class ReceivePushActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoJumpToOtherActivity(getIntent());
    }

    private void autoJumpToOtherActivity(Intent intent) {
        MainActivity.launch(this, intent.getExtras());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This uses the new intent rather than getIntent, so the extras of a later push are the
        // ones forwarded.
        autoJumpToOtherActivity(intent);
    }

}
