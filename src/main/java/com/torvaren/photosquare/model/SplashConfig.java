/*
 * Groups three public strings, frame, mask and thumb, with no behavior.
 */
package com.torvaren.photosquare.model;

public class SplashConfig {
    public String frame;
    public String mask;
    public String thumb;
}
