/*
 * Integer ids for bindable properties, with 0 reserved for _all; the mapper's property-name lookup
 * only knows id 0.
 */
package com.tech.libAds;

public class BR {
  public static final int _all = 0;

  public static final int onClick = 1;

  public static final int onClickEdit = 2;

  public static final int selected = 3;

  public static final int selectedArrow = 4;

  public static final int selectedLine = 5;

  public static final int src = 6;

  public static final int timeStep = 7;
}
