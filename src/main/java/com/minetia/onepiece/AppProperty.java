/*
 * Holds constants shared by the screens: the app name and contact address for mail drafts, and the
 * developer name for the Play Store developer link. It also holds the ranking ID for ScoreCenter,
 * the key passed to the AMoAd wall, the hash tag for share text and the i-mobile full-screen IDs.
 */
package com.minetia.onepiece;

public class AppProperty {
	
	// 設定値
	//アプリケーション名
	public static final String APP_NAME = "クイズ for ワンピース";	
	
	//メールアドレス
	public static final String MAIL_ADDRESS = "support@quizapp.example";
	
	//プリファレンス名
	public static final String APP_PREFERENCE = "COM_QUIZFORONEPIECE";
	
	//開発者名
	public static final String DEVELOPER_NAME = "SAMPLE+DEVELOPER";
	
	//ランキングID
	public static final String SCORE_CENTER_ID = "com.minetia.onepiece";
	
	//ウォール
	static final String APPP_WALL_ID = "YOUR_AMOAD_APP_KEY";
	
	public final static String SHARE_STRING1 = "大人気！ワンピースに関するクイズが盛りだくさん！";
	/**
	 * Appended after the store link and a space in the share text.
	 */
	public final static String HASH_TAG = "#ワンピース #ONE PIECE";
	
	// イメージオールフルスクリーン用定数設定 START ----------------------------------------------
	/*
	 * パブリッシャーIDを指定
	 */
	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	/*
	 * メディアIDを指定
	 */
	public static final String TEXT_MEDIA_ID = "YOUR_MEDIA_ID";
	/*
	 * スポットIDを指定
	 */
	public static final String TEXT_SPOT_ID = "YOUR_SPOT_ID";
	//----------------------------------------------  イメージオールフルスクリーン用定数設定 END
}
