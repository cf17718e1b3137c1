package lib.system.view;

/**
 * Notified with the name of the page to show next.
 */
public interface ViewChangeListener {
	public void changeView(String nextpage);
}
