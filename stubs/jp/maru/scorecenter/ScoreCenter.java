// スタブ: オンラインランキングサービスの代わり。送られたスコアをアプリの動作中だけ覚え、
// show で高い順に Toast で見せる。
package jp.maru.scorecenter;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreCenter {

	private static final ScoreCenter instance = new ScoreCenter();

	private final Map<String, List<Integer>> rankings = new HashMap<String, List<Integer>>();
	private Context context;

	public static ScoreCenter getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context;
	}

	public void setLogEnable(boolean enable) {
	}

	public void setKeepViewCacheEnable(boolean enable) {
	}

	public void hello() {
	}

	public void postScore(String rankingId, String score) {
		List<Integer> scores = rankings.get(rankingId);
		if (scores == null) {
			scores = new ArrayList<Integer>();
			rankings.put(rankingId, scores);
		}
		scores.add(Integer.valueOf(score));
	}

	// ランキングを高い順に表示
	public void show(String rankingId) {
		List<Integer> scores = rankings.containsKey(rankingId) ? new ArrayList<Integer>(rankings.get(rankingId)) : new ArrayList<Integer>();
		Collections.sort(scores, Collections.reverseOrder());
		StringBuilder sb = new StringBuilder("ランキング");
		for (int i = 0; i < scores.size(); i++) {
			sb.append("\n").append(i + 1).append(". ").append(scores.get(i));
		}
		Toast.makeText(context, sb.toString(), Toast.LENGTH_LONG).show();
	}
}
