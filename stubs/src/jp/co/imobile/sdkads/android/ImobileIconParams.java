package jp.co.imobile.sdkads.android;

/**
 * Stand-in for the i-mobile ad SDK's icon settings: only the member the game sets.
 */
public class ImobileIconParams {

	/**
	 * The number is not kept.
	 */
	public void setIconNumber(int iconNumber) {
	}
}
