// Stand-in for the material swipe-to-dismiss behaviour: start/end alpha distances and swipe direction.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float alphaStartSwipeDistance, alphaEndSwipeDistance;
    public int swipeDirection;
}
