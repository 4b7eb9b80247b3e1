/*
 * Shows static version information in system settings: once views are bound it sets the toolbar
 * title and fills the text view from a string resource. The nested Builder creates the generated
 * fragment subclass and reports its page tag to the settings navigation.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.version;

import android.content.Context;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingBaseFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingFragmentBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.ss_fragment_version)
public class VersionFragment extends SystemSettingBaseFragment {
    public final static String PAGE_TAG = VersionFragment.class.getSimpleName();

    @ViewById
    TextView mTextView;

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.ss_version_info));
        // getText keeps any styling in the resource text, which getString would drop.
        mTextView.setText(mActivity.getText(R.string.version_text));
    }

    public static class Builder extends SystemSettingFragmentBuilder<VersionFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public VersionFragment create() {
            return VersionFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
