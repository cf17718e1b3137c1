package lib.system.Texture;

/**
 * Straight line: progress runs from 0 to 1000 (elapsed ms times 1/seconds) and gives 0 to 1.
 */
public class EasingLinear extends Easing {
	@Override
	public float doing(float current_progress) {
		// Clamped at both ends: progress 1500 still gives 1, and -200 gives 0.
		return Math.min(1.0f, Math.max(0.0f, current_progress / 1000f));
	}
}
