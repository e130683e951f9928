/*
 * Runs a single fade on one side card of the service reached through a PrefsChangeListener.
 */
package app.ads;

/**
 * Ids 0 and 1 fade rightSideCard, any other id fades leftSideCard, each to alpha 0 over 500 ms.
 */
public final class AlphaFadeRunnable implements Runnable {
    /**
     * owner.service and both cards must be non-null when run executes, since every branch
     * dereferences them directly.
     */
    public final PrefsChangeListener owner;
    public final int actionId;

    public AlphaFadeRunnable(PrefsChangeListener prefsChangeListener, int i) {
        this.actionId = i;
        this.owner = prefsChangeListener;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                // The fade starts from the card's current alpha, and nothing here restores it, so
                // the card stays transparent until other code resets its alpha.
                this.owner.service.rightSideCard.animate().alpha(0.0f).setDuration(500L);
                return;
            case 1:
                this.owner.service.rightSideCard.animate().alpha(0.0f).setDuration(500L);
                return;
            case 2:
                this.owner.service.leftSideCard.animate().alpha(0.0f).setDuration(500L);
                return;
            default:
                this.owner.service.leftSideCard.animate().alpha(0.0f).setDuration(500L);
                return;
        }
    }
}
