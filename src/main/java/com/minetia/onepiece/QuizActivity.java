/*
 * Main menu. On creation it sets up the ScoreCenter ranking service, shows a Fluct interstitial,
 * and registers and starts an i-mobile full-screen ad spot whose ads are stopped, restarted and
 * torn down with the activity lifecycle. Its buttons reset the quiz state and open level
 * selection, post and show the ranking, open the AMoAd wall, or open a store page, share chooser
 * or mail draft. A back press is intercepted to show MainFragmentDialog, which can finish the
 * activity or open the wall.
 */
package com.minetia.onepiece;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.voyagegroup.android.fluct.jar.FluctInterstitial;
import jp.maru.scorecenter.ScoreCenter;

public class QuizActivity extends FragmentActivity {

	@Override
	protected void onStart() {
		super.onStart();
		//レート
		RateThisApp.onStart(this);
		//条件を満たしたら、レートダイアログをだす
		RateThisApp.showRateDialogIfNeeded(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// ScoreCenter is a singleton that is initialized with the application context rather than
		// this activity. switchActivityCareer later gets the same instance.
		ScoreCenter scoreCenter = ScoreCenter.getInstance();
		scoreCenter.initialize(this.getApplicationContext());
		//ログの設定
		scoreCenter.setLogEnable(false);
		scoreCenter.setKeepViewCacheEnable(false);//テクスチャサイズエラー対応
	    
		// 初期化関数の呼び出し
		scoreCenter.hello();
		
	    // インタースティシャル広告の設定を開始します
	    interstitial = new FluctInterstitial(getApplicationContext(), "YOUR_FLUCT_MEDIA_ID");
	    interstitial.setFluctInterstitialCallback(interstitialCallback);
	    interstitial.showIntersitialAd();
		
		// イメージオールフルスクリーン登録処理
		ImobileSdkAd.registerSpotFullScreen(this, AppProperty.PUBLISHER_ID, AppProperty.TEXT_MEDIA_ID, AppProperty.TEXT_SPOT_ID);
		// スポットID別広告取得開始
		ImobileSdkAd.start(AppProperty.TEXT_SPOT_ID);
	}
	
	/* 
	 * イメージオールフルスクリーン用処理
	 */
	@Override
	protected void onDestroy() {
		// 広告の終了処理（必ずcloseする）
		ImobileSdkAd.activityDestory();
		// Ads are torn down before the activity's own destruction, matching the stop-before-pause
		// and start-before-resume order below.
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// 広告のポーズ処理
		ImobileSdkAd.stopAll();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 広告のリジューム処理
		ImobileSdkAd.startAll();
		super.onResume();
	}
	
	//トップページ開始
	public void switchActivityStart(View v){
		
    	//　グローバル変数の値を初期化
    	GlobalData.sCurrentNumber = 1;
    	// sLevel is left alone here because ActivitySelectLevel sets it when a level button is
    	// pressed.
    	GlobalData.sNumCorrect = 0;
    	GlobalData.sGetPoint = 0;
    	for(int i = 0; i < ActivitySelectLevel.cnt_question; i++){
    		GlobalData.sArrayQuiz[i] = 0;
    	}
		
		//レベル設定へ
		Intent intent = new Intent(this, ActivitySelectLevel.class);
	  	startActivity(intent);
	}
	
	//ランキング表示
	public void switchActivityCareer(View v){
		
		ScoreCenter scoreCenter = ScoreCenter.getInstance();
		
		// Get SharedPreferences
		final SharedPreferences pref 
		                              = getSharedPreferences("SCORE", MODE_PRIVATE);
		// "KEY" holds the running total written by ActivityResultPrint, and "SAVED_SCORE" holds
		// the last value posted. For example, KEY 80 and SAVED_SCORE 50 store 80 and post "80"; a
		// second tap finds both at 80 and only shows the ranking.
		int highScore = pref.getInt("KEY", 0);
		int savedHighScore = pref.getInt("SAVED_SCORE", 0);
		// スコアが変わっていれば送信
		if ( highScore != savedHighScore ) {
			// Editor を取得
			SharedPreferences.Editor e = pref.edit();
			// 保存されたスコアを保存
			e.putInt("SAVED_SCORE", pref.getInt("KEY", 0));
			// 変更を反映
			e.commit();

			// スコアを送信
			scoreCenter.postScore(AppProperty.SCORE_CENTER_ID, String.valueOf(pref.getInt("KEY", 0)));
		}
		// The ranking is shown whether or not a score was posted.
		scoreCenter.show(AppProperty.SCORE_CENTER_ID);
	}
	

	//ウォールをよびだす
	public void switchActivityWall(View v) {
		//ウォールを利用して
		Intent intent = new Intent(this, AMoAdSdkWallActivity.class);
		//パラメータを渡す
		intent.putExtra("appKey", AppProperty.APPP_WALL_ID);
		//Activityを表示
		startActivity(intent);
	}

	//レビュー書くスタート
	public void switchReviewStart(View v){
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	  	startActivity(intent);
	}
	
	//apkシェアトスタート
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
	
	//開発者へメールするスタート
	public void switchMailStart(View v){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"+ AppProperty.MAIL_ADDRESS));
		intent.putExtra(Intent.EXTRA_SUBJECT, "『"+AppProperty.APP_NAME+"』" + "に関するお問い合わせ");
		intent.putExtra(Intent.EXTRA_TEXT, "");
	  	startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Only the down event of BACK is consumed. Returning true keeps that event from onKeyDown,
		// so the default back handling does not close the menu and the dialog asks first. Other
		// keys and actions go to the default dispatch.
		if(event.getAction() == KeyEvent.ACTION_DOWN){            

			switch( event.getKeyCode() ){      
			   
		    	case KeyEvent.KEYCODE_BACK:{
		    		
					FragmentManager manager = getSupportFragmentManager();  
					MainFragmentDialog dialog = new MainFragmentDialog();  
					// The dialog is shown through the support FragmentManager, so it is restored
					// along with the activity on configuration changes.
					dialog.show(manager, "dialog");    
					
			    return true;}
	   
		    } 
		}
	     
		return super.dispatchKeyEvent(event);
	}	
	
/**
 * Static nested class, so the system can re-create it; its buttons reach the QuizActivity through getActivity().
 */
public static class MainFragmentDialog extends DialogFragment{    

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // The dialog_ad layout is inflated with no parent and placed below the message by setView.
        View alertDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_ad,null,false);
        
        
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("確認");
        dialogBuilder.setMessage("アプリを終了しますか？");
        dialogBuilder.setPositiveButton("はい",
        
                new DialogInterface.OnClickListener() {
                	@Override
                    public void onClick(DialogInterface dialog,int which) {
                        // Finishes the hosting activity, which closes the menu.
                        getActivity().finish();
                    }
                });
        
        dialogBuilder.setNeutralButton("おすすめ",
                
                new DialogInterface.OnClickListener() {
                	// The cast assumes the dialog is hosted by QuizActivity. switchActivityWall
                	// ignores its View argument, so passing null is fine.
                	@Override                    
                	public void onClick(DialogInterface dialog,int which) {
                        //おすすめへ
                    	((QuizActivity) getActivity()).switchActivityWall(null);
                    }
                });	        
        
        // No action is needed, because pressing the button dismisses the dialog and leaves the
        // menu open.
        dialogBuilder.setNegativeButton("いいえ",
                
                new DialogInterface.OnClickListener() {
                	@Override                    
                	public void onClick(DialogInterface dialog,int which) {
                        
                    }
                });

        
        
        dialogBuilder.setView(alertDialogView);
        return dialogBuilder.create();
    }   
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
	
	/**
	 * Assigned in onCreate and used only there to show the interstitial.
	 */
	private FluctInterstitial interstitial;
}
