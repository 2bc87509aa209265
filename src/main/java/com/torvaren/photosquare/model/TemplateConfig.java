/*
 * Groups three public strings, svg_path, frame and thumb, with no behavior.
 */
package com.torvaren.photosquare.model;

public class TemplateConfig {
    public String svg_path;
    public String frame;
    public String thumb;
}
