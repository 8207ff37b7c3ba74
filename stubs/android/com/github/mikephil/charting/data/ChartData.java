// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a chart; the value settings given here go to every set. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

  private final List<T> dataSets;

  @SafeVarargs
  public ChartData(T... dataSets) {
    this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
  }

  public List<T> getDataSets() {
    return dataSets;
  }

  public int getDataSetCount() {
    return dataSets.size();
  }

  public T getDataSetByIndex(int index) {
    return dataSets.get(index);
  }

  /**
   * Passes null on to every set, whereas MPAndroidChart ignores a null formatter here.
   */
  public void setValueFormatter(ValueFormatter formatter) {
    for (T set : dataSets) {
      set.setValueFormatter(formatter);
    }
  }

  public void setValueTextSize(float size) {
    for (T set : dataSets) {
      set.setValueTextSize(size);
    }
  }

  public void setValueTextColor(int color) {
    for (T set : dataSets) {
      set.setValueTextColor(color);
    }
  }

  public void setDrawValues(boolean enabled) {
    for (T set : dataSets) {
      set.setDrawValues(enabled);
    }
  }
}
