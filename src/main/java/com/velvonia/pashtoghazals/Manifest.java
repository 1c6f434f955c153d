/*
 * Holds the app's C2D_MESSAGE permission name as a constant, nested under a permission class.
 */
package com.velvonia.pashtoghazals;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.velvonia.pashtoghazals.permission.C2D_MESSAGE";
    }

}
