// Stand-in for Material's SwipeDismissBehavior (minified fields): alpha start g, alpha end h, swipe direction e, at the library defaults.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float g = 0.0f;
    public float h = 0.5f;
    public int e = 2;
}
