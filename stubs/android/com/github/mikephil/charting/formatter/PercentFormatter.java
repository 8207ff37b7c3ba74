// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** A value with one decimal and a percent sign, e.g. 12.345 -> "12.3 %". */
public class PercentFormatter extends ValueFormatter {

  private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

  @Override
  public String getFormattedValue(float value) {
    return format.format(value) + " %";
  }
}
