/*
 * Shows the end-of-quiz result screen and updates the running total score kept in the "SCORE"
 * preferences under "KEY". onCreate reads the quiz outcome that earlier screens left in
 * GlobalData. It adds a level-based bonus when at least 8 answers are correct, saves the new total
 * and fills four score views. A Fluct interstitial is shown on entry and again when switchActivity
 * leaves the screen, and the other handlers open the Play Store, a share chooser or a mail draft.
 */
package com.minetia.onepiece;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jp.co.voyagegroup.android.fluct.jar.FluctInterstitial;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;

public class ActivityResultPrint extends Activity  {
	
	int bonus;
	int totalScore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityresultprint);
		
	    // インタースティシャル広告の設定を開始します
	    interstitial = new FluctInterstitial(getApplicationContext(), "YOUR_FLUCT_MEDIA_ID");
	    interstitial.setFluctInterstitialCallback(interstitialCallback);
	    interstitial.showIntersitialAd();

		// bonus starts at 0, so the screen shows 0 when fewer than 8 answers are correct or when
		// sLevel matches no case below.
		bonus = 0 ;
		//ハイスコア取得
		final SharedPreferences pref = getSharedPreferences("SCORE", MODE_PRIVATE);
		totalScore = pref.getInt("KEY", 0);
		//--- 8問以上正解した場合の加点 ---
		if(GlobalData.sNumCorrect >= 8){
			// The bonus depends on sLevel: 0 gives 10, 1 gives 20, 2 gives 30 and 3 gives 20. For
			// example, a stored total of 50 at level 2 with 9 correct gives a bonus of 30 and a
			// total of 80. Only the bonus is added to the total; sGetPoint is displayed but never
			// stored.
			switch(GlobalData.sLevel){
			case 0: totalScore += 10; bonus = 10; break;
			case 1: totalScore += 20; bonus = 20; break;
			case 2: totalScore += 30; bonus = 30; break;
			case 3: totalScore += 20; bonus = 20; break;
			}
			//ハイスコア設定
			// Editor を取得
			SharedPreferences.Editor e = pref.edit();
			// The total is written only inside this branch, so with 7 or fewer correct answers the
			// preference is left untouched and the old total is shown. QuizActivity later posts
			// this value to the ranking.
			e.putInt("KEY", totalScore);
			// 変更を反映させる
			e.commit();
		}
		//---------------
		TextView txt = findViewById(R.id.score1);
		txt.setText(Integer.toString(GlobalData.sNumCorrect));
		TextView txt1 = findViewById(R.id.score2);
		txt1.setText(Integer.toString(GlobalData.sGetPoint));
		TextView txt2 = findViewById(R.id.score3);
		txt2.setText(Integer.toString(bonus));
		TextView txt3 = findViewById(R.id.score4);
		txt3.setText(Integer.toString(totalScore));
	}
	
	@Override
	protected void onStart() {
		super.onStart();

	}
	
	//Googlplayへ移動
	public void switchActivityGoogleplay(View v){
		Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id="+AppProperty.DEVELOPER_NAME);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	  	startActivity(intent);
	}
	
	public void switchReviewStart(View v){
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	  	startActivity(intent);
	}
	
	public void switchShareStart(View v){
        //インテントのインスタンス生成
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

		// インテントのタイプを設定
        shareIntent.setType("text/plain");

        // 送信内容を設定
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName() + " " +AppProperty.HASH_TAG);
	  	
        // 送信内容を選択するためのアクティビティ選択ダイアログを表示
        startActivity(Intent.createChooser(shareIntent, "アプリケーションを選択"));
	}
	
	public void switchMailStart(View v){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"+ AppProperty.MAIL_ADDRESS));
		intent.putExtra(Intent.EXTRA_SUBJECT, "『"+AppProperty.APP_NAME+"』" + "に関するお問い合わせ");
		intent.putExtra(Intent.EXTRA_TEXT, "");
	  	startActivity(intent);
	}
    
    public void switchActivity(View v){
		// インタースティシャルの表示を行います
		interstitial.showIntersitialAd();
		// finish() closes the result screen and returns to the activity below it on the back
		// stack.
		finish();
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//  全動画広告に対して終了処理の呼び出しを行う
		AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
	}
	
	// インタースティシャルのお作法
	private final FluctInterstitial.FluctInterstitialCallback interstitialCallback = new InterstitialCallback();

	/**
	 * FluctInterstitialCallbackを実装したクラスです。
	 */
	private final class InterstitialCallback implements FluctInterstitial.FluctInterstitialCallback {
		// 広告情報の受信を処理する（何もしない）
		@Override
		public void onReceiveAdInfo(int adId) {
			// Every ad id falls to the default branch, so received ad info is ignored.
			switch (adId) {
			default:
				break;
			}
		}
	}
	
	private FluctInterstitial interstitial;
}
