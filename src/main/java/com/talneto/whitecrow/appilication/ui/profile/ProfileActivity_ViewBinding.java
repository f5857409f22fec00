/*
 * Connects ProfileActivity's fields and click handlers to views found under source. The
 * constructor looks up each required view by id and casts it to the field's type. user_image_view
 * is both stored in a field and given a click listener, while back_button_helper_layout only gets
 * a listener. Clicks go through DebouncingOnClickListener, whose doClick calls the activity's
 * handler. unbind nulls every field, removes both listeners and drops the target, so it can
 * succeed only once.
 */
package com.talneto.whitecrow.appilication.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.view.CustomizedEditText;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as a guard against running twice.
   */
  private ProfileActivity target;

  /**
   * Kept only so unbind can detach the listener; the back button has no field in the activity.
   */
  private View backButtonClickView;

  /**
   * Kept so unbind can detach the avatar's listener without reading it back from the activity.
   */
  private View userImageClickView;

  /**
   * target is final so the anonymous listeners can capture it. The string arguments name the field
   * or method for the error raised when a required view is missing or has the wrong type.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Reused for both click targets, the avatar first and then the back button.
    View view;
    target.userProfileTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_text_view, "field 'userProfileTextView'", TextView.class);
    target.downloadsTextView = Utils.findRequiredViewAsType(source, R.id.downloads_text_view, "field 'downloadsTextView'", TextView.class);
    target.aboutUsTextView = Utils.findRequiredViewAsType(source, R.id.about_us_text_view, "field 'aboutUsTextView'", TextView.class);
    target.contactUsTextView = Utils.findRequiredViewAsType(source, R.id.contact_us_text_view, "field 'contactUsTextView'", TextView.class);
    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.home_text_view, "field 'homeTextView'", TextView.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.user_profile_image_view, "field 'userProfileImageView'", ImageView.class);
    target.downloadsImageView = Utils.findRequiredViewAsType(source, R.id.downloads_image_view, "field 'downloadsImageView'", ImageView.class);
    target.aboutUsImageView = Utils.findRequiredViewAsType(source, R.id.about_us_image_view, "field 'aboutUsImageView'", ImageView.class);
    target.contactUsImageView = Utils.findRequiredViewAsType(source, R.id.contact_us_image_view, "field 'contactUsImageView'", ImageView.class);
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.home_image_view, "field 'homeImageView'", ImageView.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, R.id.confirm_text_view, "field 'confirmTextView'", TextView.class);
    target.mainTitleTextView = Utils.findRequiredViewAsType(source, R.id.main_title_text_view, "field 'mainTitleTextView'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view object also needs a
    // click listener.
    view = Utils.findRequiredView(source, R.id.user_image_view, "field 'userImageView' and method 'onUserImageViewClicked'");
    target.userImageView = Utils.castView(view, R.id.user_image_view, "field 'userImageView'", ImageView.class);
    userImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor argument; after unbind the listener is removed, so this is
        // no longer reached.
        target.onUserImageViewClicked();
      }
    });
    target.chooseGradeSpinnerView = Utils.findRequiredViewAsType(source, R.id.choose_grade_spinne_view, "field 'chooseGradeSpinnerView'", Spinner.class);
    target.phoneNumberCustomizedEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_customized_edit_text, "field 'phoneNumberCustomizedEditText'", CustomizedEditText.class);
    target.nameCustomizedEditText = Utils.findRequiredViewAsType(source, R.id.first_name_customized_edit_text, "field 'nameCustomizedEditText'", CustomizedEditText.class);
    // Only a listener is attached here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.back_button_helper_layout, "method 'onBackButtonHelperLayoutClicked'");
    backButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonHelperLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws IllegalStateException here, before anything is cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfileTextView = null;
    target.downloadsTextView = null;
    target.aboutUsTextView = null;
    target.contactUsTextView = null;
    target.homeTextView = null;
    target.userProfileImageView = null;
    target.downloadsImageView = null;
    target.aboutUsImageView = null;
    target.contactUsImageView = null;
    target.homeImageView = null;
    target.confirmTextView = null;
    target.mainTitleTextView = null;
    target.userImageView = null;
    target.chooseGradeSpinnerView = null;
    target.phoneNumberCustomizedEditText = null;
    target.nameCustomizedEditText = null;

    // Removing the listeners lets go of the anonymous objects that hold the activity.
    userImageClickView.setOnClickListener(null);
    userImageClickView = null;
    backButtonClickView.setOnClickListener(null);
    backButtonClickView = null;
  }
}
