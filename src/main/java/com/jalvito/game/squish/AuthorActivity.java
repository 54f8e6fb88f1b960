/*
 * Full-screen activity that shows bundled HTML pages in one WebView, starting on the services page
 * and switching pages when one of the button handlers is called.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

public class AuthorActivity extends Activity {

	private static final String TAG = AuthorActivity.class.getSimpleName();
	WebView mWebView;

	@SuppressWarnings("deprecation")
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no title bar, full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.author_info);
		mWebView = (WebView) findViewById(R.id.webView1);
    	mWebView.loadUrl("file:///android_asset/services.html");
	}
	
	/**
	 * Each handler is public and takes a View, the signature a layout onClick attribute needs;
	 * mWebView must already be set by onCreate.
	 */
	public void onAuthorButton(View view) { 
		mWebView.loadUrl("file:///android_asset/author.html");
	}
	
	public void onServicesButton(View view) { 
		mWebView.loadUrl("file:///android_asset/services.html");
  	}
	
	public void onTechnologyButton(View view) { 
		mWebView.loadUrl("file:///android_asset/technology.html");
  	}
	
	public void onMissionButton(View view) { 
		mWebView.loadUrl("file:///android_asset/mission.html");
  	}
	
	public void onHowButton(View view) { 
		mWebView.loadUrl("file:///android_asset/how.html");
  	}
}
