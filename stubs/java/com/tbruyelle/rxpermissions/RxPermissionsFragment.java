// Part of the RxPermissions replacement: a headless fragment that asks for permissions and receives the answer.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<AsyncSubject<Boolean>> mWaiting = new SparseArray<>();
    private final List<Object[]> mQueued = new ArrayList<>();
    private int mNextCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    Observable<Boolean> request(String[] permissions) {
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        if (isAdded()) {
            ask(permissions, subject);
        } else {
            mQueued.add(new Object[]{permissions, subject});
        }
        return subject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Object[] queued : mQueued) {
            @SuppressWarnings("unchecked")
            AsyncSubject<Boolean> subject = (AsyncSubject<Boolean>) queued[1];
            ask((String[]) queued[0], subject);
        }
        mQueued.clear();
    }

    private void ask(String[] permissions, AsyncSubject<Boolean> subject) {
        int code = mNextCode++ & 0xff;
        mWaiting.put(code, subject);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AsyncSubject<Boolean> subject = mWaiting.get(requestCode);
        if (subject == null) {
            return;
        }
        mWaiting.remove(requestCode);
        // An interrupted request comes back with no results and counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onCompleted();
    }
}
