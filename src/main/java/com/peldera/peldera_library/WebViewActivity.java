/*
 * Shows a survey widget page in a full-screen WebView, with a URL built from the app token and
 * user id held by Offers_peldera. The client shows the progress bar while a page loads and hides
 * it when loading finishes. Load errors appear as a short toast. Earn_Coins_offerdaddysdk opens
 * this screen when its offer list comes back empty.
 */
package com.peldera.peldera_library;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebViewActivity extends AppCompatActivity {

    ProgressBar progressBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        try {
            getSupportActionBar().hide();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        webView = findViewById(R.id.webview);
        // Scripts on the loaded page are allowed to run.
        webView.getSettings().setJavaScriptEnabled(true);
        progressBar = findViewById(R.id.progress_bar_coins);

        // With a client set, links followed inside the page load in this WebView instead of an
        // external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error description text is shown; the error code and failing URL are not
                // used.
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.loadUrl("https://www.peldera.com/survey_widget/w/"+Offers_peldera.getDaddy_app_token()+"/"+Offers_peldera.getUserId());
    }
}
