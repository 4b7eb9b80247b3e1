// Working replacement for RxPermissions (RxJava 1): checks runtime permissions and asks for the missing ones.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.functions.Func0;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "com.tbruyelle.rxpermissions.RxPermissionsFragment";

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one value on subscription: true when every permission is granted, asking the user for
     * the missing ones first (only possible from a FragmentActivity).
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                boolean allGranted = true;
                for (String permission : permissions) {
                    allGranted &= isGranted(permission);
                }
                if (allGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || !(mContext instanceof FragmentActivity)) {
                    return Observable.just(allGranted);
                }
                return fragment((FragmentActivity) mContext).request(permissions);
            }
        });
    }

    private RxPermissionsFragment fragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                // Called while the manager runs other transactions: the fragment asks once added.
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }
}
