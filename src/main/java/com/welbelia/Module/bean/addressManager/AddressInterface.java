package com.welbelia.Module.bean.addressManager;

/**
 * An address picked from the user's address book.
 */
public interface AddressInterface {
}
