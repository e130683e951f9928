/*
 * Immutable record of one dependency edge: the work spec named by workSpecId waits on the work
 * spec named by prerequisiteId.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class Dependency {
    public final String workSpecId;
    public final String prerequisiteId;

    public Dependency(String workSpecId, String prerequisiteId) {
        // Only prerequisiteId is null-checked; workSpecId is stored unchecked.
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
