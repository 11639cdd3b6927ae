/*
 * Level selection screen. Each of the four start buttons resets the per-quiz counters in
 * GlobalData, sets sLevel to a value from 0 to 3 and starts ActivityStart; the fifth button closes
 * the screen. The chosen sLevel later decides the bonus in ActivityResultPrint.
 */
package com.minetia.onepiece;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class ActivitySelectLevel extends Activity  {
	/**
	 * Number of questions per quiz. The reset loops clear this many entries of
	 * GlobalData.sArrayQuiz, which holds 10, so a larger value would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int cnt_question = 10;
    public static final int MENU_SELECT_A = 0;  
    public static final int MENU_SELECT_B = 1;  
    public static final int MENU_SELECT_C = 2;  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityselectlevel);
		
	}
	public void switchActivityStart1(View v){
    	//　グローバル変数の値を初期化
    	GlobalData.sCurrentNumber = 1;
    	// Level 0 earns a bonus of 10 in ActivityResultPrint; the other handlers set 1, 2 and 3,
    	// which earn 20, 30 and 20.
    	GlobalData.sLevel = 0;
    	GlobalData.sNumCorrect = 0;
    	GlobalData.sGetPoint = 0;
    	for(int i = 0; i < cnt_question; i++){
    		GlobalData.sArrayQuiz[i] = 0;
    	}
		Intent intent = new Intent(ActivitySelectLevel.this, ActivityStart.class);
	  	startActivity(intent);
	}
	public void switchActivityStart2(View v){
    	//　グローバル変数の値を初期化
    	GlobalData.sCurrentNumber = 1;
    	GlobalData.sLevel = 1;
    	GlobalData.sNumCorrect = 0;
    	GlobalData.sGetPoint = 0;
    	for(int i = 0; i < cnt_question; i++){
    		GlobalData.sArrayQuiz[i] = 0;
    	}
		Intent intent = new Intent(ActivitySelectLevel.this, ActivityStart.class);
	  	startActivity(intent);
	}
	public void switchActivityStart3(View v){
    	//　グローバル変数の値を初期化
    	GlobalData.sCurrentNumber = 1;
    	GlobalData.sLevel = 2;
    	GlobalData.sNumCorrect = 0;
    	GlobalData.sGetPoint = 0;
    	for(int i = 0; i < cnt_question; i++){
    		GlobalData.sArrayQuiz[i] = 0;
    	}
		Intent intent = new Intent(ActivitySelectLevel.this, ActivityStart.class);
	  	startActivity(intent);
	}
	public void switchActivityStart4(View v){
    	//　グローバル変数の値を初期化
    	GlobalData.sCurrentNumber = 1;
    	GlobalData.sLevel = 3;
    	GlobalData.sNumCorrect = 0;
    	GlobalData.sGetPoint = 0;
    	for(int i = 0; i < cnt_question; i++){
    		GlobalData.sArrayQuiz[i] = 0;
    	}
		Intent intent = new Intent(ActivitySelectLevel.this, ActivityStart.class);
	  	startActivity(intent);
	}
    
	public void switchActivityStart5(View v){
		// Closes level selection and returns to the menu beneath it.
		finish();
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	       // Defers to the default handling, so the back key closes this screen just as
	       // switchActivityStart5 does.
	       return super.onKeyDown(keyCode, event);  
	}
}
