/*
 * Accessibility service that draws swipe overlays once the system connects it. onServiceConnected
 * adds five windows of type TYPE_ACCESSIBILITY_OVERLAY: an edge strip on each side holding an
 * invisible touch card, a full-screen layer per side that cannot be touched and holds the arrow
 * and back icons, and a full-screen first-run tutorial layer. Sizes come from the real screen size
 * and the stored width and height percentages. Each card's touches go to SwipeTouchListener with
 * index 0 for left and 1 for right. A PrefsChangeListener is registered on the shared preferences.
 * Setup ends by launching MainMenuActivity and storing first_install as true.
 */
package com.calrinia.swip_to_turn_on_off;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.ads.PrefsChangeListener;
import app.ads.SwipeTouchListener;

import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;

import base.ViewClickListener;

import prefs.AppPrefs;

public class ServiceTurnOnOff extends AccessibilityService  {

    public View leftView, pathLeftView, pathRightView, rightView, firstInstallView;
    public WindowManager.LayoutParams rightViewParams;
    public WindowManager.LayoutParams pathLeftParams;
    public WindowManager.LayoutParams rightPathParams;
    public WindowManager.LayoutParams leftParams;
    public WindowManager.LayoutParams firstInstallParams;
    public ImageView leftSideIcon, leftBackIcon, rightBackIcon;
    /**
     * Taken from getRealSize, so they include the system bar areas.
     */
    public int screenWidth, screenHeight;
    public WindowManager windowManager;
    public ImageView rightSideIcon;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the service.
     */
    public final Handler handler = new Handler();

    public CardView leftSideCard, rightSideCard;
    /**
     * Public like the other fields. This service instance is passed to SwipeTouchListener and
     * PrefsChangeListener.
     */
    public boolean rightSwipeActive = false, leftSwipeActive = false;
    public float dragOffset = 0;
    public float touchOffset;

    public PrefsChangeListener preferenceListener;

    @Override
    public final void onServiceConnected() {

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        {
        // Inflate the left side view

            leftView = LayoutInflater.from(this).inflate(R.layout.service_left_layout, null);
            pathLeftView = LayoutInflater.from(this).inflate(R.layout.service_path_layout, null);
            firstInstallView = LayoutInflater.from(this).inflate(R.layout.service_first_intall_layout, null);

            rightView = LayoutInflater.from(this).inflate(R.layout.service_right_layout, null);
            pathRightView = LayoutInflater.from(this).inflate(R.layout.service_path_layout, null);

            // An accessibility service can add windows of this type without a separate
            // draw-over-apps permission.
            int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            // Not focusable, so key input stays with the app underneath. No limits lets the window
            // sit partly off-screen.
            int LAYOUT_FLAG1 = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

            leftParams
                    = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    LAYOUT_FLAG1,
                    PixelFormat.TRANSLUCENT);

            leftParams.windowAnimations = 0;

            // FLAG_NOT_TOUCHABLE lets touches pass through this full-screen layer to the apps
            // below.
            pathLeftParams
                    = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    PixelFormat.TRANSLUCENT);

            pathLeftParams.windowAnimations = 0;

            // This layer lacks FLAG_NOT_TOUCHABLE, so while it is visible it takes touches across
            // the whole screen.
            firstInstallParams
                    = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    PixelFormat.TRANSLUCENT);

            firstInstallParams.windowAnimations = 0;


            rightViewParams
                    = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    LAYOUT_FLAG1,
                    PixelFormat.TRANSLUCENT);

            rightViewParams.windowAnimations = 0;

            rightPathParams
                    = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    PixelFormat.TRANSLUCENT);

            rightPathParams.windowAnimations = 0;

// Extracting the screen width and height from Android System
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        screenWidth = size.x;
        screenHeight = size.y;

        leftParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The x offset is measured from the horizontal center. For width 1080 the strip is 86, so
        // x is -540 + 43 = -497, which puts the strip flush with the left edge. For height 2340, y
        // is 234 above the bottom.
        leftParams.x = -screenWidth / 2 + (int) (screenWidth * 0.08) / 2;
        leftParams.y = (int) (screenHeight * 0.1 );

        pathLeftParams.gravity = Gravity.CENTER;
        pathLeftParams.x = 0;
        // Full real screen size, so the icons can be placed anywhere across the display.
        pathLeftParams.width = (int) (screenWidth);
        pathLeftParams.height = (int) (screenHeight);

        rightViewParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rightViewParams.x =  screenWidth / 2 - (int) (screenWidth * 0.08) / 2;
        rightViewParams.y =  (int) (screenHeight * 0.1);

        rightPathParams.gravity = Gravity.CENTER;
        rightPathParams.x = 0;
        rightPathParams.width = (int) (screenWidth);
        rightPathParams.height = (int) (screenHeight);

        firstInstallParams.gravity = Gravity.CENTER;
        firstInstallParams.width = (int) (screenWidth);
        firstInstallParams.height = (int) (screenHeight);

        rightSideCard = rightView.findViewById(R.id.cardview_right_side);
        rightSideIcon = pathRightView.findViewById(R.id.customView2);
        // Both side windows must be added before updateViewLayout is used on them below and in
        // setupRightSideViews, which throws for views that are not attached.
        windowManager.addView(rightView, rightViewParams);
        windowManager.addView(pathRightView, rightPathParams);
        windowManager.addView(leftView, leftParams);
        windowManager.addView(pathLeftView, pathLeftParams);
        windowManager.addView(firstInstallView, firstInstallParams);

        leftSideCard = leftView.findViewById(R.id.cardview_left_side);
        leftSideIcon = pathLeftView.findViewById(R.id.customView2);

        // Alpha 0 hides the card, but it still receives touch events.
        leftSideCard.setAlpha(0);
        // With the strip 10% above the bottom, a 100% height percent fills the remaining 90% up to
        // the top. For example, 2340 × 0.9 × 50 / 100 = 1053.
        int cardViewHeight = (int) (screenHeight * 0.9 * AppPrefs.getLeftHeightPercent(this) / 100);
        int cardViewWidth = (int) (screenWidth * 0.08 * AppPrefs.getLeftWidthPercent(this) / 100);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardViewWidth, cardViewHeight);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        leftSideCard.setAlpha(0);
        leftSideCard.setLayoutParams(layoutParams);

        leftParams.y = (int) (screenHeight * 0.1);
        // Recomputed with the actual card width so the strip stays flush left after resizing. The
        // window is WRAP_CONTENT, so it shrinks to the card.
        leftParams.x = -screenWidth / 2 + cardViewWidth / 2;
        windowManager.updateViewLayout(leftView, leftParams);

        FrameLayout.LayoutParams imageArrowLeftParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.2), (int) (screenWidth * 0.6));
        imageArrowLeftParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // 20% of the width wide and 60% tall. scaleX 0 keeps it collapsed until something scales
        // it up.
        leftSideIcon.setLayoutParams(imageArrowLeftParams);
        leftSideIcon.setScaleX(0f);
        leftBackIcon = pathLeftView.findViewById(R.id.icon_back);

        FrameLayout.LayoutParams imageLeftBackParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.07), (int) (screenWidth * 0.07));
        imageLeftBackParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        leftBackIcon.setLayoutParams(imageLeftBackParams);
        leftBackIcon.setScaleX(0f);

        {
            leftSideCard.setOnTouchListener(new SwipeTouchListener(this,0));
            // Mirrors the left setup for the right side and needs rightView already added.
            setupRightSideViews();

            // SharedPreferences keeps change listeners only by weak reference, so this field holds
            // the strong reference that keeps it registered.
            preferenceListener = new PrefsChangeListener(this);
            AppPrefs prefs = new AppPrefs(this);
            AppPrefs.prefs.registerOnSharedPreferenceChangeListener(preferenceListener);


            if (AppPrefs.prefs == null) {
                AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = AppPrefs.prefs.edit();
            // The flag is stored as true at the end of every connect, so the tutorial is built
            // only on the first one. Later connects hide the layer.
            if (!AppPrefs.prefs.getBoolean("first_install", false)) {
                FrameLayout appListFrameLayout = (FrameLayout) firstInstallView.findViewById(R.id.cardview_first_install);
                appListFrameLayout.setOnClickListener(new ViewClickListener(3, this));


                ImageView motionView1 = new ImageView(this);
                // For width 1080 each image is 162 square. This one is pushed 324 down from the
                // vertical center.
                FrameLayout.LayoutParams layoutParamsMotion1 = new FrameLayout.LayoutParams((int) (screenWidth * 0.15), (int) (screenWidth * 0.15));
                layoutParamsMotion1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParamsMotion1.topMargin = (int) (screenWidth * 0.3);
                motionView1.setLayoutParams(layoutParamsMotion1);
                appListFrameLayout.addView(motionView1);
                motionView1.setBackgroundResource(R.drawable.arrow_left);


                ImageView motionView2 = new ImageView(this);
                FrameLayout.LayoutParams layoutParamsMotion2 = new FrameLayout.LayoutParams((int) (screenWidth * 0.15), (int) (screenWidth * 0.15));
                layoutParamsMotion2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParamsMotion2.leftMargin = (int) (screenWidth * 0.17);
                // For width 1080, leftMargin is 183 and topMargin is 64 + 324 = 388, which places
                // the mirrored flick image beside and just below the arrow.
                layoutParamsMotion2.topMargin = (int) (screenWidth * 0.06) + (int) (screenWidth * 0.3);
                motionView2.setLayoutParams(layoutParamsMotion2);
                appListFrameLayout.addView(motionView2);
                motionView2.setBackgroundResource(R.drawable.flick_to_left);
                motionView2.setScaleX(-1f);


                ImageView motionView3 = new ImageView(this);
                FrameLayout.LayoutParams layoutParamsMotion3 = new FrameLayout.LayoutParams((int) (screenWidth * 0.15), (int) (screenWidth * 0.15));
                layoutParamsMotion3.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                // A negative margin moves the right-side arrow 324 up from center. scaleX -1
                // mirrors it to point the other way.
                layoutParamsMotion3.topMargin = -(int) (screenWidth * 0.3);
                motionView3.setLayoutParams(layoutParamsMotion3);
                appListFrameLayout.addView(motionView3);
                motionView3.setBackgroundResource(R.drawable.arrow_left);
                motionView3.setScaleX(-1f);


                ImageView motionView4 = new ImageView(this);
                FrameLayout.LayoutParams layoutParamsMotion4 = new FrameLayout.LayoutParams((int) (screenWidth * 0.15), (int) (screenWidth * 0.15));
                layoutParamsMotion4.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                layoutParamsMotion4.rightMargin = (int) (screenWidth * 0.17);
                // For width 1080 this is 64 - 324 = -260, the right-side pair of the left flick
                // image, without mirroring.
                layoutParamsMotion4.topMargin = (int) (screenWidth * 0.06) - (int) (screenWidth * 0.3);
                motionView4.setLayoutParams(layoutParamsMotion4);
                appListFrameLayout.addView(motionView4);
                motionView4.setBackgroundResource(R.drawable.flick_to_left);

            } else {
                firstInstallView.setVisibility(View.GONE);
            }
            Intent intent = new Intent(this, MainMenuActivity.class);
            // NEW_TASK is required to start an activity from a service context. CLEAR_TOP removes
            // activities above an existing MainMenuActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (AppPrefs.prefs == null) {
                AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
            }
            SharedPreferences.Editor editor1 = AppPrefs.prefs.edit();
            editor1.putBoolean("first_install", true);
            editor1.apply();
        }

    }

    /**
     * Needs windowManager, the screen size, rightSideCard, rightSideIcon and pathRightView set,
     * and rightView already added. It builds new layout params on each call and attaches a new
     * SwipeTouchListener(this, 1).
     */
    public final void setupRightSideViews() {
        {
            // Same formula as the left side, using the right-side percentages.
            int cardViewHeight = (int) (screenHeight * 0.9 * AppPrefs.getRightHeightPercent(this) / 100);
            int cardViewWidth = (int) (screenWidth * 0.08 * AppPrefs.getRightWidthPercent(this) / 100);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardViewWidth, cardViewHeight);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            rightSideCard.setAlpha(0);
            rightSideCard.setLayoutParams(layoutParams);

            rightViewParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Mirror of the left formula. For width 1080 and strip 86, x is 540 - 43 = 497, flush
            // with the right edge.
            rightViewParams.x = screenWidth / 2 - cardViewWidth / 2;
            rightViewParams.y = (int) (screenHeight * 0.1);
            windowManager.updateViewLayout(rightView, rightViewParams);


            FrameLayout.LayoutParams imageArrowLeftParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.2), (int) (screenWidth * 0.6));
            imageArrowLeftParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            rightSideIcon.setLayoutParams(imageArrowLeftParams);
            rightSideIcon.setScaleX(0f);

            rightSideCard.setOnTouchListener(new SwipeTouchListener(this,1));

            rightBackIcon = pathRightView.findViewById(R.id.icon_back);

            FrameLayout.LayoutParams imageRightBackParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.07), (int) (screenWidth * 0.07));
            imageRightBackParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            rightBackIcon.setLayoutParams(imageRightBackParams);
            rightBackIcon.setScaleX(0f);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

    }

    @Override
    public final void onInterrupt() {

    }
}
