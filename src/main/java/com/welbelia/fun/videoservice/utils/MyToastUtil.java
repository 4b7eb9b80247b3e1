/*
 * A lazily created singleton that shows a long, centred toast using a custom layout. setContext
 * must be called before showToast, because the stored context builds both the Toast and the
 * layout.
 */
package com.welbelia.fun.videoservice.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelia.fun.videoservice.R;

public class MyToastUtil {
    private static volatile MyToastUtil mToastUtil;
    private Context mContext;
    private View view = null; //用来接收视图层
    //禁止外部直接new对象实例
    private MyToastUtil(){

    }

    /**
     * Double-checked locking on a volatile field means at most one instance is built, and other
     * threads see it fully constructed.
     */
    public static MyToastUtil getInstance(){
        if (mToastUtil==null){
            synchronized (MyToastUtil.class){
                if (mToastUtil==null){
                    mToastUtil = new MyToastUtil();
                }
            }
        }
        return mToastUtil;

    }
    public void setContext(Context context){
        mContext=context;
    }

    public void showToast(String msg){
        // A new Toast is made on each call, but they all share the one inflated view.
        Toast toast = new Toast(mContext);
        if (view==null){
            // The layout is inflated once, with the context set at that time, and reused
            // afterwards. A later setContext does not re-inflate it.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_toast,null);
        }
        if (view!=null){
            TextView tv_error = (TextView) view.findViewById(R.id.tv_toast);
            tv_error.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);//设置显示时长
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setView(view);
            toast.show();
        }

    }
}
