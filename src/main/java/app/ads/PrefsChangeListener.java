/*
 * Reacts to preference changes by updating the service's edge overlays. Size keys resize the left
 * or right side card and shift its overlay window. Swipe keys show or hide a card, and button
 * style, radius and size keys make the service rebuild its right-side views. Each resize makes the
 * card opaque, clears the service handler's pending work and posts a runnable, tagged 0 to 3, to
 * run a second later. Screen size, cards, window params, window manager and handler are all read
 * straight from the service, and any exception on the way is swallowed.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calrinia.swip_to_turn_on_off.ServiceTurnOnOff;

import prefs.AppPrefs;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Holds the views, window params, screen size and handler that every branch reads and
         * changes; it is final, so it is never replaced.
         */
        public final ServiceTurnOnOff service;

        public PrefsChangeListener(ServiceTurnOnOff service) {
            this.service = service;
        }

        @Override
        public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            // Every branch runs inside one try, and any exception is caught and ignored, so steps
            // of a branch that already ran stay applied.
            try {
                if (key.equals("size_right_width")) {
                    // Both dimensions are reread even though only the width changed, because the
                    // new card LayoutParams sets width and height together.
                    int height = AppPrefs.getRightHeightPercent(service);
                    int width = AppPrefs.getRightWidthPercent(service);
                    // The card gets 8% of screen width scaled by the width percent, and 90% of
                    // screen height scaled by the height percent. On a 1080x2000 screen at 50 and
                    // 50 that is 1080*0.08*0.5 = 43 px wide and 2000*0.9*0.5 = 900 px tall, with
                    // the cast truncating.
                    int cardWidth = (int) ((double) service.screenWidth * 0.08 * (double) width / 100.0);
                    int cardHeight = (int) ((double) service.screenHeight * 0.9 * (double) height / 100.0);
                    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
                    // The right card anchors to the bottom-right corner of its frame.
                    cardParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    // Alpha 1 makes the card fully opaque before the delayed runnable is posted.
                    service.rightSideCard.setAlpha(1f);
                    service.rightSideCard.setLayoutParams(cardParams);
                    WindowManager.LayoutParams windowParams = service.rightViewParams;
                    int halfScreen = service.screenWidth / 2;
                    // The card width is recomputed, halved with integer division and subtracted
                    // from half the screen: 540 - 43/2 = 540 - 21 = 519 in the example.
                    int halfCard = (int) ((double) service.screenWidth * 0.08 * (double) width / 100.0) / 2;
                    windowParams.x = halfScreen - halfCard;
                    // The overlay window only picks up the new x once updateViewLayout is called
                    // with the changed params.
                    service.windowManager.updateViewLayout(service.rightView, windowParams);
                    // Tag 0 marks a right-width change; the other size branches pass 1, 2 and 3.
                    AlphaFadeRunnable task = new AlphaFadeRunnable(this, 0);
                    Handler handler = service.handler;
                    if (handler != null) {
                        // Passing null removes every pending callback and message on the handler.
                        // A burst of changes therefore leaves only the latest runnable, which runs
                        // 1000 ms after the last change.
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler.postDelayed(task, 1000);
                }

                // Same steps as the right-width branch, differing only in the runnable tag 1.
                if (key.equals("size_right_height")) {
                    int height = AppPrefs.getRightHeightPercent(service);
                    int width = AppPrefs.getRightWidthPercent(service);
                    int cardWidth = (int) ((double) service.screenWidth * 0.08 * (double) width / 100.0);
                    int cardHeight = (int) ((double) service.screenHeight * 0.9 * (double) height / 100.0);
                    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
                    cardParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    service.rightSideCard.setAlpha(1f);
                    service.rightSideCard.setLayoutParams(cardParams);
                    WindowManager.LayoutParams windowParams = service.rightViewParams;
                    int halfScreen = service.screenWidth / 2;
                    int halfCard = (int) ((double) service.screenWidth * 0.08 * (double) width / 100.0) / 2;
                    windowParams.x = halfScreen - halfCard;
                    service.windowManager.updateViewLayout(service.rightView, windowParams);
                    AlphaFadeRunnable task = new AlphaFadeRunnable(this, 1);
                    Handler handler = service.handler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler.postDelayed(task, 1000);
                }

                // Mirror of the right side: the card anchors bottom-left and the window x comes
                // out negative.
                if (key.equals("size_left_width")) {
                    int width = AppPrefs.getLeftWidthPercent(service);
                    int height = AppPrefs.getLeftHeightPercent(service);
                    int cardWidth = (int) ((double) service.screenWidth * 0.08 * (double) width / 100.0);
                    int cardHeight = (int) ((double) service.screenHeight * 0.9 * (double) height / 100.0);
                    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
                    cardParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    service.leftSideCard.setAlpha(1f);
                    service.leftSideCard.setLayoutParams(cardParams);
                    WindowManager.LayoutParams windowParams = service.leftParams;
                    int halfScreen = -service.screenWidth / 2;
                    int halfCard = (int) ((double) service.screenWidth * 0.08 * (double) width / 100.0) / 2;
                    // The half screen is negated and the half card added: -1080/2 + 21 = -540 + 21
                    // = -519 in the 1080-wide example.
                    windowParams.x = halfScreen + halfCard;
                    service.windowManager.updateViewLayout(service.leftView, windowParams);
                    AlphaFadeRunnable task = new AlphaFadeRunnable(this, 2);
                    Handler handler = service.handler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler.postDelayed(task, 1000);
                }

                // Unlike the left-width branch, this one centers the card horizontally in its
                // frame and also sets the window y.
                if (key.equals("size_left_height")) {
                    int height = AppPrefs.getLeftHeightPercent(service);
                    int width = AppPrefs.getLeftWidthPercent(service);
                    int cardWidth = (int) ((double) service.screenWidth * 0.08 * (double) width / 100.0);
                    int cardHeight = (int) ((double) service.screenHeight * 0.9 * (double) height / 100.0);
                    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
                    cardParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    service.leftSideCard.setAlpha(1f);
                    service.leftSideCard.setLayoutParams(cardParams);
                    WindowManager.LayoutParams windowParams = service.leftParams;
                    // y becomes a tenth of the screen height, 200 px on a 2000-tall screen; the
                    // other size branches leave y unchanged.
                    windowParams.y = (int) ((double) service.screenHeight * 0.1);
                    int halfScreen = -service.screenWidth / 2;
                    int halfCard = (int) ((double) service.screenWidth * 0.08 * (double) width / 100.0) / 2;
                    windowParams.x = halfScreen + halfCard;
                    service.windowManager.updateViewLayout(service.leftView, windowParams);
                    // Tag 3 marks a left-height change.
                    AlphaFadeRunnable task = new AlphaFadeRunnable(this, 3);
                    Handler handler = service.handler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler.postDelayed(task, 1000);
                }

                if (key.equals("left_swipe")) {
                    // The swipe preferences are opened lazily in private mode and cached on
                    // AppPrefs for every later reader.
                    if (AppPrefs.prefs == null) {
                        AppPrefs.prefs = service.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                    }
                    int leftSwipe = AppPrefs.prefs.getInt("left_swipe", 1);
                    // A stored 0 hides the card as GONE. Any other value shows it, and so
                    // does the default of 1 when nothing is stored.
                    if (leftSwipe == 0) {
                        service.leftSideCard.setVisibility(View.GONE);
                    } else {
                        service.leftSideCard.setVisibility(View.VISIBLE);
                    }
                }

                // Opens the preferences lazily, the same way as the left branch, then picks the
                // visibility and applies it with one call.
                if (key.equals("right_swipe")) {
                    if (AppPrefs.prefs == null) {
                        AppPrefs.prefs = service.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                    }
                    int rightSwipe = AppPrefs.prefs.getInt("right_swipe", 1);
                    View rightCard;
                    int visibility;
                    // A stored 0 gives GONE, so the card takes no layout space; any other value,
                    // or none stored, gives VISIBLE.
                    if (rightSwipe == 0) {
                        rightCard = service.rightSideCard;
                        visibility = View.GONE;
                    } else {
                        rightCard = service.rightSideCard;
                        visibility = View.VISIBLE;
                    }
                    rightCard.setVisibility(visibility);
                }

                // Style and radius changes only need the service to rebuild its right-side views.
                if (key.equals("style_button_asstive")) {
                    service.setupRightSideViews();
                }

                if (key.equals("radius_button_asstive")) {
                    service.setupRightSideViews();
                }

                if (key.equals("size_button_assitive")) {
                    // The button size is applied through AppPrefs before the same rebuild runs.
                    AppPrefs.applyButtonSize(service);
                    service.setupRightSideViews();
                }
            } catch (Exception e) {
            }
        }
    }
