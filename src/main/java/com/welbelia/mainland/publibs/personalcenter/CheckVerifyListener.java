package com.welbelia.mainland.publibs.personalcenter;

/**
 * Told how a user verification ended (no module in this app calls it back).
 */
public interface CheckVerifyListener {
}
