package com.velsania.mexicanbook2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Note the permission name uses the mexicanbook package, not this one.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.velsania.mexicanbook.permission.C2D_MESSAGE";
    }
}
