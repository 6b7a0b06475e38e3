package app.icons;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrora.euseilibrary.util.EuseiApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's data on SQLite: the icons, every answer and skip by level (a level is an icon id, and
 * the data provider's group ids give the levels' order), and the player's progress in one row.
 */
public class GameRepository extends SQLiteOpenHelper {

	private static final String ICON_COLUMNS = "SELECT id, labelKey, iconOrder, reserved, extraText, subtitle FROM icons";

	private final Context context;

	public GameRepository(Context context) {
		super(context, "game.db", null, 1);
		this.context = context.getApplicationContext();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE icons (id INTEGER PRIMARY KEY, labelKey TEXT, iconOrder INTEGER, reserved TEXT, extraText TEXT, subtitle TEXT)");
		db.execSQL("CREATE TABLE answers (levelId INTEGER, state TEXT, points INTEGER, playedSeconds INTEGER, time INTEGER)");
		db.execSQL("CREATE TABLE progress (credits INTEGER DEFAULT 0, score INTEGER DEFAULT 0, lastLevel INTEGER DEFAULT 0, latestAnswerTime INTEGER DEFAULT 0, latestMedalId TEXT DEFAULT '')");
		db.execSQL("INSERT INTO progress DEFAULT VALUES");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Stores the icon under its id, replacing the one stored before.
	 */
	public void add(Icon icon) {
		ContentValues values = new ContentValues();
		values.put("id", icon.getIconId());
		values.put("labelKey", icon.getLabelKey());
		values.put("iconOrder", icon.getOrder());
		values.put("extraText", icon.getExtraText());
		values.put("subtitle", icon.getSubtitle());
		getWritableDatabase().insertWithOnConflict("icons", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * An unknown id gives an Icon without an id.
	 */
	public Icon getIconById(int iconId) {
		return readIcon(ICON_COLUMNS + " WHERE id = ?", String.valueOf(iconId));
	}

	public Icon getMultiplayerIcon() {
		return readIcon(ICON_COLUMNS + " ORDER BY RANDOM() LIMIT 1");
	}

	private Icon readIcon(String sql, String... args) {
		Icon icon = new Icon();
		try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
			if (cursor.moveToFirst()) {
				icon.readFromCursor(cursor);
			}
		}
		return icon;
	}

	public void saveAnswer(String isCorrect, int iconId, int points, int playedSeconds) {
		save(iconId, Boolean.parseBoolean(isCorrect) ? "right" : "wrong", points, playedSeconds);
	}

	public void saveSkip(int iconId, int points, int playedSeconds) {
		save(iconId, "skipped", points, playedSeconds);
	}

	/**
	 * Records the outcome, sets the latest answer time, and moves the last level reached forward
	 * when this level comes after it.
	 */
	private void save(int levelId, String state, int points, int playedSeconds) {
		long now = System.currentTimeMillis() / 1000;
		ContentValues answer = new ContentValues();
		answer.put("levelId", levelId);
		answer.put("state", state);
		answer.put("points", points);
		answer.put("playedSeconds", playedSeconds);
		answer.put("time", now);
		SQLiteDatabase db = getWritableDatabase();
		db.insert("answers", null, answer);

		ContentValues progress = new ContentValues();
		progress.put("latestAnswerTime", now);
		List<Integer> levels = Arrays.asList(getLevels());
		if (levels.indexOf(levelId) > levels.indexOf(getUserProgress().getLastLevel())) {
			progress.put("lastLevel", levelId);
		}
		db.update("progress", progress, null, null);
	}

	public int getRightAnswersCount(int levelId) {
		return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
				"SELECT COUNT(*) FROM answers WHERE levelId = ? AND state = ?", new String[]{String.valueOf(levelId), "right"});
	}

	/**
	 * A JSON array with one entry a level, in the levels' order, up to the one given (none when it
	 * is not a level): its id and its state, "right" once answered right, else "skipped" once
	 * skipped, else "wrong" once answered, else "new".
	 */
	public String getLevelsInfo(int lastLevelPlayed) {
		Map<Integer, String> states = new HashMap<>();
		try (Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT levelId, MAX(state = ?), MAX(state = ?) FROM answers GROUP BY levelId", new String[]{"right", "skipped"})) {
			while (cursor.moveToNext()) {
				states.put(cursor.getInt(0), cursor.getInt(1) == 1 ? "right" : cursor.getInt(2) == 1 ? "skipped" : "wrong");
			}
		}
		Integer[] levels = getLevels();
		int last = Arrays.asList(levels).indexOf(lastLevelPlayed);
		JSONArray info = new JSONArray();
		try {
			for (int i = 0; i <= last; i++) {
				String state = states.get(levels[i]);
				info.put(new JSONObject().put("id", levels[i]).put("state", state == null ? "new" : state));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return info.toString();
	}

	public void resetLevel(int levelId) {
		getWritableDatabase().delete("answers", "levelId = ?", new String[]{String.valueOf(levelId)});
	}

	/**
	 * Back to a new game: no answers, and the progress row at its defaults.
	 */
	public void resetProgress() {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete("answers", null, null);
			db.delete("progress", null, null);
			db.execSQL("INSERT INTO progress DEFAULT VALUES");
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void setCredits(int credits) {
		setProgress("credits", credits);
	}

	public void setScore(int score) {
		setProgress("score", score);
	}

	private void setProgress(String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		getWritableDatabase().update("progress", values, null, null);
	}

	public int getCurrentCredits() {
		return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT credits FROM progress", null);
	}

	public int getCurrentScore() {
		return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT score FROM progress", null);
	}

	public UserProgress getUserProgress() {
		try (Cursor cursor = getReadableDatabase().rawQuery("SELECT credits, lastLevel, latestAnswerTime, latestMedalId FROM progress", null)) {
			cursor.moveToFirst();
			return new UserProgress(cursor.getInt(0), cursor.getInt(1), cursor.getLong(2), cursor.getString(3));
		}
	}

	private Integer[] getLevels() {
		return ((EuseiApplication) context).getDataProvider().getGroupIds();
	}
}
