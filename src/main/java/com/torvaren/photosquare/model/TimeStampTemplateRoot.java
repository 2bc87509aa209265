/*
 * Wraps one public list of ListTemplateTimeStamp entries, named list_template, null until
 * assigned.
 */
package com.torvaren.photosquare.model;

import java.util.ArrayList;

public class TimeStampTemplateRoot {
    public ArrayList<ListTemplateTimeStamp> list_template;
}
