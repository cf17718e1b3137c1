package lib.system.billing;

/**
 * Callback interface for when setup is done
 */
@SuppressWarnings("all")
public interface IabSetupFinishedListener {
    /**
     * Called once setup ends, whether it succeeded or failed.
     */
    public void onIabSetupFinished(IabResult result);
}
