// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process is served only as an AAR): each time
// the Application that observes it comes to the foreground (started activities 0 to 1), the lifecycle library
// calls the observer's ON_START methods.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            // Unlike androidx, observers that are not an Application are dropped silently, and
            // only ON_START is ever sent. Androidx accepts any observer and dispatches every
            // process lifecycle event.
            if (!(observer instanceof Application)) {
                return;
            }
            final LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
            ((Application) observer).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                int started;

                @Override
                public void onActivityStarted(Activity activity) {
                    if (started++ == 0) {
                        eventObserver.onStateChanged(instance, Lifecycle.Event.ON_START);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    started--;
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }

        // Abstract in Lifecycle; nothing here calls them.
        @Override
        public void removeObserver(LifecycleObserver observer) {
            throw new UnsupportedOperationException();
        }

        @Override
        public State getCurrentState() {
            throw new UnsupportedOperationException();
        }
    };

    public static LifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
