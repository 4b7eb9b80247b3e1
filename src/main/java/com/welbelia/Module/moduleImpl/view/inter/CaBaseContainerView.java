package com.welbelia.Module.moduleImpl.view.inter;

/**
 * The activity that hosts a module's fragments.
 */
public interface CaBaseContainerView {
}
