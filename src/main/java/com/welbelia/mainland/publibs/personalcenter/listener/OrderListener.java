package com.welbelia.mainland.publibs.personalcenter.listener;

/**
 * Receives the address chosen for an order (no module in this app calls it back).
 */
public interface OrderListener {
}
