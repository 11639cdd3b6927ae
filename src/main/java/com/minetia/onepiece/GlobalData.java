package com.minetia.onepiece;

/**
 * アプリ共通で使う変数を置いておく場所
 */
public class GlobalData {

	// 問題番号
	static int sCurrentNumber = 0;
	//問題を配列に入れ替え
	static int[] sArrayQuiz = new int[10];

	// 正解数
	static int sNumCorrect = 0;
	
	//獲得ﾎﾟｲﾝﾄ
	static int sGetPoint = 0;
	
	//難しさ設定
	static int sLevel = 0;
}
