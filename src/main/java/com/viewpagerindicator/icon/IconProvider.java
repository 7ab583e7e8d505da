/*
 * Declares a single-method contract through which an object hands out a Drawable icon.
 */
package com.viewpagerindicator.icon;

import android.graphics.drawable.Drawable;

public interface IconProvider {
  Drawable getIcon();
}
