package com.drabenor.cactus.muzei;

import android.app.Activity;

/** The Muzei settings screen that the home screen's Muzei card opens; it has no settings yet. */
public final class MuzeiSettings extends Activity {
}
