// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

  public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

  private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;
  private float spaceTop = 10f;
  private float spaceBottom = 10f;

  public YAxisLabelPosition getLabelPosition() {
    return labelPosition;
  }

  public void setPosition(YAxisLabelPosition position) {
    labelPosition = position;
  }

  /** Space above the highest value, in percent of the whole axis range. */
  public float getSpaceTop() {
    return spaceTop;
  }

  public void setSpaceTop(float percent) {
    spaceTop = percent;
  }

  public float getSpaceBottom() {
    return spaceBottom;
  }

  public void setSpaceBottom(float percent) {
    spaceBottom = percent;
  }
}
