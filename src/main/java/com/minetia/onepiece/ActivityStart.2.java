package com.minetia.onepiece;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class ActivityStart extends Activity{

	int level;
	int i;
	int cnt_q;
	int num_quiz;
	int cnt_c;
	String[][] quizArrayFinal,quizArray4;
	String question;
	String choice1;
	String choice2;
	String choice3;
	String choice4;
	String answer;
	public static int max_question  =0;

	int[] array_choice = new int [4];

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);

		// Must come before setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.activitystart);

		ImobileSdkAd.registerSpotFullScreen(this,"5219","179704","492432");
		ImobileSdkAd.start("492432");

		//　レベルに応じた問題一覧を設定
		switch(GlobalData.sLevel) {
		case 0: //　初級編
			max_question = quizArray1.length;
			quizArrayFinal =  quizArray1;
			break;
		case 1: //　中級編
			max_question = quizArray2.length;
			quizArrayFinal  = quizArray2;
			break;
		case 2://　上級編
			max_question = quizArray3.length;
			quizArrayFinal = quizArray3;
			break;
		case 3://　全レベルの問題を結合
			// Rows hold 7 columns: [1] level code, [2] question text, [3..6] choices, with [3]
			// always the correct one. Indices past quizArray1.length point into the later arrays.
			quizArray4 = new String[quizArray1.length + quizArray2.length + quizArray3.length][7];
			System.arraycopy(quizArray1,0,quizArray4,0,quizArray1.length);
			System.arraycopy(quizArray2,0,quizArray4,quizArray1.length,quizArray2.length);
			System.arraycopy(quizArray3,0,quizArray4,quizArray1.length + quizArray2.length,quizArray3.length);
			max_question = quizArray4.length;
			quizArrayFinal = quizArray4;
			break;
		default:
			max_question = quizArray1.length;
			quizArrayFinal =  quizArray1;
			break;
		}

		// Selection runs only for the first question. Later questions are new instances of this
		// activity that reuse GlobalData.sArrayQuiz.
		if(GlobalData.sCurrentNumber == 1) {
			SharedPreferences pref = getSharedPreferences( "outQuizNumber", MODE_PRIVATE );
			SharedPreferences.Editor e = pref.edit();

			//　プレイ回数を取得
			int addCnt = pref.getInt("playCount", 0);

			//　3回プレイしたら出題済みの記録をリセット
			if(addCnt >= 3 ) {

				// Clearing also drops playCount, so the counter restarts from 0 along with the
				// used-question marks.
				pref.edit().clear().commit();

			} else {
				addCnt = addCnt + 1;
				e.putInt("playCount", addCnt).commit();
			}

			//　出題問題の選定
			Random rnd   = new Random();

			cnt_q = 0;
			while(cnt_q < 10) {

				// Slot 0 marks an unfilled position, so the duplicate scan below stops at the
				// first zero. On a duplicate or an already-used index, cnt_q is decremented and
				// then incremented again at the bottom, which retries the same slot. The loop only
				// ends once 10 distinct unmarked indices are found, so the pool needs at least 10
				// of them.
				GlobalData.sArrayQuiz[cnt_q] = rnd.nextInt(max_question);	//　配列に出題問題0からランダムに10個選択
				if(!pref.getBoolean(String.valueOf(GlobalData.sArrayQuiz[cnt_q]), false)){
					for(i=0;i<10;i++) {

						//　未設定の位置で確認を終了
						if(GlobalData.sArrayQuiz[i] == 0) {
							break;
						}

						if(cnt_q != i) {


							if(GlobalData.sArrayQuiz[cnt_q] == GlobalData.sArrayQuiz[i]) {
								GlobalData.sArrayQuiz[cnt_q] = 0;
								cnt_q--;
								break;
							}
						}

					}
				} else {

					GlobalData.sArrayQuiz[cnt_q] = 0;
					cnt_q--;

				}

				cnt_q++;

			}//１０問分のループ終了

			for(i=0;i<10;i++){
				// Marks the chosen indices as used, so the next sessions skip them until the next
				// reset.
				e.putBoolean(String.valueOf(GlobalData.sArrayQuiz[i]), true);
			}
			e.commit();
			cnt_q = 0;


		} else {
			//	２問目移行の処理
			cnt_q = GlobalData.sCurrentNumber - 1;
		}


		//	現在の問題番号のセット
		TextView tv_current =(TextView)findViewById(R.id.tv_cur);
		tv_current.setText("第" + Integer.toString(GlobalData.sCurrentNumber) + "問");
		TextView tv_level =(TextView)findViewById(R.id.tv_level);


		//　レベルのセット
		String wk = quizArrayFinal[GlobalData.sArrayQuiz[cnt_q]][1];
		// The level comes from the question row rather than sLevel, so mixed mode scores each
		// question at its own level.
		if(wk.equals("01")){
			tv_level.setText("初級");
			level = 1;
		}
		else if(wk.equals("02")) {
			tv_level.setText("中級");
			level = 2;
		}
		else if(wk.equals("03")) {
			tv_level.setText("上級");
			level = 3;
		}
		else{
			tv_level.setText("不明");
			level = 0;
		}

		//　問題文のセット	
		num_quiz=GlobalData.sArrayQuiz[cnt_q];
		question = quizArrayFinal[num_quiz][2];

		TextView tv_question=(TextView)findViewById(R.id.tv_q);
		tv_question.setPadding(15, 15, 15, 15);
		tv_question.setText(question);

		//　選択肢のセット
		answer ="1";//デフォルトで選択肢の１が答え

		//　正解がランダムになるように選択肢をセット

		Random rnd_q   = new Random();
		cnt_c = 0;
		// Builds a random permutation of 1..4. Zero marks slots not yet filled.
		while(cnt_c<4){
			array_choice[cnt_c] = rnd_q.nextInt(4)+1;
			for(i=0;i<4;i++) {
				if(array_choice[i]==0){
					break;
				}			
				if(cnt_c!=i) {
					if(array_choice[cnt_c]==array_choice[i]) {
						array_choice[cnt_c]=0;
						cnt_c--;break;
					}
				}
			}
			cnt_c++;
		}	

		//　正解の配列位置　＝　表示順でセット
		for(cnt_c=0;cnt_c<4;cnt_c++){
			if(array_choice[cnt_c]==Integer.parseInt(answer)){
				answer=Integer.toString(cnt_c+1);break;
			}
		}
		choice1=quizArrayFinal[num_quiz][array_choice[0]+2];
		Button bt_choice1=(Button)findViewById(R.id.bt_c1);
		bt_choice1.setPadding(30, 0, 30, 0);
		bt_choice1.setText(choice1);

		choice2=quizArrayFinal[num_quiz][array_choice[1]+2];	
		Button bt_choice2=(Button)findViewById(R.id.bt_c2);
		bt_choice2.setPadding(30, 0, 30, 0);
		bt_choice2.setText(choice2);

		choice3=quizArrayFinal[num_quiz][array_choice[2]+2];	
		Button bt_choice3=(Button)findViewById(R.id.bt_c3);
		bt_choice3.setPadding(30, 0, 30, 0);
		bt_choice3.setText(choice3);

		choice4=quizArrayFinal[num_quiz][array_choice[3]+2];	
		Button bt_choice4=(Button)findViewById(R.id.bt_c4);
		bt_choice4.setPadding(30, 0, 30, 0);
		bt_choice4.setText(choice4);


	}

	public void checkAnswer(View v){

		// An unrecognised view keeps "0", which never matches an answer.
		String num_input ="0";
		switch(v.getId()) {
		case R.id.bt_c1: num_input ="1";break;
		case R.id.bt_c2: num_input ="2";break;
		case R.id.bt_c3: num_input ="3";break;
		case R.id.bt_c4: num_input ="4";break;
		}

		AlertDialog.Builder aldl =new AlertDialog.Builder(this);
		if(num_input.equals(answer)){
			aldl.setTitle("正解");
			aldl.setIcon(R.drawable.maru);
			GlobalData.sNumCorrect++;

			SharedPreferences pref = getSharedPreferences( "SCORE", MODE_PRIVATE );
			int totalScore = pref.getInt("KEY",0);

			// Worth 1, 2 or 3 points. An unknown level adds nothing, but the total is still saved.
			switch(level) {
			case 1:
				GlobalData.sGetPoint = GlobalData.sGetPoint + 1;
				totalScore = totalScore + 1;
				break;
			case 2:
				GlobalData.sGetPoint = GlobalData.sGetPoint + 2;	
				totalScore = totalScore + 2;
				break;
			case 3:
				GlobalData.sGetPoint = GlobalData.sGetPoint + 3;	
				totalScore = totalScore + 3;
				break;
			}

			//累計スコアを保存
			SharedPreferences.Editor e = pref.edit();
			e.putInt("KEY",totalScore );
			e.commit();


		}else{
			StringBuffer sb =new StringBuffer();
			sb.append("解答:");
			aldl.setTitle("不正解");
			aldl.setIcon(R.drawable.batsu);
			switch(Integer.parseInt(answer)){
			case 1:sb.append(choice1);break;
			case 2:sb.append(choice2);break;
			case 3:sb.append(choice3);break;
			case 4:sb.append(choice4);break;
			}
			aldl.setMessage(sb.toString());			

		}
		aldl.setCancelable(false);
		aldl.setPositiveButton("次の問題へ",new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Each question gets a fresh activity with no animation, so the screen appears to
				// stay the same.
				finish();
				if(GlobalData.sCurrentNumber == 10) {

					Intent varIntent = new Intent(ActivityStart.this,ActivityResultPrint.class);
					startActivity(varIntent);	

				}else{

					GlobalData.sCurrentNumber++;

					Intent varIntent = new Intent(ActivityStart.this,ActivityStart.class);
					varIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(varIntent);
					overridePendingTransition(0,0);					
				}
			}
		});
		aldl.show();
	}


	/**
	 * finish runs only after the ad is closed.
	 */
	public void switchFinish(View v) {//広告を閉じた後にActivityStartを終了する

		ImobileSdkAd.showAd(this,"492432",new ImobileSdkAdListener(){

			@Override
			public void onAdCloseCompleted(){
				finish();
			}

		});		
	}

}
