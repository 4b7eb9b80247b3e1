package com.welbelia.Module.moduleImpl.view.inter;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;

import rx.Observable;

/**
 * A view that can react when the server refuses the user: kicked out, no permission, identity no
 * longer valid, no such user, or nobody logged in.
 */
public interface UserBadAuthorityView<U> {

    /**
     * The logged-in user; throws when nobody is logged in.
     */
    U getUser_2() throws UserNotLoginException;

    void showKickOutUiAction(String kickOutMessage);

    void showPermissionRejectUiAction(String permissionRejectMessage);

    void showIdentityInvalidationUiAction(String identityInvalidationMessage);

    /**
     * Emits the logged-in user, asking for a login first when nobody is logged in.
     */
    Observable<U> showUserLoginUiAction();

    void showUserNoExistUiAction();
}
