/*
 * Runs a phone-number confirmation screen inside a StartingView whose input is disabled and holds
 * fixed text. It moves on to the injected NewPasswordFragment when the confirm text is tapped or
 * the input fires an editor action. onCreate runs injection through the BaseApplication component,
 * so nextFragment is set before any navigation. The host activity must be a PrimaryActivity for
 * navigateNext's cast.
 */
package com.talneto.whitecrow.appilication.ui.authorize.confirmforpass;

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
import com.talneto.whitecrow.appilication.ui.authorize.newpassword.NewPasswordFragment;
import com.talneto.whitecrow.appilication.view.StartingView;
import com.talneto.whitecrow.util.ScreenUtils;

public class ConfirmPhoneFragment extends StartingFragment {

    @BindView(R.id.starting_view)
    protected StartingView startingView;

    /**
     * Package-private so ConfirmPhoneNextInjector, in the same package, can assign it; it is null
     * until something does.
     */
    NewPasswordFragment nextFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_phone_number, null, false);
        ButterKnife.bind(this, view);

        startingView.getConfirmTextView().setOnClickListener(this::onConfirmClick);
        // Disabled so the user cannot edit the fixed number that the next line writes.
        startingView.getStartingInputEdiText().setEnabled(false);
        startingView.getStartingInputEdiText().setText("۰۹۱۲۰۰۰۰۰۰۰");

        applyTypefaces(startingView);

        startingView.getStartingInputEdiText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                navigateNext();
                // Returning false leaves the event unconsumed, so default editor handling
                // continues after navigating.
                return false;
            }
        });

        return view;
    }

    private void onConfirmClick(View view) {
        navigateNext();
    }

    /**
     * The value of getActivity() must be a PrimaryActivity, or the cast throws ClassCastException.
     */
    private void navigateNext() {
        ScreenUtils.hideKeyboard(getActivity());
        ((PrimaryActivity) getActivity()).replaceStartingFragment(nextFragment, true, "default");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection uses getActivity(), attached by now, and the application must be a
        // BaseApplication or the cast throws.
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplication()).getComponent().inject(this);
    }
}
