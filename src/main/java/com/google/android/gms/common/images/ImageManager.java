/*
 * Declares a final class that holds only fields: a static object and set shared by all instances,
 * plus an Android context, handler, executor and three maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.b.qc;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
  static final Object a = new Object();
  
  static HashSet b = new HashSet();

  Context c;

  Handler d;

  ExecutorService e;
  Map h;
  Map i;
  Map j;

  qc g;

  b_2 f;
}
