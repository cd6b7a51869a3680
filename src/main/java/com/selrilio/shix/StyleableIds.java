package com.selrilio.shix;

public final class StyleableIds {
  /**
   * Resource ids saved as fixed integers; they stay valid only while the resource table stays the
   * same.
   */
  public static final int[] attrIds = { 2130903402, 2130903403, 2130903565 };
  public static final int[] styleIds = { 16842976, 16843049, 16843685, 2130903292 };
}
