/*
 * Shows a StartingView whose confirm button and keyboard action both lead to the confirmation
 * step. Both paths hide the keyboard and ask the hosting PrimaryActivity to swap in
 * confirmFragment. confirmFragment is supplied by the injection in onCreate, which runs before
 * either listener can fire.
 */
package com.talneto.whitecrow.appilication.ui.authorize.newpassword;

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
import com.talneto.whitecrow.appilication.ui.authorize.confirmnewuser.ConfirmNewUserFragment;
import com.talneto.whitecrow.appilication.view.StartingView;
import com.talneto.whitecrow.util.ScreenUtils;

public class NewPasswordFragment extends StartingFragment {

    /**
     * Package-private so that NewPasswordFragmentInjector, in the same package, can assign it.
     */
    ConfirmNewUserFragment confirmFragment;

    @BindView(R.id.starting_view)
    protected StartingView startingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs here, before onCreateView attaches the listeners, so confirmFragment is
        // in place before any tap.
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_new_password, null, false);
        ButterKnife.bind(this, view);
        startingView.getConfirmTextView().setOnClickListener(this::onConfirmClicked);
        startingView.getStartingInputEdiText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action triggers this, whatever its id; returning false lets the
                // default action handling run as well.
                showConfirmFragment();
                return false;
            }
        });
        applyTypefaces(startingView);
        return view;
    }

    private void onConfirmClicked(View view) {
        showConfirmFragment();
    }

    private void showConfirmFragment() {
        // The host must be a PrimaryActivity, or the cast on the next line throws.
        ScreenUtils.hideKeyboard(getActivity());
        ((PrimaryActivity) getActivity()).replaceStartingFragment(confirmFragment, true, "default");
    }
}
