/*
 * Checks each requested permission against the page's activity and, when some are missing, adds a
 * headless RequestFragment under the page's child fragment manager to ask for just those. The
 * fragment holds the missing list and the action in plain fields and asks in onCreate. On the
 * answer it removes itself and calls onGranted, or onDenied with the first refused permission. A
 * new request first removes any earlier fragment under the same tag, so at most one waits per
 * page.
 */
package com.welbelia.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of a page and reports the outcome to an action. The
 * request goes through a small fragment added to the page, which receives the answer itself.
 */
public class PermissionsManager {

    private static final String REQUEST_FRAGMENT_TAG = "PermissionsManager.Request";

    /**
     * Request code passed to requestPermissions; the fragment ignores answers that carry any other
     * code.
     */
    private static final int REQUEST_CODE = 0x5301;

    private static final PermissionsManager sInstance = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return sInstance;
    }

    /**
     * Calls the action at once when every permission is already granted, otherwise after the user answers.
     */
    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions,
                                                        PermissionsResultAction action) {
        Context lContext = fragment.getActivity();
        // A fragment with no activity has no context to check against, so the action is never
        // called.
        if (lContext == null) {
            return;
        }
        List<String> lMissing = new ArrayList<String>();
        for (String lPermission : permissions) {
            if (ContextCompat.checkSelfPermission(lContext, lPermission) != PackageManager.PERMISSION_GRANTED) {
                lMissing.add(lPermission);
            }
        }
        if (lMissing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        FragmentManager lManager = fragment.getChildFragmentManager();
        Fragment lOld = lManager.findFragmentByTag(REQUEST_FRAGMENT_TAG);
        if (lOld != null) {
            // commitNow runs the removal at once, freeing the tag before the add; the state-loss
            // variant still commits after the page has saved its state.
            lManager.beginTransaction().remove(lOld).commitNowAllowingStateLoss();
        }
        RequestFragment lRequest = new RequestFragment();
        lRequest.mPermissions = lMissing.toArray(new String[lMissing.size()]);
        lRequest.mAction = action;
        lManager.beginTransaction().add(lRequest, REQUEST_FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /**
     * Headless fragment that asks once and hands the answer to the action.
     */
    public static class RequestFragment extends Fragment {

        String[] mPermissions;

        PermissionsResultAction mAction;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are set directly, not through arguments, so a fragment the system
            // re-creates has no permissions and removes itself without asking.
            if (mPermissions == null) {
                removeSelf();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            PermissionsResultAction lAction = mAction;
            // The action is cleared before anything is called, so it hears at most one outcome.
            mAction = null;
            removeSelf();
            if (lAction == null) {
                return;
            }
            if (grantResults.length == 0) {
                // An empty answer, for example from an interrupted prompt, counts as a denial of
                // the first permission asked.
                lAction.onDenied(mPermissions[0]);
                return;
            }
            // Stops at the first refusal: for [A, B] answered granted then denied, only
            // onDenied(B) is called.
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    lAction.onDenied(permissions[i]);
                    return;
                }
            }
            lAction.onGranted();
        }

        private void removeSelf() {
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
