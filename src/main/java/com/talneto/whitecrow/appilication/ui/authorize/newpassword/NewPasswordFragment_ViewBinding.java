package com.talneto.whitecrow.appilication.ui.authorize.newpassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.view.StartingView;

public class NewPasswordFragment_ViewBinding implements Unbinder {
    private NewPasswordFragment target;

    public NewPasswordFragment_ViewBinding(NewPasswordFragment target, View view) {
        this.target = target;

        target.startingView = b_2.a(view, R.id.starting_view, "field 'startingView'", StartingView.class);
    }
}
