// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/** Base of the charts with an x axis and a left and right y axis. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private boolean drawGridBackground;
  private boolean dragEnabled = true;
  private boolean scaleEnabled = true;
  private boolean pinchZoom;
  private final float[] viewPortOffsets = new float[4];

  public BarLineChartBase(Context context) {
    super(context);
  }

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public void setDrawGridBackground(boolean enabled) {
    drawGridBackground = enabled;
  }

  public void setDragEnabled(boolean enabled) {
    dragEnabled = enabled;
  }

  public boolean isDragEnabled() {
    return dragEnabled;
  }

  public void setScaleEnabled(boolean enabled) {
    scaleEnabled = enabled;
  }

  public void setPinchZoom(boolean enabled) {
    pinchZoom = enabled;
  }

  public boolean isPinchZoomEnabled() {
    return pinchZoom;
  }

  /**
   * MPAndroidChart fixes the chart's view port to these offsets and stops working them out itself;
   * this stub only records them.
   */
  public void setViewPortOffsets(float left, float top, float right, float bottom) {
    viewPortOffsets[0] = left;
    viewPortOffsets[1] = top;
    viewPortOffsets[2] = right;
    viewPortOffsets[3] = bottom;
  }
}
