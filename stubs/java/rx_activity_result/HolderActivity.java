// Part of the rx_activity_result replacement: an invisible activity that starts the real intent for result and hands the result back.
package rx_activity_result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HolderActivity extends Activity {
    static final String EXTRA_REQUEST_ID = "rx_activity_result.REQUEST_ID";
    private static final int REQUEST_CODE = 0x5a;

    private int mRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestId = getIntent().getIntExtra(EXTRA_REQUEST_ID, 0);
        if (savedInstanceState != null) {
            // Recreated while waiting: the request is already on its way.
            return;
        }
        RxActivityResult.Request<?> request = RxActivityResult.peek(mRequestId);
        if (request == null) {
            finish();
            return;
        }
        try {
            startActivityForResult(request.intent, REQUEST_CODE);
        } catch (RuntimeException e) {
            RxActivityResult.take(mRequestId);
            request.fail(e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        RxActivityResult.Request<?> request = RxActivityResult.take(mRequestId);
        finish();
        if (request != null) {
            request.deliver(resultCode, data);
        }
    }
}
