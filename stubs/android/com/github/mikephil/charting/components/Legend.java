// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

  public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

  public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

  public enum LegendOrientation { HORIZONTAL, VERTICAL }

  private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
  private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
  private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
  private boolean drawInside;
  private float xEntrySpace = 6f;
  private float yEntrySpace;

  public LegendVerticalAlignment getVerticalAlignment() {
    return verticalAlignment;
  }

  public void setVerticalAlignment(LegendVerticalAlignment value) {
    verticalAlignment = value;
  }

  public LegendHorizontalAlignment getHorizontalAlignment() {
    return horizontalAlignment;
  }

  public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    horizontalAlignment = value;
  }

  public LegendOrientation getOrientation() {
    return orientation;
  }

  public void setOrientation(LegendOrientation value) {
    orientation = value;
  }

  public boolean isDrawInsideEnabled() {
    return drawInside;
  }

  public void setDrawInside(boolean value) {
    drawInside = value;
  }

  public float getXEntrySpace() {
    return xEntrySpace;
  }

  /**
   * MPAndroidChart converts this space from dp to pixels; the stub keeps the number as given.
   */
  public void setXEntrySpace(float space) {
    xEntrySpace = space;
  }

  public float getYEntrySpace() {
    return yEntrySpace;
  }

  public void setYEntrySpace(float space) {
    yEntrySpace = space;
  }
}
