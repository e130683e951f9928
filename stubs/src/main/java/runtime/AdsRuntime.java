// Stand-in for the ad SDK's runtime: its error reporter logs what it is given.
package runtime;

import logging.AdsLogger;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable th) {
            AdsLogger.logError(where, th);
        }
    }
}
