package com.tellerel.core;

/**
 * Ids of the data-binding variables.
 */
public class BR {
    public static final int _all = 0;
    public static final int cacheSize = 1;
    public static final int desc = 2;
    public static final int title = 3;
}
