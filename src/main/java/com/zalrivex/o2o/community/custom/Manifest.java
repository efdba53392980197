/*
 * Holds the app's custom permission name strings as compile-time constants.
 */
package com.zalrivex.o2o.community.custom;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zalrivex.o2o.community.custom.permission.JPUSH_MESSAGE";
		public static final String SENDMAIL="oem.permission.SENDMAIL";
    }
}
