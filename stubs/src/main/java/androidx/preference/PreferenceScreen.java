// Stand-in for the preference screen: the list of preferences inflated from XML.
package androidx.preference;

import java.util.ArrayList;

import t1.a0_2;

public final class PreferenceScreen extends Preference {
    public final ArrayList<Preference> list = new ArrayList<>();

    @Override
    public void k(a0_2 manager) {
        for (Preference p : list) p.k(manager);
    }

    @Override
    public void n() {
        for (Preference p : list) p.summaryView = null;
    }
}
