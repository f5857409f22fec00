/*
 * Shows a one-field StartingView screen and moves the authorization flow on to registration.
 * onCreate calls the application component's inject(this) before any view exists. A confirm click
 * or any editor action then calls navigateToRegister, which hides the keyboard and asks the
 * hosting PrimaryActivity to swap in the register and image fragments.
 */
package com.talneto.whitecrow.appilication.ui.authorize.password;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseApplication;
import com.talneto.whitecrow.appilication.StartingFragment;
import com.talneto.whitecrow.appilication.ui.authorize.PrimaryActivity;
import com.talneto.whitecrow.appilication.ui.authorize.register.RegisterFragment;
import com.talneto.whitecrow.appilication.ui.authorize.register.UserImageFragment;
import com.talneto.whitecrow.appilication.view.StartingView;
import com.talneto.whitecrow.util.ScreenUtils;

public class PasswordFragment extends StartingFragment {
    /**
     * Package-private so that PasswordFragmentAccessor can assign it. navigateToRegister hands it
     * to the host as the next starting fragment.
     */
    RegisterFragment registerFragment;
    UserImageFragment userImageFragment;
    @BindView(R.id.starting_view)
    protected StartingView startingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_password, null, false);
        ButterKnife.bind(this, rootView);

        applyTypefaces(startingView);
        startingView.getConfirmTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToRegister();
            }
        });


        startingView.getStartingInputEdiText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // Every editor action navigates, whatever its action id or key event. Returning
                // false leaves the action unconsumed, so the default IME handling still runs.
                navigateToRegister();
                return false;
            }
        });


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    /**
     * Both casts throw ClassCastException unless the host activity is a PrimaryActivity.
     */
    private void navigateToRegister() {
        ScreenUtils.hideKeyboard(getActivity());
        ((PrimaryActivity) getActivity()).replaceStartingFragment(registerFragment, true, "registerfragment");
        ((PrimaryActivity) getActivity()).replaceImageFragment(userImageFragment, false);
    }
}
