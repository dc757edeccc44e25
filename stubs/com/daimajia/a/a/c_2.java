package com.daimajia.a.a;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/** Stand-in: the app's name for the view-animations library's YoYo, to which each animation is handed. */
public final class c_2 {
    public static a_2 a(b_2 technique) {
        return new a_2(technique);
    }

    public static final class a_2 {
        final b_2 technique;
        /** The duration in ms. */
        public long c;

        a_2(b_2 technique) {
            this.technique = technique;
        }

        /** Plays the animation on the view. */
        public final void a(View target) {
            YoYo.with(Techniques.valueOf(this.technique.name())).duration(this.c).playOn(target);
        }
    }
}
