// Stand-in for the material swipe-to-dismiss behaviour: start/end alpha distances (f, g) and swipe direction (d).
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float f, g;
    public int d;
}
