package app.icons;

/**
 * The player's progress as stored: credits, the last level reached, the time of the latest answer
 * (seconds) and the latest medal won ("" when none).
 */
public class UserProgress {

	private final int credits;
	private final int lastLevel;
	private final Long latestAnswerTime;
	private final String latestMedalId;

	public UserProgress(int credits, int lastLevel, Long latestAnswerTime, String latestMedalId) {
		this.credits = credits;
		this.lastLevel = lastLevel;
		this.latestAnswerTime = latestAnswerTime;
		this.latestMedalId = latestMedalId;
	}

	public int getCredits() {
		return credits;
	}

	public int getLastLevel() {
		return lastLevel;
	}

	public Long getLatestAnswerTime() {
		return latestAnswerTime;
	}

	public String getLatestMedalId() {
		return latestMedalId;
	}
}
