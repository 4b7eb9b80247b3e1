package com.welbelia.mainland.cic_merchant;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welbelia.basic.AppApplication;
import com.welbelia.basic.pub.model.AppConfiguration;

/**
 * Base of the app's own activities: shown in the language the user chose, and kept in the app's
 * activity list (so back2MainActivity can close it) from creation to destruction.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(AppConfiguration.updateResources(newBase,
                    AppConfiguration.getInstance().getLanguageMode()));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppApplication.addActivity2List(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppApplication.removeActivity4List(this);
    }
}
