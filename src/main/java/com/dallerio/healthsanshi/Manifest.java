/*
 * Exposes the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.dallerio.healthsanshi;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dallerio.healthsanshi.permission.JPUSH_MESSAGE";
    }
}
