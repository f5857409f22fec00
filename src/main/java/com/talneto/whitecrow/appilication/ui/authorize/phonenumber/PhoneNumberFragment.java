/*
 * Shows the phone number entry screen and moves the flow on to code confirmation. onCreate calls
 * the application component's inject(this) before the view is built. A click on the confirm text
 * and the IME Done action both end in navigateToConfirmCode, which hides the keyboard and has the
 * host PrimaryActivity show confirmCodeFragment. The inherited applyTypefaces and
 * setupPersianDigitInput run after the listeners are set.
 */
package com.talneto.whitecrow.appilication.ui.authorize.phonenumber;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseApplication;
import com.talneto.whitecrow.appilication.StartingFragment;
import com.talneto.whitecrow.appilication.ui.authorize.PrimaryActivity;
import com.talneto.whitecrow.appilication.ui.authorize.confirm.ConfirmCodeFragment;
import com.talneto.whitecrow.appilication.view.StartingView;
import com.talneto.whitecrow.util.ScreenUtils;

public class PhoneNumberFragment extends StartingFragment {
    /**
     * Package-private so that PhoneNumberFragmentAccessor can assign it.
     */
    ConfirmCodeFragment confirmCodeFragment;
    @BindView(R.id.starting_view)
    protected StartingView startingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_new_phone_number, null, false);
        ButterKnife.bind(this, rootView);


        startingView.getConfirmTextView().getText().toString();

        startingView.getConfirmTextView().setOnClickListener(this::onConfirmClicked);


        startingView.getStartingInputEdiText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE navigates. Every other action id falls through to return
                // false, and Done also returns false, so the default IME handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        navigateToConfirmCode();
                }
                return false;

            }
        });
        applyTypefaces(startingView);
        setupPersianDigitInput(startingView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    private void onConfirmClicked(View view) {
        navigateToConfirmCode();
    }


    /**
     * Throws ClassCastException if the host is not a PrimaryActivity. The fragment is passed with
     * the tag "default".
     */
    private void navigateToConfirmCode() {
        ScreenUtils.hideKeyboard(getActivity());
        ((PrimaryActivity) getActivity()).replaceStartingFragment(this.confirmCodeFragment, true, "default");
    }
}
