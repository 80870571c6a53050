/*
 * Each id here is also the position of its name in the mapper's InnerBrLookup.sKeys, so the two
 * must stay in the same order.
 */
package com.dev.dedete.babyskins;

/**
 * Ids of the bindable variables, as passed to setVariable and notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int handler = 2;
}
