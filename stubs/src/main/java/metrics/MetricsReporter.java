// Stand-in for the ad SDK's metrics: report adds "source:event k=v..." to the reporter's list.
package metrics;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class MetricsReporter {
    public final List<String> events = new ArrayList<>();

    @SafeVarargs
    public static void report(MetricsReporter reporter, String source, String event, Pair<String, String>... params) {
        String line = source + ":" + event;
        for (Pair<String, String> p : params) {
            line += " " + p.first + "=" + p.second;
        }
        reporter.events.add(line);
    }
}
