package com.welbelia.mainland.publibs.personalcenter.listener;

/**
 * Receives the user's balance (no module in this app calls it back).
 */
public interface BalanceListener {
}
