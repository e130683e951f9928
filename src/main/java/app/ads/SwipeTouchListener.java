/*
 * Handles touches on the accessibility service's edge strips: mode 0 drives the left edge and any
 * other mode the right. A down event records the start point on the service and sets the shown
 * state and tint of the side's liquid icon. Moves stretch that icon by the drag distance, and past
 * a threshold they show the back icon and arm the swipe. Up or cancel collapses both icons. If the
 * swipe was armed, it vibrates, plays a sound and performs the action stored for that side, then
 * disarms. Both sides share the start point fields on the service, but each side has its own armed
 * flag.
 */
package app.ads;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calrinia.swip_to_turn_on_off.ServiceTurnOnOff;

import sound.AlertPlayer;
import prefs.AppPrefs;

public final class SwipeTouchListener implements View.OnTouchListener {

    /**
     * 0 selects the left edge; every other value reaches the right edge through the switch
     * default.
     */
    public final int mode;
    /**
     * Supplies the views, screen size and gesture state that both sides read and write.
     */
    public final ServiceTurnOnOff service;

    public SwipeTouchListener(ServiceTurnOnOff service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            // The default comes first but serves every mode except 0; the order of labels in a
            // switch does not affect matching.
            default:
                // Right edge swipe
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The down point is the origin for the move distance below; the left branch
                    // writes the same two fields.
                    service.touchOffset = event.getX();
                    service.dragOffset = event.getY();
                    // Each gesture starts unarmed, and only a move past the threshold arms it.
                    service.rightSwipeActive = false;
                    if (AppPrefs.prefs == null) {
                        AppPrefs.prefs = service.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                    }
                    // show_liqid_right defaults to true. Alpha 0 only hides the icons, and the
                    // gesture still arms and fires its action.
                    if (AppPrefs.prefs.getBoolean("show_liqid_right", true)) {
                        service.rightSideIcon.setAlpha(1f);
                        service.rightBackIcon.setAlpha(1f);
                    } else {
                        service.rightSideIcon.setAlpha(0f);
                        service.rightBackIcon.setAlpha(0f);
                    }
                    String liquidColor = AppPrefs.getLiquidColor(service);
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and that exception is not caught here.
                    service.rightSideIcon.setColorFilter(Color.parseColor(liquidColor));
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Scale 0 collapses both icons whether or not the swipe was armed.
                    service.rightSideIcon.setScaleX(0f);
                    service.rightBackIcon.setScaleX(0f);
                    service.rightSideIcon.invalidate();
                    if (service.rightSwipeActive) {
                        Vibrator vibrator = ((Vibrator) service.getSystemService("vibrator"));
                        // Vibration needs the setting on, a vibrator service present and hardware
                        // that reports a vibrator.
                        if (AppPrefs.isVibrateEnabled(service) && vibrator != null && vibrator.hasVibrator()) {
                            // API 26 and up use a 100 ms one-shot effect at default amplitude;
                            // older versions use the plain 100 ms call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(100);
                            }
                        }
                        // Sound failures are dropped here so the configured action below still
                        // runs.
                        try {
                            if (AppPrefs.isSoundEnabled(service)) {
                                AlertPlayer.playAlert(service);
                            }
                        } catch (Exception e) {
                        }
                        if (AppPrefs.prefs == null) {
                            AppPrefs.prefs = service.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                        }
                        // The configured action maps to an accessibility global action or a volume step
                        int action = AppPrefs.prefs.getInt("right_action", 9);
                        // When the key is unset the default 9 locks the screen. 0 does nothing,
                        // and values outside 1 to 10 match no branch, so they do nothing either.
                        if (action != 0) {
                            if (action == 1) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            }
                            if (action == 2) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            }
                            if (action == 3) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                            }
                            if (action == 4) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            }
                            if (action == 5) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                            }
                            if (action == 6) {
                                // 6 and 7 step the music stream volume up or down by one and show
                                // the system volume UI; a null AudioManager skips the step.
                                AudioManager audioManager = ((AudioManager) service.getSystemService("audio"));
                                if (audioManager != null) {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                }
                            }
                            if (action == 7) {
                                AudioManager audioManager = ((AudioManager) service.getSystemService("audio"));
                                if (audioManager != null) {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                                }
                            }
                            if (action == 8) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                            }
                            if (action == 9) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                            }
                            if (action == 10) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                            }
                        }
                    }
                    // Cleared after any action, so the next gesture cannot fire unless its moves
                    // pass the threshold again.
                    service.rightSwipeActive = false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float x = event.getX();
                    float y = event.getY();
                    // With the pivot on the icon's left side, the negative scale below flips the
                    // icon leftwards from that side, into the screen.
                    service.rightSideIcon.setPivotX(0f);
                    float deltaX = x - service.touchOffset;
                    float deltaY = y - service.dragOffset;
                    // The drag is the straight-line distance from the down point divided by 550
                    // and capped at 0.7. A 220 px drag gives 0.4, and any drag of 385 px or more
                    // gives 0.7.
                    float distance_per = ((float) Math.sqrt(deltaY * deltaY + deltaX * deltaX)) / 550;
                    if (distance_per > 0.7) {
                        distance_per = 0.7f;
                    }
                    service.rightSideIcon.setScaleX(-1f * distance_per);
                    // The icon measures 20% by 60% of screen width, 216 by 648 px on a 1080-wide
                    // screen.
                    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int) (service.screenWidth * 0.2), (int) (service.screenWidth * 0.6));
                    iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    // Screen height minus card height plus the touch y, less the icon height, sets
                    // the top: 2000 - 900 + 300 - 648 = 752.
                    iconParams.topMargin = service.screenHeight - service.rightSideCard.getHeight() + (int) y - service.rightSideIcon.getHeight();
                    // A negative right margin of 1.02 icon widths puts the unflipped icon just
                    // past the right edge, and the flip draws it back in.
                    iconParams.rightMargin = -(int) (service.rightSideIcon.getWidth() * 1.02f);
                    service.rightSideIcon.setLayoutParams(iconParams);
                    // Below 0.4 (under 220 px of drag) the back icon stays collapsed and this
                    // event does not arm. Moves never clear the flag, so an earlier arm stays.
                    if (distance_per < 0.4) {
                        service.rightBackIcon.setScaleX(0f);
                    } else {
                        // The back icon is a square of 6% of screen width, 64 px at 1080.
                        int backSize = (int) (service.screenWidth * 0.06);
                        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(backSize, backSize);
                        backParams.gravity = Gravity.TOP | Gravity.RIGHT;
                        // Subtracting half of each height centers the back icon on the liquid
                        // icon's vertical middle.
                        backParams.topMargin = service.screenHeight - service.rightSideCard.getHeight() + (int) y - service.rightSideIcon.getHeight() / 2 - service.rightBackIcon.getHeight() / 2;
                        // The icon's scale is negative here, so the negated product is a positive
                        // margin that grows with the drag. At width 216 and scale -0.5,
                        // -(int)(-32.4) gives 32.
                        backParams.rightMargin = -(int) (service.rightSideIcon.getWidth() * 0.3 * service.rightSideIcon.getScaleX());
                        service.rightBackIcon.setLayoutParams(backParams);
                        service.rightBackIcon.setScaleX(1f);
                        service.rightSwipeActive = true;
                    }
                }
                // Consumes every right-side event, including ones with actions not handled above.
                return true;
            case 0:
                // Left edge swipe
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    service.touchOffset = event.getX();
                    service.dragOffset = event.getY();
                    // The left side has its own armed flag but shares the start point fields with
                    // the right side.
                    service.leftSwipeActive = false;
                    if (AppPrefs.prefs == null) {
                        AppPrefs.prefs = service.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                    }
                    if (AppPrefs.prefs.getBoolean("show_liqid_left", true)) {
                        service.leftSideIcon.setAlpha(1f);
                        service.leftBackIcon.setAlpha(1f);
                    } else {
                        service.leftSideIcon.setAlpha(0f);
                        service.leftBackIcon.setAlpha(0f);
                    }
                    String liquidColor = AppPrefs.getLiquidColor(service);
                    // The tint mode is given explicitly as SRC_ATOP, so only the icon's drawn
                    // pixels are tinted.
                    service.leftSideIcon.setColorFilter(Color.parseColor(liquidColor), PorterDuff.Mode.SRC_ATOP);
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    service.leftSideIcon.setScaleX(0f);
                    service.leftBackIcon.setScaleX(0f);
                    service.leftSideIcon.invalidate();
                    // Same feedback and action steps as the right side, read from left_action with
                    // the same default of 9.
                    if (service.leftSwipeActive) {
                        Vibrator vibrator = (Vibrator) service.getSystemService("vibrator");
                        if (AppPrefs.isVibrateEnabled(service) && vibrator != null && vibrator.hasVibrator()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(100);
                            }
                        }
                        try {
                            if (AppPrefs.isSoundEnabled(service)) {
                                AlertPlayer.playAlert(service);
                            }
                        } catch (Exception e) {
                        }
                        if (AppPrefs.prefs == null) {
                            AppPrefs.prefs = service.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                        }
                        int action = AppPrefs.prefs.getInt("left_action", 9);
                        if (action != 0) {
                            if (action == 1) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            }
                            if (action == 2) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            }
                            if (action == 3) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                            }
                            if (action == 4) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            }
                            if (action == 5) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                            }
                            if (action == 6) {
                                AudioManager audioManager = (AudioManager) service.getSystemService("audio");
                                if (audioManager != null) {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                }
                            }
                            if (action == 7) {
                                AudioManager audioManager = (AudioManager) service.getSystemService("audio");
                                if (audioManager != null) {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                                }
                            }
                            if (action == 8) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                            }
                            if (action == 9) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                            }
                            if (action == 10) {
                                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                            }
                        }
                    }
                    // Disarms after any action, so a new gesture must move past the threshold
                    // again.
                    service.leftSwipeActive = false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float x = event.getX();
                    float y = event.getY();
                    service.leftSideIcon.setPivotX(0f);
                    float deltaX = x - service.touchOffset;
                    float deltaY = y - service.dragOffset;
                    // Uses the same distance and 0.7 cap as the right side, but the scale stays
                    // positive, so the icon grows rightwards from its left-side pivot.
                    float distance_per = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX) / 550;
                    if (distance_per > 0.7f) {
                        distance_per = 0.7f;
                    }
                    service.leftSideIcon.setScaleX(distance_per * 1f);
                    // Each move logs x, y and the icon's current y joined by colons under the tag
                    // xx.
                    StringBuilder logLine = new StringBuilder();
                    logLine.append(x);
                    logLine.append(":");
                    logLine.append(y);
                    logLine.append(":");
                    logLine.append(service.leftSideIcon.getY());
                    logLine.append(":");
                    Log.d("xx", logLine.toString());
                    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int) (service.screenWidth * 0.2), (int) (service.screenWidth * 0.6));
                    iconParams.gravity = Gravity.TOP | Gravity.LEFT;
                    // Same top-margin arithmetic as the right side, using the left card's height.
                    iconParams.topMargin = service.screenHeight - service.leftSideCard.getHeight() + (int) y - service.leftSideIcon.getHeight();
                    // Multiplying by 0 makes the left margin 0, so the icon starts at the left
                    // edge.
                    iconParams.leftMargin = -(int) (0.0f * (float) service.leftSideIcon.getWidth());
                    service.leftSideIcon.setLayoutParams(iconParams);
                    // Below 0.4 the back icon stays collapsed, and an earlier arm is kept.
                    if (distance_per < 0.4) {
                        service.leftBackIcon.setScaleX(0f);
                    } else {
                        int backSize = (int) (service.screenWidth * 0.06);
                        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(backSize, backSize);
                        backParams.gravity = Gravity.TOP | Gravity.LEFT;
                        backParams.topMargin = service.screenHeight - service.leftSideCard.getHeight() + (int) y - service.leftSideIcon.getHeight() / 2 - service.leftBackIcon.getHeight() / 2;
                        // A positive scale gives a positive left margin: width 216 at scale 0.5
                        // gives 32 px.
                        backParams.leftMargin = (int) (service.leftSideIcon.getWidth() * 0.3 * service.leftSideIcon.getScaleX());
                        service.leftBackIcon.setLayoutParams(backParams);
                        // Scale -1 mirrors the back icon, which the right side shows at 1.
                        service.leftBackIcon.setScaleX(-1f);
                        service.leftSwipeActive = true;
                    }
                }
                // Consumes every left-side event so the gesture's later events keep arriving.
                return true;
        }
    }
}
