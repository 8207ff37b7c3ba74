// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A plain View holding the chart's data, description, legend and settings. */
public abstract class Chart<T extends ChartData<?>> extends View {

  private final Description description = new Description();
  private final Legend legend = new Legend();
  private T data;
  private boolean touchEnabled = true;
  private boolean highlightPerTapEnabled = true;
  private OnChartValueSelectedListener selectionListener;
  private Highlight[] highlighted;
  private final float[] extraOffsets = new float[4];

  public Chart(Context context) {
    super(context);
  }

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public T getData() {
    return data;
  }

  /** New data drops any selection made on the old one. */
  public void setData(T data) {
    this.data = data;
    highlighted = null;
    invalidate();
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public void setTouchEnabled(boolean enabled) {
    touchEnabled = enabled;
  }

  public boolean isTouchEnabled() {
    return touchEnabled;
  }

  public void setHighlightPerTapEnabled(boolean enabled) {
    highlightPerTapEnabled = enabled;
  }

  public boolean isHighlightPerTapEnabled() {
    return highlightPerTapEnabled;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    selectionListener = listener;
  }

  public OnChartValueSelectedListener getOnChartValueSelectedListener() {
    return selectionListener;
  }

  /** null (or an empty array) clears the selection. */
  public void highlightValues(Highlight[] highs) {
    highlighted = highs == null || highs.length == 0 ? null : highs;
    invalidate();
  }

  public Highlight[] getHighlighted() {
    return highlighted;
  }

  /**
   * MPAndroidChart converts these offsets from dp to pixels; this stub keeps the numbers as given.
   */
  public void setExtraOffsets(float left, float top, float right, float bottom) {
    extraOffsets[0] = left;
    extraOffsets[1] = top;
    extraOffsets[2] = right;
    extraOffsets[3] = bottom;
  }

  /** Animations only change how a chart is drawn; this one draws nothing, so they just redraw. */
  public void animateX(int durationMillis) {
    invalidate();
  }

  public void animateY(int durationMillis) {
    invalidate();
  }

  public void animateY(int durationMillis, Easing.EasingFunction easing) {
    invalidate();
  }
}
