// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

  private float sliceSpace;
  private float selectionShift = 18f;

  public PieDataSet(List<PieEntry> entries, String label) {
    super(entries, label);
  }

  public float getSliceSpace() {
    return sliceSpace;
  }

  public void setSliceSpace(float space) {
    // Stored as given; the library keeps the space within 0..20 and converts it from dp, as it
    // also converts the selection shift.
    sliceSpace = space;
  }

  public float getSelectionShift() {
    return selectionShift;
  }

  public void setSelectionShift(float shift) {
    selectionShift = shift;
  }
}
