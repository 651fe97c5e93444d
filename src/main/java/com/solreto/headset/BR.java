/*
 * Gives data-binding variable ids as int constants; binding code looks variables up by these
 * numbers.
 */
package com.solreto.headset;

/**
 * Binding resource ids, as the data-binding compiler would make them. The numbers match
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  /** The View.OnClickListener that the layouts hand to their clickable views. */
  public static final int clickListener = 1;
}
