// Stand-in for a fragment transaction: commit creates the preference fragment and puts its list into the container view.
package androidx.fragment.app;

import android.view.ViewGroup;

import t1.s_2;

public final class a_2 {
    public final l0 manager;
    public int containerId;
    public s_2 fragment;

    public a_2(l0 manager) {
        this.manager = manager;
    }

    public void e(int containerId, s_2 fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    public void d(boolean allowStateLoss) {
        fragment.h0 = manager.activity;
        fragment.w(null);
        ViewGroup container = manager.activity.findViewById(containerId);
        container.addView(fragment.V());
        fragment.g0 = true;
    }
}
