/*
 * Integer ids by which data-binding layouts name their variables; _all, 0, stands for every
 * variable at once.
 */
package com.tellerel.core;

/**
 * Ids of the data-binding variables.
 */
public class BR {
    public static final int _all = 0;
    public static final int cacheSize = 1;
    public static final int config = 2;
    public static final int data = 3;
    public static final int desc = 4;
    public static final int gameIcon = 5;
    public static final int info = 6;
    public static final int showMore = 7;
    public static final int title = 8;
    public static final int user = 9;
}
