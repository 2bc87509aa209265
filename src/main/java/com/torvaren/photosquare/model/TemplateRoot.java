/*
 * Pairs a public list of ListTemplate entries with one TemplateConfig; both start null.
 */
package com.torvaren.photosquare.model;

import java.util.ArrayList;

public class TemplateRoot {
    public ArrayList<ListTemplate> list_template;
    public TemplateConfig template_config;
}
