/*
 * Holds one app-scoped permission name as a string constant.
 */
package com.prilato.wendaxiaomi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.prilato.wendaxiaomi.permission.JPUSH_MESSAGE";
    }
}
