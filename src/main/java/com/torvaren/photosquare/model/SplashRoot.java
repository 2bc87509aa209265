/*
 * Pairs a public list of ListSplash entries with one SplashConfig; both start null.
 */
package com.torvaren.photosquare.model;

import java.util.ArrayList;

public class SplashRoot {
    public ArrayList<ListSplash> list_splash;

    public SplashConfig splash_config;
}
