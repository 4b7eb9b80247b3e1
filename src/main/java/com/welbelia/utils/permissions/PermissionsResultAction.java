package com.welbelia.utils.permissions;

/**
 * Told the outcome of a permission request: all granted, or the first permission refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
