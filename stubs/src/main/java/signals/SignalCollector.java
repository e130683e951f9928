// Stand-in for the ad SDK's signal collector: where its metrics go and what it reports as.
package signals;

import metrics.MetricsReporter;

public final class SignalCollector {
    public MetricsReporter reporter = new MetricsReporter();
    public String source;
}
