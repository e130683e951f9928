package app.data;

import com.google.android.gms.internal.ads.mk1;

public final class Dependency {
    public final String workSpecId;
    public final String prerequisiteId;

    public Dependency(String workSpecId, String prerequisiteId) {
        // Only prerequisiteId goes through mk1.k; workSpecId is stored unchecked.
        mk1.k(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
