/*
 * Splash screen that shows its layout for 1.5 seconds. A posted Runnable then starts QuizActivity
 * and finishes the splash, so pressing back in the menu does not return to it.
 */
package com.minetia.onepiece;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		
		// 1.5秒後に処理を実行
		Handler hdl = new Handler();
		hdl.postDelayed(new splashHandler(), 1500);
		
	}
	
	/**
	 * Returning false without calling super skips the default key handling, so the back key cannot
	 * close the splash early.
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	  
	  // スプラッシュ表示中のキー入力は無視する

		return false;
	}
	
	class splashHandler implements Runnable{
		@Override
		public void run(){

			// スプラッシュ画面が終了したらメイン画面（QuizActivity）へ
			Intent intent = new Intent(getApplication(), QuizActivity.class);
			startActivity(intent);
			 
			SplashActivity.this.finish();
		}
		 
	}
	
}
