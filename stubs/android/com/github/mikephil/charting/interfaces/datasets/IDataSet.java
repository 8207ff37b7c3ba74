// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

  String getLabel();

  int getEntryCount();

  T getEntryForIndex(int index);

  void setValueFormatter(ValueFormatter formatter);

  void setValueTextSize(float size);

  void setValueTextColor(int color);

  void setDrawValues(boolean enabled);
}
