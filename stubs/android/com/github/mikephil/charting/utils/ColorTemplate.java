// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Colour palettes for data sets. */
public class ColorTemplate {

  /**
   * These palettes' colours are not the library's own, so a colour read back from a chart need not
   * match what the library would give.
   */
  public static final int[] LIBERTY_COLORS = {
    Color.rgb(205, 224, 217), Color.rgb(145, 190, 186), Color.rgb(101, 164, 160),
    Color.rgb(60, 121, 124), Color.rgb(41, 86, 97)
  };
  public static final int[] JOYFUL_COLORS = {
    Color.rgb(218, 64, 112), Color.rgb(252, 145, 73), Color.rgb(248, 214, 96),
    Color.rgb(110, 198, 118), Color.rgb(60, 158, 200)
  };
  public static final int[] PASTEL_COLORS = {
    Color.rgb(66, 105, 149), Color.rgb(160, 190, 232), Color.rgb(240, 185, 160),
    Color.rgb(190, 160, 210), Color.rgb(250, 215, 160)
  };
  public static final int[] COLORFUL_COLORS = {
    Color.rgb(190, 40, 70), Color.rgb(250, 100, 20), Color.rgb(250, 200, 20),
    Color.rgb(100, 160, 40), Color.rgb(40, 120, 200)
  };
  public static final int[] VORDIPLOM_COLORS = {
    Color.rgb(190, 250, 160), Color.rgb(250, 250, 150), Color.rgb(250, 210, 150),
    Color.rgb(150, 220, 250), Color.rgb(250, 150, 150)
  };

  /** Android's holo blue (#33B5E5). */
  public static int getHoloBlue() {
    return Color.rgb(51, 181, 229);
  }
}
