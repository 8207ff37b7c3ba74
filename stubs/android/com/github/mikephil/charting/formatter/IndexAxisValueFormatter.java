// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Axis labels by index: value i (rounded) shows labels[i]; outside the labels it shows nothing. */
public class IndexAxisValueFormatter extends ValueFormatter {

  private final String[] values;

  public IndexAxisValueFormatter(Collection<String> values) {
    this.values = values.toArray(new String[0]);
  }

  public String[] getValues() {
    return values;
  }

  @Override
  public String getFormattedValue(float value) {
    // Here 1.6 rounds to 2 and shows labels[2]; the library also gives "" when Math.round(value)
    // differs from (int) value, so 1.6 shows nothing there.
    int index = Math.round(value);
    return index < 0 || index >= values.length ? "" : values[index];
  }
}
