/*
 * Binds NewPasswordFragment's StartingView from the inflated layout and throws if the id is
 * missing. unbind clears the field and throws if called twice, because the first call drops the
 * target.
 */
package com.talneto.whitecrow.appilication.ui.authorize.newpassword;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.view.StartingView;

public class NewPasswordFragment_ViewBinding implements Unbinder {
    private NewPasswordFragment target;

    public NewPasswordFragment_ViewBinding(NewPasswordFragment target, View view) {
        this.target = target;

        target.startingView = Utils.findRequiredViewAsType(view, R.id.starting_view, "field 'startingView'", StartingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startingView = null;
    }
}
