package com.torvaren.photosquare;

/**
 * The app's binding variable ids, as the data-binding compiler numbers them (name order); the same
 * ids as com.tech.libAds.BR and the app mapper's BrKeys.
 */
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
