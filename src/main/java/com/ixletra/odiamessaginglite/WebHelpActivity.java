/*
 * Displays the bundled help page from the assets folder in a WebView with zoom controls; onClick
 * finishes the screen for the header back image.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class WebHelpActivity extends Activity implements View.OnClickListener {
	WebView helpView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_image:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
		helpView = (WebView) findViewById(R.id.webView2);
		try {
			// Overview mode together with a wide viewport zooms out so the page's full width fits
			// the screen at first.
			helpView.getSettings().setLoadWithOverviewMode(true);
			helpView.getSettings().setUseWideViewPort(true);
			helpView.getSettings().setBuiltInZoomControls(true);
			helpView.loadUrl("file:///android_asset/help.html");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
