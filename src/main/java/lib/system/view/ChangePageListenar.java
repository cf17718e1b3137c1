/*
 * Declares one callback, changeView, which receives the name of the next page to show.
 */
package lib.system.view;

public interface ChangePageListenar {
	public void changeView(String nextpage);
}
