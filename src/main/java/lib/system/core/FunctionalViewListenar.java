/*
 * Callback FadeValue invokes when a fade is released, including on destory.
 */
package lib.system.core;

public interface FunctionalViewListenar {
	
	public void onFadeEnd();
}
