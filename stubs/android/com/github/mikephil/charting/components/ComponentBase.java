// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Settings every chart component has: enabled, text colour and size, vertical offset. */
public abstract class ComponentBase {

  private boolean enabled = true;
  private int textColor = Color.BLACK;
  private float textSize = 10f;
  private float yOffset = 5f;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int color) {
    textColor = color;
  }

  public float getTextSize() {
    return textSize;
  }

  /**
   * MPAndroidChart clamps the size to 6 to 24 and converts it from dp to pixels; the stub keeps it
   * as given.
   */
  public void setTextSize(float size) {
    textSize = size;
  }

  public float getYOffset() {
    return yOffset;
  }

  public void setYOffset(float offset) {
    yOffset = offset;
  }
}
