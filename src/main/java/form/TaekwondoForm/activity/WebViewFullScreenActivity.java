package form.TaekwondoForm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the video whose id the fragments put in the extra "VideoID", full screen in a web view;
 * the manifest gives it a full-screen theme.
 */
public class WebViewFullScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        // The embed player needs JavaScript to play.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // A missing extra is appended as the text "null".
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("VideoID"));
    }
}
