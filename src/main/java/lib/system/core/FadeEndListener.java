package lib.system.core;

/**
 * Callback run when a fade is finished or released.
 */
public interface FadeEndListener {
	
	public void onFadeEnd();
}
