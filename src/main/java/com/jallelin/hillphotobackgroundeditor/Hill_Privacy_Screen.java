package com.jallelin.hillphotobackgroundeditor;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ActivityHolder;

/**
 * Shows the privacy policy page bundled in the app's assets in a WebView. The back button calls
 * getOnBackPressedDispatcher().onBackPressed(): the dispatcher the back callback was registered
 * with in onCreate.
 */
public class Hill_Privacy_Screen extends AppCompatActivity implements View.OnClickListener {
    public ImageView btnprvback;
    public WebView wvprivacy;
    public final ActivityHolder backPressCallback = new ActivityHolder(Hill_Privacy_Screen.this, true, 13);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hill_privacy_screen);
        getOnBackPressedDispatcher().addCallback(this.backPressCallback);
        btnprvback = (ImageView) findViewById(R.id.btnprvback);
        wvprivacy = (WebView) findViewById(R.id.wvprivacy);
        wvprivacy.loadUrl("file:///android_asset/JIT_privacypolicy.html");
        btnprvback.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnprvback:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                break;
        }
    }
}
