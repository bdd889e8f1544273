package com.tellerel.core;

/**
 * Ids of the data-binding variables.
 */
public class BR {
    public static final int _all = 0;
}
