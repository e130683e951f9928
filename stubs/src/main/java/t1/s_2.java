// Stand-in for the preference fragment: after w(Bundle) its view is a vertical list with a row (title, summary) per preference.
package t1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;

public abstract class s_2 {
    public Activity h0;
    public a0_2 d0;
    public boolean f0, g0;
    public LinearLayout e0;
    // Message 1 rebuilds the rows.
    public final Handler i0 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1 && e0 != null) U();
        return true;
    });

    public void w(Bundle savedInstanceState) {
        d0 = new a0_2(h0);
    }

    public Context N() {
        if (h0 == null) throw new IllegalStateException("Fragment not attached");
        return h0;
    }

    public Activity i() {
        return h0;
    }

    public String r(int resId) {
        return N().getString(resId);
    }

    public Preference S(CharSequence key) {
        if (d0 == null || d0.g == null) return null;
        // Checks only the screen's top-level list; the library's lookup also searches nested
        // groups.
        for (Preference p : d0.g.list) {
            if (key.toString().equals(p.u)) return p;
        }
        return null;
    }

    public View V() {
        e0 = new LinearLayout(h0);
        e0.setOrientation(LinearLayout.VERTICAL);
        U();
        return e0;
    }

    /**
     * Rebuilds every row as plain views; the library binds a RecyclerView through an adapter
     * instead.
     */
    public void U() {
        e0.removeAllViews();
        if (d0.g == null) return;
        int pad = (int) (16 * h0.getResources().getDisplayMetrics().density);
        for (Preference p : d0.g.list) {
            LinearLayout row = new LinearLayout(h0);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TextView title = new TextView(h0);
            title.setText(p.title);
            title.setTextSize(16);
            p.summaryView = new TextView(h0);
            p.summaryView.setText(p.summary);
            row.addView(title);
            row.addView(p.summaryView);
            row.setOnClickListener(v -> p.o());
            e0.addView(row);
        }
    }
}
