/*
 * Shows short toasts. A changed text reuses one static Toast and updates its text, while a repeat
 * of the last text builds a fresh Toast.
 */
package com.welbelia.fun.videoservice.other.presenter;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    protected static Toast toast;
    private static String oldMsg;
    private static long oneTime ;
    private static long twoTime ;
    public static void showToast(Context context, String s){
        twoTime = System.currentTimeMillis();
        // A repeat is shown only if the clock has moved since the previous call. For example, two
        // calls in the same millisecond show the text once.
        if(s.equals(oldMsg)){
            if ((twoTime - oneTime) > 0){//两次点击时间大于最短间隔时间才执行
                toast = Toast.makeText(context,s, Toast.LENGTH_SHORT);
                toast.show();
            }
        }else{
            oldMsg = s;
            if (toast == null) {
                toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
            } else {
                toast.setText(s);
            }
            toast.show();
        }
        oneTime=twoTime;
    }
}
