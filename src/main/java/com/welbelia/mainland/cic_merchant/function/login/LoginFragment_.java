/*
 * Subclass of LoginFragment that binds the login form's widgets once its view exists. onCreate
 * installs this instance's notifier so init_ can register the fragment, then restores the previous
 * one after the parent's onCreate. onCreateView uses the parent's view or inflates fragment_login,
 * and onViewCreated fires the notifier so onViewChanged can assign the button, text fields,
 * checkbox and layout before calling afterViews. Unlike the other fragments it reads no arguments
 * and binds no click listeners.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.welbelia.mainland.cic_merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment_
    extends LoginFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Owned notifier that is swapped in only for the span of onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier keeps later registrations from reaching this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView runs and again after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_login only when the parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops references to the destroyed widgets; onViewChanged sets them again for a new view.
        super.onDestroyView();
        contentView_ = null;
        mButton = null;
        mUserName = null;
        mPassword = null;
        mRememberPassword = null;
        mRelativeLayout = null;
    }

    /**
     * Only registers the listener; with no arguments to inject there is no afterInject step.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFragment_.FragmentBuilder_ builder() {
        return new LoginFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mButton = ((Button) hasViews.internalFindViewById(R.id.login));
        mUserName = ((EditText) hasViews.internalFindViewById(R.id.username));
        mPassword = ((EditText) hasViews.internalFindViewById(R.id.password));
        mRememberPassword = ((CheckBox) hasViews.internalFindViewById(R.id.remember_password));
        mRelativeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.loginFragment));
        // Runs after all five fields are assigned, or left null where an id is missing from the
        // layout.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LoginFragment_.FragmentBuilder_, LoginFragment>
    {


        @Override
        public LoginFragment build() {
            // Arguments are still attached even though this builder adds none of its own.
            LoginFragment_ fragment_ = new LoginFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
