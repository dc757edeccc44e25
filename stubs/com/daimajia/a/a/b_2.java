package com.daimajia.a.a;

/** Stand-in: the app's name for the view-animations library's techniques (Techniques). */
public enum b_2 {
    DropOut
}
