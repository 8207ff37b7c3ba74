// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

  public PieData(PieDataSet dataSet) {
    super(dataSet);
  }

  /** The sum of the slices' values. */
  public float getYValueSum() {
    float sum = 0f;
    for (PieEntry e : getDataSetByIndex(0).getEntries()) {
      sum += e.getY();
    }
    return sum;
  }
}
