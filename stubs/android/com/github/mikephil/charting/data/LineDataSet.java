// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

  private boolean drawFilled;
  private Drawable fillDrawable;
  private float lineWidth = 2.5f;
  private float circleRadius = 8f;
  private float circleHoleRadius = 4f;
  private int circleColor = Color.rgb(140, 234, 255);
  private int highLightColor = Color.rgb(255, 187, 115);

  public LineDataSet(List<Entry> entries, String label) {
    super(entries, label);
  }

  public boolean isDrawFilledEnabled() {
    return drawFilled;
  }

  public void setDrawFilled(boolean filled) {
    drawFilled = filled;
  }

  public Drawable getFillDrawable() {
    return fillDrawable;
  }

  public void setFillDrawable(Drawable drawable) {
    fillDrawable = drawable;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(float width) {
    // Stored as given; the library clamps the width to 0..10 and converts it from dp to pixels.
    lineWidth = width;
  }

  public float getCircleRadius() {
    return circleRadius;
  }

  public void setCircleRadius(float radius) {
    // Stored as given; the library converts the radius from dp and ignores a radius under 1, as it
    // ignores a hole radius under 0.5.
    circleRadius = radius;
  }

  public float getCircleHoleRadius() {
    return circleHoleRadius;
  }

  public void setCircleHoleRadius(float radius) {
    circleHoleRadius = radius;
  }

  public int getCircleColor() {
    return circleColor;
  }

  public void setCircleColor(int color) {
    circleColor = color;
  }

  public int getHighLightColor() {
    return highLightColor;
  }

  public void setHighLightColor(int color) {
    highLightColor = color;
  }
}
