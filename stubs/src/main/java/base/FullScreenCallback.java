// Stand-in for the ad SDK's full-screen content callback.
package base;

import result.DataResult;

public abstract class FullScreenCallback {
    public final int kind;

    public FullScreenCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onDismissed();

    public abstract void onFailedToShow(DataResult error);

    public abstract void onImpression();

    public abstract void onShown();
}
