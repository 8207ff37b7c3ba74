// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served here): keeps what the app
// gives it so the charts' content can be read back; it draws nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its colours and value settings. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

  private final List<T> entries;
  private final String label;
  private List<Integer> colors = new ArrayList<>();
  private int valueTextColor = Color.BLACK;
  private float valueTextSize = 17f;
  private boolean drawValues = true;
  private ValueFormatter valueFormatter;
  private MPPointF iconsOffset = new MPPointF(0f, 0f);

  public DataSet(List<T> entries, String label) {
    this.entries = entries == null ? new ArrayList<>() : entries;
    this.label = label;
    colors.add(Color.rgb(140, 234, 255));
  }

  public List<T> getEntries() {
    return entries;
  }

  @Override
  public int getEntryCount() {
    return entries.size();
  }

  @Override
  public T getEntryForIndex(int index) {
    return entries.get(index);
  }

  @Override
  public String getLabel() {
    return label;
  }

  public List<Integer> getColors() {
    return colors;
  }

  public void setColors(List<Integer> colors) {
    this.colors = colors;
  }

  /** One colour for the whole set. */
  public void setColor(int color) {
    colors = new ArrayList<>();
    colors.add(color);
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  @Override
  public void setValueTextColor(int color) {
    valueTextColor = color;
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  @Override
  public void setValueTextSize(float size) {
    // MPAndroidChart converts this size from dp to pixels; the stub keeps it as given.
    valueTextSize = size;
  }

  public boolean isDrawValuesEnabled() {
    return drawValues;
  }

  @Override
  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }

  /**
   * Returns null until a formatter is set; MPAndroidChart returns its default value formatter when
   * none has been set.
   */
  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  @Override
  public void setValueFormatter(ValueFormatter formatter) {
    // Stores null as well, whereas MPAndroidChart ignores a null formatter and keeps the old one.
    valueFormatter = formatter;
  }

  public MPPointF getIconsOffset() {
    return iconsOffset;
  }

  public void setIconsOffset(MPPointF offset) {
    iconsOffset = offset;
  }
}
