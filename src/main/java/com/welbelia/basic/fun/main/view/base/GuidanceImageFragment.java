/*
 * One page of the guidance pager. It inflates its layout and shows the drawable whose int resource
 * ID arrives in its arguments. On the last page only, it reveals a button: first-install users go
 * to login, everyone else goes to MainActivity. Either way, the button then turns off the guidance
 * setting and finishes the host activity. onViewCreated caches the root view, and
 * onActivityCreated reads that cache, so the two must run in this order.
 */
package com.welbelia.basic.fun.main.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.adapter.ImageViewPageGuidanceAdapter;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.view.AppBaseViewFragment;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.data.MerchantSharePreferences;
import com.welbelia.utils.resource.SysRes;

/**
 * 显示图片的Fragment
 */
public final class GuidanceImageFragment extends AppBaseViewFragment {

    /**
     * 当前Fragment的根布局
     */
    private View mView;

    /**
     * 每一个Fragment显示图片的资源ID
     */
    public static final String ARGS_IMAGE_RES_ID = "fragment.image_url";
    /**
     * 该Fragment的位置
     */
    public static final String ARGS_IMAGE_POSITION = "fragment.image_position";

    /**
     * 所有的图片的url
     */
    public static final String ARGS_ALL_IMAGE_URL = "fragment.image_urls";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_guidance_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cached here because onActivityCreated runs later and looks up both child views through
        // mView rather than through a parameter.
        mView = getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the image is not set and the button keeps whatever visibility the
        // layout gives it.
        if (bundle == null) {
            return;
        }

        // getInt yields 0 when a key is absent, so a missing position is treated as page 0.
        final int imageResId = bundle.getInt(GuidanceImageFragment.ARGS_IMAGE_RES_ID);
        final int position = bundle.getInt(GuidanceImageFragment.ARGS_IMAGE_POSITION);

        ((ImageView) mView.findViewById(R.id.iv_main_fragment_guidance_image)).setImageResource(imageResId);

        // 只在最后一页显示开始体验按钮
        final View nextImage = mView.findViewById(R.id.btn_main_fragment_guidance_image);
        // The last page is found from the adapter's static image array. For example, with 4 images
        // only position 3 shows the button; positions 0 to 2 hide it.
        SysRes.setVisibleOrGone(nextImage, position == ImageViewPageGuidanceAdapter.mImgResIds.length - 1);
        // The click listener is attached only on the page where the button is visible.
        if (position == ImageViewPageGuidanceAdapter.mImgResIds.length - 1) {
            nextImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 第一次安装APP
                    if(MerchantSharePreferences.isFirstInstall(getActivity())){
                        // 默认选择密码登陆
                        MerchantSharePreferences.savePassword(getActivity(), true);
                        // 保存第一次安装属性
                        MerchantSharePreferences.saveFirstInstall(getActivity());

                        // 直接进入到登陆页面
                        LoginActivity.start(getActivity());
                    }else{
                        // 0x2 is stored in MainActivity's static mFlag by this start overload.
                        MainActivity.start(getActivity(), 0x2);
                    }


                    // Runs after either branch, then the host activity finishes, so the guidance
                    // screen leaves the back stack.
                    AppConfiguration.getInstance().setShowGuidancePage(false).commitSave();
                    getActivity().finish();
                }
            });
        }
    }
}
