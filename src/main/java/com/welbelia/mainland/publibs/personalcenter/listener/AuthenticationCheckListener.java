package com.welbelia.mainland.publibs.personalcenter.listener;

/**
 * Told whether the user passed the real-name check (no module in this app calls it back).
 */
public interface AuthenticationCheckListener {
}
