package lib.system.Texture;

/**
 * Exponential ease-in: slow at first, fast at the end; progress 0 to 1000 gives 0 to 1.
 */
public class EasingExpoIn extends Easing {
	@Override
	public float doing(float current_progress) {
		float t = Math.min(1.0f, Math.max(0.0f, current_progress / 1000f));
		// At t 0, pow would still give 2^-10, about 0.001. The branch makes the start exactly 0.
		return (t == 0.0f) ? 0.0f : (float) Math.pow(2, 10 * (t - 1));
	}
}
