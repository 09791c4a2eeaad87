/*
 * Exposes one permission name string as a nested constant.
 */
package com.branevia.commodities;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.branevia.commodities.permission.C2D_MESSAGE";
    }
}
