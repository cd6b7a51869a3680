package com.selrilio.shix;

public final class StyleableIds {
  /**
   * The app's own resource ids are saved as fixed integers; they stay valid only while its resource
   * table stays the same.
   */
  public static final int[] attrIds = { 2130903402, 2130903403, 2130903565 };
  public static final int[] styleIds = { android.R.attr.fadingEdgeLength, android.R.attr.divider, android.R.attr.requiresFadingEdge, 2130903292 };
}
