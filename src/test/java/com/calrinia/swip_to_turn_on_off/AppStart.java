/*
 * Instead of asserting anything, the test prints what a user would meet. It resolves the launcher
 * activity from the manifest and brings it up. It walks the visible views of that activity. It
 * then marks ServiceTurnOnOff as an enabled accessibility service and connects it. Only windows
 * added by that connection are reported.
 */
package com.calrinia.swip_to_turn_on_off;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start command (README): starts the app in Robolectric as Android does, prints what the first screen shows,
 * then connects the accessibility service as Android does once the user enables it and prints its overlays.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The launcher intent comes from the manifest, and its class is loaded by name, so
        // whatever activity the manifest declares is the one started.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // layout is in place to print.
        Activity first = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("First screen: " + first.getClass().getSimpleName());
        print(first.getWindow().getDecorView(), "  ");

        ComponentName service = new ComponentName(app, ServiceTurnOnOff.class);
        // The service's flattened component name in the enabled-services setting is what the
        // system writes once the user turns the service on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service.flattenToString());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // Counts the windows already present so that only those added by onServiceConnected are
        // listed.
        int before = windows.getViews().size();
        ServiceTurnOnOff turnOnOff = Robolectric.setupService(ServiceTurnOnOff.class);
        // onServiceConnected is called explicitly; this is the step that adds the overlays.
        turnOnOff.onServiceConnected();
        System.out.println("ServiceTurnOnOff connected, overlay windows:");
        for (View window : windows.getViews().subList(before, windows.getViews().size())) {
            // Each overlay window is expected to be a ViewGroup whose first child is the content,
            // named by its resource id.
            View content = ((ViewGroup) window).getChildAt(0);
            ViewGroup.LayoutParams size = content.getLayoutParams();
            System.out.println("  " + app.getResources().getResourceEntryName(content.getId()) + " " + size.width + "x" + size.height
                    + (window.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        // Prints the oldest queued activity start on the application. If nothing was started,
        // getNextStartedActivity returns null and this line throws.
        System.out.println("Then started: " + shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
    }

    /**
     * Walks the tree depth first, printing non-empty text and clickable views. Children keep the
     * same indent, so the output is flat.
     */
    private static void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        } else if (view.hasOnClickListeners()) {
            // A view with a click listener but no text is named by its resource entry name. That
            // lookup throws if the view has no resource id.
            System.out.println(indent + "[button] " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
