/*
 * Shows the registration form, with first name, last name and password inputs, and leaves for
 * HomeActivity. There are two exits: an editor action on the password input, and a click on
 * registerTextView that RegisterFragment_ViewBinding routes to onRegisterTextViewClicked. Both
 * start HomeActivity with a slide-in-right, slide-out-left transition.
 */
package com.talneto.whitecrow.appilication.ui.authorize.register;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.view.CustomizedEditText;

public class RegisterFragment extends Fragment {
    @BindView(R.id.register_title_text_view)
    protected TextView registerTitleTextView;
    @BindView(R.id.register_text_view)
    protected TextView registerTextView;
    @BindView(R.id.first_name_customized_edit_text)
    protected CustomizedEditText firstNameCustomizedEditText;
    @BindView(R.id.last_name_customized_edit_text)
    protected CustomizedEditText lastNameCustomizedEditText;
    @BindView(R.id.password_customized_edit_text)
    protected CustomizedEditText passwordCustomizedEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_register, null, false);
        ButterKnife.bind(this, rootView);


        // Must run after ButterKnife.bind, because applyTypeface dereferences the bound view
        // fields.
        applyTypeface();

        passwordCustomizedEditText.getInputCustomizedEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action on the password input opens HomeActivity, whatever its id.
                // Returning false leaves the action unconsumed.
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return false;
            }
        });
        return rootView;
    }

    private void applyTypeface() {
        // Loads the font from the app assets on every call. Typeface.createFromAsset throws at
        // runtime if that asset path is absent.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Vazir-Bold.ttf");
        registerTextView.setTypeface(font);
        registerTitleTextView.setTypeface(font);
        firstNameCustomizedEditText.getInputCustomizedEditText().setTypeface(font);
        lastNameCustomizedEditText.getInputCustomizedEditText().setTypeface(font);
        passwordCustomizedEditText.getInputCustomizedEditText().setTypeface(font);


    }


    /**
     * Reached through the debounced listener that RegisterFragment_ViewBinding attaches during
     * ButterKnife.bind.
     */
    @OnClick(R.id.register_text_view)
    protected void onRegisterTextViewClicked() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
