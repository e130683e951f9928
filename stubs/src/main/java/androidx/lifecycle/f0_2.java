// Stand-in for androidx's process lifecycle owner: tells an Application observer when the app comes to the foreground.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class f0_2 {
    public static final f0_2 r = new f0_2();
    public final Registry o = new Registry();

    public static final class Registry {
        /** Each time the observer's started activities go from 0 to 1, calls its @a0_2(l_2.ON_START) methods. */
        public void a(final Object observer) {
            if (!(observer instanceof Application)) {
                return;
            }
            ((Application) observer).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                int started;

                @Override
                public void onActivityStarted(Activity activity) {
                    if (started++ == 0) {
                        onStart(observer);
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

        static void onStart(Object observer) {
            for (Method m : observer.getClass().getMethods()) {
                a0_2 event = m.getAnnotation(a0_2.class);
                if (event != null && event.value() == l_2.ON_START) {
                    try {
                        m.invoke(observer);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
