package com.tellerel.core;

/**
 * Ids of the data-binding variables.
 */
public class BR {
    public static final int _all = 0;
    public static final int config = 1;
    public static final int data = 2;
    public static final int gameIcon = 3;
    public static final int info = 4;
    public static final int showMore = 5;
    public static final int title = 6;
    public static final int user = 7;
}
