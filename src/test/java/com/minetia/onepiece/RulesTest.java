/*
 * Robolectric tests of the rules behind the app's screens: how questions are drawn and recorded in
 * the outQuizNumber preferences, how right and wrong answers are scored, when the result bonus is
 * given, and when the rating dialog comes back. They reuse JobsTest's static helpers and its
 * launch-from-splash flow.
 */
package com.minetia.onepiece;

import static com.minetia.onepiece.JobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 仕事を支える規則のテスト：出題の選び方、正解・不正解、ボーナス、レートダイアログ。
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void wrongAnswerShowsTheRightChoiceAndScoresNothing() throws Exception {
		ActivityStart q = play(launch(), R.id.bt_level1);
		String right = q.quizArrayFinal[q.num_quiz][3];
		AlertDialog dialog = answer(q, false);
		// The wrong-answer dialog is titled 不正解, and its message is 解答: followed by the right
		// choice's text. Nothing is scored or saved.
		assertEquals("不正解", shadowOf(dialog).getTitle().toString());
		assertEquals("解答:" + right, shadowOf(dialog).getMessage().toString());
		assertEquals(0, GlobalData.sNumCorrect + GlobalData.sGetPoint);
		assertEquals(0, prefs("SCORE").getInt("KEY", 0));
		// Answering the same question right gives the 正解 title and saves 1 point.
		assertEquals("正解", shadowOf(answer(q, true)).getTitle().toString());
		assertEquals(1, prefs("SCORE").getInt("KEY", 0));
	}

	private static ActivityResultPrint result(int correct) {
		GlobalData.sNumCorrect = correct;
		// The level is fixed at 3 so that only the correct count changes the bonus.
		GlobalData.sLevel = 3;
		return Robolectric.buildActivity(ActivityResultPrint.class).setup().get();
	}

	@Test
	public void bonusNeedsEightCorrect() {
		// Starting from a saved 100: 7 correct gives bonus 0 and a total of 100, while 8 correct
		// gives bonus 20, shows 120 and saves 120.
		prefs("SCORE").edit().putInt("KEY", 100).commit();
		ActivityResultPrint seven = result(7);
		assertEquals("0", text(seven, R.id.score3));
		assertEquals("100", text(seven, R.id.score4));
		ActivityResultPrint eight = result(8);
		assertEquals("20", text(eight, R.id.score3));
		assertEquals("120", text(eight, R.id.score4));
		assertEquals(120, prefs("SCORE").getInt("KEY", 0));
	}

	private static Set<Integer> chosen() {
		Set<Integer> set = new TreeSet<Integer>();
		for (int n : GlobalData.sArrayQuiz) {
			set.add(n);
		}
		return set;
	}

	@Test
	public void playsSkipMarkedQuestionsAndIndexZeroComesOnce() throws Exception {
		QuizActivity top = launch();
		// Questions 1 to 30 are marked as played and the play count is set to 2. The ten questions
		// level 2 then draws must be exactly 0 and 31 to 39, so the marked ones are skipped.
		SharedPreferences.Editor e = prefs("outQuizNumber").edit().putInt("playCount", 2);
		for (int n = 1; n <= 30; n++) {
			e.putBoolean(String.valueOf(n), true);
		}
		e.commit();
		ActivityStart q = play(top, R.id.bt_level2);
		assertEquals(new TreeSet<Integer>(Arrays.asList(0, 31, 32, 33, 34, 35, 36, 37, 38, 39)), chosen());
		// The play is counted, raising playCount from 2 to 3.
		assertEquals(3, prefs("outQuizNumber").getInt("playCount", 0));
		Set<String> shown = new HashSet<String>();
		for (int id : CHOICES) {
			shown.add(text(q, id));
		}
		// The four buttons show exactly columns 3 to 6 of the question's row, in some order.
		assertEquals(new HashSet<String>(Arrays.asList(q.quizArrayFinal[q.num_quiz]).subList(3, 7)), shown);
		// 4回目のプレイで記録がリセットされる
		play(top, R.id.bt_level3);
		// After the next play the file no longer holds the 30 marks and the count; it holds just
		// 10 entries.
		assertEquals(10, prefs("outQuizNumber").getAll().size());
		assertEquals(10, chosen().size());
	}

	@Test
	public void allLevelsJoinTheThreeTables() throws Exception {
		ActivityStart q = play(launch(), R.id.bt_level4);
		// Level 4 joins the three tables into 280 rows. Ids are 1-based, so row 200 is q0201 and
		// row 240 is q0241.
		assertEquals(280, q.quizArrayFinal.length);
		assertEquals("q0201", q.quizArrayFinal[200][0]);
		assertEquals("q0241", q.quizArrayFinal[240][0]);
		assertEquals(10, chosen().size());
	}

	@Test
	public void declinedRatingNeverAsksAgain() throws Exception {
		AlertDialog dialog = askRating();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// After "いいえ" the opt-out flag stops the next launch from showing a dialog, so the latest
		// dialog is still the first one.
		assertSame(dialog, askRating());
	}

	@Test
	public void laterCountsTheConditionsAgain() throws Exception {
		AlertDialog dialog = askRating();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		// "あとで" restarted the count and the date, so a plain launch shows nothing new. askRating
		// then restores the conditions and a new dialog appears.
		launch();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertNotSame(dialog, askRating());
	}
}
