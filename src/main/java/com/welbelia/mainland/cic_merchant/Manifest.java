/*
 * Groups permission names as string constants under Manifest.permission, so code can refer to them
 * by field instead of by literal. Six of the seven carry this app's package prefix, the form used
 * for permissions an app defines itself, while HARDWARE_TEST is a platform name.
 */
package com.welbelia.mainland.cic_merchant;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.welbelia.mainland.cic_merchant.permission.C2D_MESSAGE";
        public static final String HARDWARE_TEST="android.permission.HARDWARE_TEST";
        public static final String JPUSH_MESSAGE="com.welbelia.mainland.cic_merchant.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.welbelia.mainland.cic_merchant.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG="com.welbelia.mainland.cic_merchant.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER="com.welbelia.mainland.cic_merchant.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER="com.welbelia.mainland.cic_merchant.permission.PUSH_WRITE_PROVIDER";
    }
}
