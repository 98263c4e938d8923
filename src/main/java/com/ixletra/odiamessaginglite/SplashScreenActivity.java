/*
 * Shows a splash logo scaled to the screen width and starts SplashInitTask in the background. The
 * static tts field is read by other screens, such as ShowUserPrevNextMsgActivity, which checks it
 * for null before speaking.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SplashScreenActivity extends Activity {
	/**
	 * Static, so it outlives this activity; it stays null until something assigns it.
	 */
	public static TextToSpeech tts;
	ImageView logoView;
	private final int splashDelayMs = 5000; // 5 sec.
	public  static boolean ttsReady = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);
		logoView = (ImageView) findViewById(R.id.splash_logo_image);
		Bitmap original = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.im_info)).getBitmap();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) logoView
				.getLayoutParams();
		// Logo fills the display width less its side margins: a 720 px screen with 16 px margins
		// gives 688 px; for a 500×200 image the scale is 1.376, so the height becomes 275 px and
		// the aspect ratio is kept.
		int logoWidth = width - (lp.leftMargin + lp.rightMargin);
		float scale = (float) logoWidth / (float) original.getWidth();
		int logoHeight = (int) (scale * original.getHeight());
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(original,
				(int) (scale * (float) original.getWidth()), logoHeight, true);
		logoView.setImageBitmap(resizedBitmap);
		try {
			SplashInitTask initTask = new SplashInitTask(this, (byte) 0);
			initTask.execute();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
