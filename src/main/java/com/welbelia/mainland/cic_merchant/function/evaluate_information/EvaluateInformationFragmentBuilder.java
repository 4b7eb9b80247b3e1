/*
 * Base builder for fragments of the evaluation screen. It fixes the container to
 * EvaluateInformationActivity.mContainerResID, while subclasses such as
 * EvaluateInformationFragment.Builder supply create and getPageTag.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class EvaluateInformationFragmentBuilder<T extends Fragment>
        extends FragmentBuilder<T> {

    public EvaluateInformationFragmentBuilder(Context context) {
        super(context);
    }


    @Override
    protected int getContainerResID() {
        return EvaluateInformationActivity.mContainerResID;
    }
}
