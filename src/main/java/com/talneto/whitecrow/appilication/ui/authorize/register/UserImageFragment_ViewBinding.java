/*
 * Assigns UserImageFragment's userImageView and plusSignImageView from the layout ids
 * user_image_view and plus_sign, and nulls both on unbind.
 */
package com.talneto.whitecrow.appilication.ui.authorize.register;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class UserImageFragment_ViewBinding implements Unbinder {
    private UserImageFragment target;

    public UserImageFragment_ViewBinding(UserImageFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not an ImageView.
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image_view, "field 'userImageView'", ImageView.class);
        target.plusSignImageView = Utils.findRequiredViewAsType(source, R.id.plus_sign, "field 'plusSignImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserImageFragment target = this.target;
        // unbind may run only once, because a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userImageView = null;
        target.plusSignImageView = null;
    }
}
