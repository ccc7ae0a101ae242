package com.valteren.desarrollointelectual;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Plays the value's video: the embed address in the "video" extra, loaded in a WebView.
 */
public class VerVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_video);

        WebView webView = findViewById(R.id.webview);
        // The embedded player runs on JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("video"));
    }
}
