/*
 * Holds the app's custom permission name as a string constant, nested under a permission class.
 */
package com.solrovan.solrovan;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.solrovan.solrovan.permission.JPUSH_MESSAGE";
    }
}
