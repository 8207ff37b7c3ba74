// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

  public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

  private XAxisPosition position = XAxisPosition.TOP;
  private float labelRotationAngle;

  public XAxisPosition getPosition() {
    return position;
  }

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }

  public float getLabelRotationAngle() {
    return labelRotationAngle;
  }

  public void setLabelRotationAngle(float angle) {
    labelRotationAngle = angle;
  }
}
