/*
 * Hosts the merchant toolbar and a fragment container, and picks the home screen each time it
 * comes to the front. onResume reads the logged-in user from AppConfiguration. It then opens the
 * clerk activity, a HomeFragment or a HomeFragmentServer, or the login screen when no user is
 * logged in. onBackPressed asks for a second press before leaving once the back stack is at its
 * root or the server home is showing. Back presses deeper in the stack go to the default handling.
 */
package com.welbelia.mainland.cic_merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.mainland.cic_merchant.function.office_clerk.MerchantOfficeClerkActivity;
import com.welbelia.utils.helper.MutiHitHelper;
import com.welbelia.utils.resource.Toast;

public class MainActivity extends AppBaseActivity {
    public static final String ANDROID_INTENT_ACTION_LOGIN_BROADCAST = "android.intent.action.LOGIN_BROADCAST";

    /**
     * Static, so it is shared by every MainActivity instance and outlives any single one.
     */
    private static int mFlag=0;
    /**
     * getCurrentLocationFragmentClass looks up the visible fragment in this container, so it must
     * match the container in activity_main.
     */
    public static int mContainerResID =R.id.container_flagment;

    /**
     * The back-stack depth at which onBackPressed treats the user as being on the root screen.
     */
    public static int BACKSTACKENTRYCOUNT=1;


    private MutiHitHelper mMutiHitHelper;


    public static void start(Context context,int flag) {
        context.startActivity(new Intent(context, MainActivity.class));
        // The flag is stored only after the start request is made, and into the shared static
        // field.
        mFlag=flag;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            // 如果在服务中启动Activity（服务中启动Activity不在当前存在任务栈中），要想activity能够在前台显示，就必须设置
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AfterViews();
    }

    Toolbar mToolbar;
    FrameLayout mFrameLayout;


    private Handler mHandler;
    void AfterViews() {
        findViews();
        initUi();
    }
    private void findViews() {
        mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        mFrameLayout = (FrameLayout) findViewById(R.id.container_flagment);
    }


    /********************************************************/ // View 定义
    private ToolBarManager mToolBarManager;

    public ToolBarManager getToolBarManager() {

        return mToolBarManager;
    }


    private void initUi() {
        // Runs again from onNewIntent, so each new intent creates a fresh ToolBarManager over the
        // same toolbar.
        mToolBarManager = new ToolBarManager(MainActivity.this, mToolbar);
        mToolBarManager.init();

        mToolbar.setNavigationIcon(null);


    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Runs on every resume, so the home fragment is built and displayed again each time
            // the activity returns to the front. A group class of 1 takes priority over the user
            // type check.
            if (AppConfiguration.getInstance().getUserLoginBean().getUserGroupClass() == 1) {
                MerchantOfficeClerkActivity.start(this);

                // Finishing keeps the clerk user from coming back to this activity with Back.
                finish();
            } else if(AppConfiguration.getInstance().getUserLoginBean().getUserType()==0){

                new HomeFragment.Builder(getContext(),AppConfiguration.getInstance().getUserLoginBean().getNickName()).display();
            }else{

                new HomeFragmentServer.Builder(getContext(), AppConfiguration.getInstance().getUserLoginBean().getNickName()).display();
            }

        } catch (UserNotLoginException ignored) {

            // Thrown when no user is logged in; the login screen is opened and this activity stays
            // in place beneath it.
            LoginActivity.start(this);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    public void onBackPressed() {

         Class <? extends Fragment> CurrentFragmentLocation=getCurrentLocationFragmentClass();
        // The single | evaluates both sides, and the branch is taken when either holds. An empty
        // container gives a null class, and equals(null) is false, so only the depth test counts
        // in that case.
        if ((getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) | (HomeFragmentServer.class.equals(CurrentFragmentLocation))) {//Fragment回退栈中没有导航时才配置表明最后一个退出


                // The helper is created on the first qualifying back press and then reused, so its
                // hit count carries over between presses.
                if (mMutiHitHelper == null) {
                    MutiHitHelper.OnMutiHitListener lMOnMutiHitListener;

                    lMOnMutiHitListener = new MutiHitHelper.OnMutiHitListener() {
                        @Override
                        public void onMaxHit() {
                            MainActivity.this.finish();
                        }

                        @Override
                        public void onHitDoing(int HeatRemains) {
                            Toast.Short(MainActivity.this, R.string.util_toast_TipsClickAgain);
                        }
                    };
                    mMutiHitHelper = new MutiHitHelper(lMOnMutiHitListener);
                    // With a maximum of 1 and 1000 ms per hit, an early press shows the "click
                    // again" toast through onHitDoing. Reaching the maximum calls onMaxHit, which
                    // finishes the activity.
                    mMutiHitHelper.setMax_hit(1);
                    mMutiHitHelper.setTimePerHit(1000L);
                }


                mMutiHitHelper.Hit();
        }  else {

            super.onBackPressed();
        }
    }


    public Class<? extends Fragment> getCurrentLocationFragmentClass() {

        final Fragment lFragmentById = getSupportFragmentManager().findFragmentById(mContainerResID);
        // Returns null when nothing is attached to the container yet.
        return lFragmentById == null ? null : lFragmentById.getClass();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initUi();
    }


}
