/*
 * Shows a full-screen, transparent dialog displaying a phone number. Tapping the number places a
 * call and dismisses, while the backdrop view or cancel only dismiss. Calling goes through
 * callPhone, which first requests CALL_PHONE permission via RxPermissions and then either starts a
 * direct-call intent or shows a missing-permission dialog.
 */
package com.welbelia.fun.merchant.merchantsign.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welbelia.utils.helper.PermissionHelper;
import com.welbelia.utils.resource.SysRes;
import com.sicpay.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class PhoneDialog extends Dialog {

    private String phone;
    private Context context;

    public PhoneDialog(Context context,String phone) {
        super(context, R.style.Theme_AppCompat_DayNight_Dialog);
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException here.
        setOwnerActivity((Activity) context);
        this.phone=phone;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.welbelia.mainland.cic_merchant.R.layout.phone_dialog);
        // Touches outside the window do not cancel it, so closing goes through the click handlers
        // below or the back key.
        setCanceledOnTouchOutside(false);
        // A transparent background and full-screen size leave all visible drawing to the layout,
        // including the area around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView=(TextView) findViewById(com.welbelia.mainland.cic_merchant.R.id.tv_phone);
        textView.setText(phone);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(context,phone);
                // The dialog closes at once; the call itself starts later, when the permission
                // request emits its answer.
                dismiss();
            }
        });

        findViewById(com.welbelia.mainland.cic_merchant.R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        findViewById(com.welbelia.mainland.cic_merchant.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * 撥打電話，需先取得撥號權限
     *
     * @param telStr ：號码
     */
    public static void callPhone(final Context ctx, final String telStr) {
        SysRes.showMethodPathInLogCat("Path.callPhone", "\u64a5\u6253\u96fb\u8a71", "callPhone");
        //这个权限使用RXPermission进行啦封裝
        RxPermissions.getInstance(ctx)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            //若是拥有啦这个權限，则直接进行啦打電話
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telStr));
                            // ACTION_CALL places the call without a dialer confirmation step,
                            // which is why the CALL_PHONE grant is checked first.
                            ctx.startActivity(intent);
                        } else {
                            //授权失败后，提示缺少权限
                            PermissionHelper.showMissingPermissionDialog(ctx);
                        }
                    }
                });
    }
}
