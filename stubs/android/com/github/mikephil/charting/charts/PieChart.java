// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

  private boolean usePercentValues;
  private boolean drawEntryLabels = true;
  private int entryLabelColor = Color.WHITE;
  private float entryLabelTextSize = 13f;
  private CharSequence centerText = "";
  private boolean drawCenterText = true;
  private boolean drawHole = true;
  private int holeColor = Color.WHITE;
  private int transparentCircleColor = Color.WHITE;
  private int transparentCircleAlpha = 100;
  private float holeRadius = 50f;
  private float transparentCircleRadius = 55f;
  private float rotationAngle = 270f;
  private boolean rotationEnabled = true;
  private float dragDecelerationFrictionCoef = 0.9f;

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setUsePercentValues(boolean enabled) {
    usePercentValues = enabled;
  }

  public boolean isUsePercentValuesEnabled() {
    return usePercentValues;
  }

  public void setDrawEntryLabels(boolean enabled) {
    drawEntryLabels = enabled;
  }

  public boolean isDrawEntryLabelsEnabled() {
    return drawEntryLabels;
  }

  public void setEntryLabelColor(int color) {
    entryLabelColor = color;
  }

  /**
   * MPAndroidChart converts this size from dp to pixels; the stub keeps it as given.
   */
  public void setEntryLabelTextSize(float size) {
    entryLabelTextSize = size;
  }

  public void setCenterText(CharSequence text) {
    centerText = text == null ? "" : text;
  }

  public CharSequence getCenterText() {
    return centerText;
  }

  public void setDrawCenterText(boolean enabled) {
    drawCenterText = enabled;
  }

  public boolean isDrawCenterTextEnabled() {
    return drawCenterText;
  }

  public void setDrawHoleEnabled(boolean enabled) {
    drawHole = enabled;
  }

  public boolean isDrawHoleEnabled() {
    return drawHole;
  }

  public void setHoleColor(int color) {
    holeColor = color;
  }

  public void setTransparentCircleColor(int color) {
    transparentCircleColor = color;
  }

  public void setTransparentCircleAlpha(int alpha) {
    transparentCircleAlpha = alpha;
  }

  public void setHoleRadius(float percent) {
    holeRadius = percent;
  }

  public float getHoleRadius() {
    return holeRadius;
  }

  public void setTransparentCircleRadius(float percent) {
    transparentCircleRadius = percent;
  }

  public float getTransparentCircleRadius() {
    return transparentCircleRadius;
  }

  /**
   * MPAndroidChart normalises the angle into 0 to 360 before reading it back; the stub returns
   * exactly what was set.
   */
  public void setRotationAngle(float angle) {
    rotationAngle = angle;
  }

  public float getRotationAngle() {
    return rotationAngle;
  }

  public void setRotationEnabled(boolean enabled) {
    rotationEnabled = enabled;
  }

  public boolean isRotationEnabled() {
    return rotationEnabled;
  }

  /**
   * MPAndroidChart clamps the coefficient to the range 0 to 0.999; this stub stores any value
   * unchanged.
   */
  public void setDragDecelerationFrictionCoef(float coef) {
    dragDecelerationFrictionCoef = coef;
  }

  public float getDragDecelerationFrictionCoef() {
    return dragDecelerationFrictionCoef;
  }
}
