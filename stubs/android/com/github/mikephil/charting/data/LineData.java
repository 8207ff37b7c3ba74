// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

  public LineData(LineDataSet... dataSets) {
    super(dataSets);
  }
}
