// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Settings shared by the x and y axes: grid lines, labels, axis line, granularity, formatter. */
public abstract class AxisBase extends ComponentBase {

  private boolean drawGridLines = true;
  private boolean drawGridLinesBehindData = true;
  private boolean drawLabels = true;
  private boolean drawAxisLine = true;
  private float granularity = 1f;
  private boolean granularityEnabled;
  private ValueFormatter valueFormatter;

  public boolean isDrawGridLinesEnabled() {
    return drawGridLines;
  }

  public void setDrawGridLines(boolean enabled) {
    drawGridLines = enabled;
  }

  public boolean isDrawGridLinesBehindDataEnabled() {
    return drawGridLinesBehindData;
  }

  public void setDrawGridLinesBehindData(boolean enabled) {
    drawGridLinesBehindData = enabled;
  }

  public boolean isDrawLabelsEnabled() {
    return drawLabels;
  }

  public void setDrawLabels(boolean enabled) {
    drawLabels = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }

  public float getGranularity() {
    return granularity;
  }

  /**
   * In MPAndroidChart, setting a granularity also turns granularity on; this stub leaves that flag
   * as it was.
   */
  public void setGranularity(float granularity) {
    this.granularity = granularity;
  }

  public boolean isGranularityEnabled() {
    return granularityEnabled;
  }

  public void setGranularityEnabled(boolean enabled) {
    granularityEnabled = enabled;
  }

  /**
   * Returns null until a formatter is set, whereas MPAndroidChart always supplies a default axis
   * formatter.
   */
  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter formatter) {
    valueFormatter = formatter;
  }
}
