// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

  private boolean drawBarShadow;

  public BarChart(Context context) {
    super(context);
  }

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDrawBarShadow(boolean enabled) {
    drawBarShadow = enabled;
  }

  public boolean isDrawBarShadowEnabled() {
    return drawBarShadow;
  }
}
