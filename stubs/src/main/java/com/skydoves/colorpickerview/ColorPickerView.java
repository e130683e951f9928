// Stand-in for the colour picker view: its state (preference name, colour, selected point, optional sliders) as plain fields.
package com.skydoves.colorpickerview;

import android.graphics.Point;

public class ColorPickerView {
    public String preferenceName;
    public int color;
    public Point selectedPoint = new Point();
    public Slider alphaSlideBar, brightnessSlider;

    public static class Slider {
        public int selectedX;

        public int getSelectedX() {
            return selectedX;
        }
    }

    public String getPreferenceName() {
        return preferenceName;
    }

    public int getColor() {
        return color;
    }

    public Point getSelectedPoint() {
        return selectedPoint;
    }

    public Slider getAlphaSlideBar() {
        return alphaSlideBar;
    }

    public Slider getBrightnessSlider() {
        return brightnessSlider;
    }
}
