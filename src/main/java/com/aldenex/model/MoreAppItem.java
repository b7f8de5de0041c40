package com.aldenex.model;

/**
 * A promoted app in the more-apps list: sort position, package, texts and icon URL.
 */
public class MoreAppItem {
    public int order;
    public String pkg;
    public String title;
    public String message;
    public String icon;
}
