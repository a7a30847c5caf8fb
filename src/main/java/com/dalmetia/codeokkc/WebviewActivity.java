/*
 * Hosts a single WebView as the whole content and loads into it the page named by a string
 * resource, with no other setup of the view.
 */
package com.dalmetia.codeokkc;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

//online: shows the page whose address is the string resource "url"
public class WebviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.url));
    }
}
