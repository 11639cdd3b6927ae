/*
 * Robolectric tests that drive the app as a user would. Each test starts from the manifest's
 * launcher and follows the screens by starting each one with the exact intent the previous screen
 * fired. The static helpers here cover launching, clicking, answering a question, reading text and
 * opening preferences, and RulesTest imports them statically. The tests also set and read
 * GlobalData's static fields and the app's preferences directly, so they are tied to how the app
 * keeps quiz state there.
 */
package com.minetia.onepiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * アプリの仕事ごとのテスト。どれもランチャーの SplashActivity から始める。
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * The answer buttons in display order: index i is choice i+1, and answer() relies on this to
	 * map q.answer to a button.
	 */
	static final int[] CHOICES = { R.id.bt_c1, R.id.bt_c2, R.id.bt_c3, R.id.bt_c4 };

	/**
	 * Runs the tasks already due on the main looper without moving the clock forward, so work
	 * posted by a click, such as starting a screen or showing a dialog, is done before the test
	 * checks anything.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// インテントが指す画面を、そのインテントで起動する
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		// The class comes from the intent's component, so the intent must be explicit. For an
		// implicit intent getComponent() returns null and this line throws NullPointerException.
		// setup() then takes the activity through create, start and resume.
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	// 直前に開かれた画面を、アプリが渡したインテントで起動する
	static <T extends Activity> T next(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// followed only once. When nothing was started it returns null, and start() then throws.
		return start(shadowOf(from).getNextStartedActivity());
	}

	// マニフェストのランチャー画面を、Android と同じインテントで起動する
	static Activity launcher() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Taking the package manager's launch intent means the test follows whichever activity the
		// manifest marks as the launcher.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	// スプラッシュを待ってトップ画面を開く
	static QuizActivity launch() throws Exception {
		Activity splash = launcher();
		// 1500 ms matches the splash test, which finds nothing started at 1400 ms and the top
		// screen started at 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		return next(splash);
	}

	/**
	 * Returns the same activity so calls can be chained, for example next(click(top, id)).
	 */
	static Activity click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
		return a;
	}

	// トップ画面からレベルを選んで第1問を開く
	static ActivityStart play(QuizActivity top, int levelButton) throws Exception {
		// Read from the inside out: click Start on the top screen, open the level screen that
		// click started, click the level button, then open the first question that click started.
		return next(click(next(click(top, R.id.bt_start)), levelButton));
	}

	static AlertDialog answer(ActivityStart q, boolean right) {
		// q.answer is the 1-based number of the right choice, held as text. A wrong answer takes
		// the next button and wraps: for answer "4", pos is 3 and the wrong index is (3+1)%4 = 0,
		// the first button.
		int pos = Integer.parseInt(q.answer) - 1;
		click(q, CHOICES[right ? pos : (pos + 1) % 4]);
		// Answering is expected to show the right or wrong dialog, so the latest dialog is that
		// one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	// 4日前から4回起動したことにして、5回目の起動で出たダイアログを返す
	static AlertDialog askRating() throws Exception {
		// A first launch four days back and four recorded launches, so the launch below brings the
		// count to 5 and both thresholds (5 launches, 3 days) are met.
		prefs(AppProperty.APP_PREFERENCE).edit().putLong("rta_install_date", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).putInt("rta_launch_times", 4).commit();
		launch();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String text(Activity a, int id) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if the
		// id is not on the screen.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void splashOpensTopScreenAfterDelayIgnoringKeys() throws Exception {
		Activity splash = launcher();
		assertEquals(SplashActivity.class, splash.getClass());
		assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The wait is split so the delay is pinned between 1400 and 1500 ms: before it nothing has
		// started and the splash is still alive, and after it the top screen has started and the
		// splash is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(QuizActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void topScreenAsksForRatingOnceConditionsAreMet() throws Exception {
		// A first launch counts 1, below the 5-launch threshold, so no dialog should appear yet.
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AlertDialog dialog = askRating();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The id at the end of the URL is the app's package name, taken from
		// context.getPackageName().
		assertEquals("https://play.google.com/store/apps/details?id=com.minetia.onepiece", store.getDataString());
	}

	@Test
	public void levelButtonsResetStateAndOpenQuestions() throws Exception {
		QuizActivity top = launch();
		// The counters are made stale first, so the checks below show that choosing a level resets
		// them.
		GlobalData.sCurrentNumber = 7;
		GlobalData.sNumCorrect = 5;
		Activity select = next(click(top, R.id.bt_start));
		assertEquals(ActivitySelectLevel.class, select.getClass());
		int[] buttons = { R.id.bt_level1, R.id.bt_level2, R.id.bt_level3, R.id.bt_level4 };
		for (int level = 0; level < 4; level++) {
			// sGetPoint is made stale again before each level, so every button is checked on its
			// own. The sum is 0 only if both counters were reset, given that neither is negative.
			GlobalData.sGetPoint = 9;
			ActivityStart q = next(click(select, buttons[level]));
			// Buttons 1 to 4 store level indexes 0 to 3.
			assertEquals(level, GlobalData.sLevel);
			assertEquals(1, GlobalData.sCurrentNumber);
			assertEquals(0, GlobalData.sNumCorrect + GlobalData.sGetPoint);
			assertEquals("第1問", text(q, R.id.tv_cur));
		}
		assertTrue(click(select, R.id.bt_back).isFinishing());
	}

	@Test
	public void harderLevelsShowTheirWordAndScoreMore() throws Exception {
		QuizActivity top = launch();
		ActivityStart q = play(top, R.id.bt_level2);
		assertEquals("中級", text(q, R.id.tv_level));
		// Column 3 of a question row holds the right answer's text, and the button that q.answer
		// names must show it.
		assertEquals(q.quizArrayFinal[q.num_quiz][3], text(q, CHOICES[Integer.parseInt(q.answer) - 1]));
		answer(q, true);
		// One right answer gives 2 points at level 2 and 3 points at level 3. SCORE/KEY keeps the
		// running total, so it reaches 2 + 3 = 5.
		assertEquals(2, GlobalData.sGetPoint);
		q = play(top, R.id.bt_level3);
		assertEquals("上級", text(q, R.id.tv_level));
		answer(q, true);
		assertEquals(3, GlobalData.sGetPoint);
		assertEquals(5, prefs("SCORE").getInt("KEY", 0));
	}

	@Test
	public void answeringTenQuestionsLeadsToResults() throws Exception {
		ActivityStart q = play(launch(), R.id.bt_level1);
		for (int n = 1; n <= 10; n++) {
			assertEquals("第" + n + "問", text(q, R.id.tv_cur));
			AlertDialog dialog = answer(q, true);
			// Confirming the dialog finishes the question screen and starts the next one: another
			// question after questions 1 to 9, the result screen after question 10.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertTrue(q.isFinishing());
			Activity after = next(q);
			if (n < 10) {
				q = (ActivityStart) after;
			} else {
				// All ten answers right at level 1 give 10 correct and 10 points. score3 is the
				// bonus (RulesTest shows it appears from 8 correct), and score4 is the saved total
				// plus that bonus: 10 + 10 = 20.
				assertEquals("10", text(after, R.id.score1));
				assertEquals("10", text(after, R.id.score2));
				assertEquals("10", text(after, R.id.score3));
				assertEquals("20", text(after, R.id.score4));
				assertTrue(click(after, R.id.bt_back).isFinishing());
			}
		}
	}

	@Test
	public void quittingClosesTheQuestionScreen() throws Exception {
		assertTrue(click(play(launch(), R.id.bt_level1), R.id.bt_finish).isFinishing());
	}

	@Test
	public void rankingPostsAChangedTotalOnce() throws Exception {
		QuizActivity top = launch();
		// The total differs from SAVED_SCORE, so the first click posts and saves it. The second
		// click leaves the ranking at the single entry 4321, so the second Toast repeats the first
		// one's text.
		prefs("SCORE").edit().putInt("KEY", 4321).commit();
		click(top, R.id.bt_career);
		assertEquals(4321, prefs("SCORE").getInt("SAVED_SCORE", 0));
		String shown = ShadowToast.getTextOfLatestToast();
		assertTrue(shown.contains(". 4321"));
		click(top, R.id.bt_career);
		assertEquals(shown, ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void wallOpensWithAppKey() throws Exception {
		QuizActivity top = launch();
		Activity wall = next(click(top, R.id.bt_wall));
		assertEquals(AMoAdSdkWallActivity.class, wall.getClass());
		// The wall screen gets the app key through the "appKey" extra of its intent.
		assertEquals(AppProperty.APPP_WALL_ID, wall.getIntent().getStringExtra("appKey"));
		// 終了ダイアログの「おすすめ」からも開く
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(AppProperty.APPP_WALL_ID, next(top).getIntent().getStringExtra("appKey"));
	}

	@Test
	public void linksOpenStoreShareAndMail() throws Exception {
		QuizActivity top = launch();
		GlobalData.sNumCorrect = 0;
		// The result screen is built without an intent; setting sNumCorrect to 0 first keeps it
		// below the 8-correct bonus.
		Activity result = Robolectric.buildActivity(ActivityResultPrint.class).setup().get();
		for (Activity a : new Activity[] { top, result }) {
			Intent review = shadowOf(click(a, R.id.bt_review)).getNextStartedActivity();
			assertEquals("https://play.google.com/store/apps/details?id=com.minetia.onepiece", review.getDataString());
			Intent share = shadowOf(click(a, R.id.bt_share)).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, share.getAction());
			Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
			// The shared text is the store URL, one space, then the hash tag.
			assertEquals("https://play.google.com/store/apps/details?id=com.minetia.onepiece " + AppProperty.HASH_TAG, inner.getStringExtra(Intent.EXTRA_TEXT));
			Intent mail = shadowOf(click(a, R.id.bt_mail)).getNextStartedActivity();
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			assertEquals("mailto:" + AppProperty.MAIL_ADDRESS, mail.getDataString());
			assertEquals("『" + AppProperty.APP_NAME + "』に関するお問い合わせ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		}
		Intent dev = shadowOf(click(result, R.id.bt_googleplay)).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/developer?id=" + AppProperty.DEVELOPER_NAME, dev.getDataString());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		Activity splash = launcher();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Built with a controller instead of next(), so the same screen can be recreated further
		// down.
		ActivityController<QuizActivity> c = Robolectric.buildActivity(QuizActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		QuizActivity top = c.get();
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button closes the dialog and leaves the top screen open.
		assertFalse(dialog.isShowing());
		assertFalse(top.isFinishing());
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// 回転などで画面が作り直されても、ダイアログは新しい画面に戻る
		top = c.recreate().get();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(top.isFinishing());
	}
}
