package com.zalrivex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * An activity whose content is its web view, the one that GetCurrentWebView hands out.
 */
public abstract class BaseWebActivity extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
	}

	public WebView GetCurrentWebView() {
		return webView;
	}
}
