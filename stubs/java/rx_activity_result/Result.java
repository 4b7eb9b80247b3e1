// Working replacement for rx_activity_result's Result: what an activity started for result handed back.
package rx_activity_result;

import android.content.Intent;

public class Result<T> {
    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    public Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    /** The activity or fragment that asked for the result. */
    public T targetUI() {
        return targetUI;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
