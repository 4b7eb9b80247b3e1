package com.welbelia.Module;

/**
 * Listener a module hands to its host when it shows itself inside a fragment container.
 */
public interface OnModuleFragmentListener {
}
