package org.cocos2dx.javascript;

import android.content.Intent;

import com.quicksdk.QuickSdkSplashActivity;

// The launcher: after the channel's splash the game's activity starts.
public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void startSplash() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
