/*
 * Connects PhoneNumberFragment's startingView field to the starting_view view of the inflated
 * layout, and nulls it on unbind.
 */
package com.talneto.whitecrow.appilication.ui.authorize.phonenumber;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.view.StartingView;

public class PhoneNumberFragment_ViewBinding implements Unbinder {
    private PhoneNumberFragment target;

    public PhoneNumberFragment_ViewBinding(PhoneNumberFragment target, View source) {
        this.target = target;

        // Throws if starting_view is absent or is not a StartingView.
        target.startingView = Utils.findRequiredViewAsType(source, R.id.starting_view, "field 'startingView'", StartingView.class);
    }

    @Override
    public void unbind() {
        PhoneNumberFragment target = this.target;
        // unbind may run only once, because target is null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startingView = null;
    }
}
