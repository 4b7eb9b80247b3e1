// Working replacement for rx_activity_result's RxActivityResult: starts an intent for result through HolderActivity and emits the Result.
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import rx.Observable;
import rx.subjects.AsyncSubject;

public final class RxActivityResult {
    private static Application sApplication;
    private static int sNextRequestId = 1;
    private static final SparseArray<Request<?>> sRequests = new SparseArray<>();

    private RxActivityResult() {
    }

    public static void register(Application application) {
        sApplication = application;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity, activity);
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<>(fragment, fragment.getActivity());
    }

    public static final class Builder<T> {
        private final T targetUI;
        private final Activity host;

        Builder(T targetUI, Activity host) {
            this.targetUI = targetUI;
            this.host = host;
        }

        /**
         * Starts the intent at once (also when nobody subscribes) and emits one Result, then completes.
         * Late subscribers still get the result.
         */
        public Observable<Result<T>> startIntent(Intent intent) {
            // The result goes to an AsyncSubject, so a subscriber that arrives after the result
            // still gets it, unlike the library, which emits through a PublishSubject that gives
            // late subscribers nothing.
            AsyncSubject<Result<T>> subject = AsyncSubject.create();
            int requestId;
            synchronized (sRequests) {
                requestId = sNextRequestId++;
                sRequests.put(requestId, new Request<>(targetUI, intent, subject));
            }
            Context context = host != null ? host : sApplication;
            if (context == null) {
                take(requestId);
                subject.onError(new IllegalStateException("RxActivityResult.register(Application) was not called"));
                return subject;
            }
            Intent holder = new Intent(context, HolderActivity.class);
            holder.putExtra(HolderActivity.EXTRA_REQUEST_ID, requestId);
            if (!(context instanceof Activity)) {
                holder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(holder);
            } catch (RuntimeException e) {
                take(requestId);
                subject.onError(e);
            }
            return subject;
        }
    }

    static Request<?> peek(int requestId) {
        synchronized (sRequests) {
            return sRequests.get(requestId);
        }
    }

    static Request<?> take(int requestId) {
        synchronized (sRequests) {
            Request<?> request = sRequests.get(requestId);
            sRequests.remove(requestId);
            return request;
        }
    }

    static final class Request<T> {
        final T targetUI;
        final Intent intent;
        final AsyncSubject<Result<T>> subject;

        Request(T targetUI, Intent intent, AsyncSubject<Result<T>> subject) {
            this.targetUI = targetUI;
            this.intent = intent;
            this.subject = subject;
        }

        void deliver(int resultCode, Intent data) {
            subject.onNext(new Result<>(targetUI, resultCode, data));
            subject.onCompleted();
        }

        void fail(Throwable e) {
            subject.onError(e);
        }
    }
}
