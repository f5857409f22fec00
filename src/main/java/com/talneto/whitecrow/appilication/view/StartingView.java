/*
 * Builds a start screen from starting_view_layout: a title, a description, two action texts, an
 * input field with an icon, and a resend text. Only the two-argument constructor, the one used
 * when a layout XML creates the view, inflates that layout, binds the fields through
 * StartingView_ViewBinding and copies in the StartingViewAttributes values. With the other
 * constructors nothing is inflated, so every bound field, and what its getter returns, stays null.
 * Callers then reach the child views through the getters.
 */
package com.talneto.whitecrow.appilication.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;

/**
 * Starting screen view with a title, description, input field and action texts,
 * configured from its XML attributes.
 */

public class StartingView extends LinearLayout {

    private Context context;

    @BindView(R.id.starting_title_text_view)
    protected TextView startingTitleTextView;

    @BindView(R.id.starting_description_text_view)
    protected TextView startingDescriptionTextView;

    @BindView(R.id.back_door_text_view)
    protected TextView backDoorTextView;

    @BindView(R.id.starting_confirm_text_view)
    protected TextView startingConfirmTextView;

    @BindView(R.id.starting_input_edit_text)
    protected EditText startingInputEditText;

    @BindView(R.id.customized_editText_icon)
    protected ImageView customizedEditTextIcon;

    @BindView(R.id.resend_sms_text_view)
    protected TextView resendSmsTextView;

    /**
     * Holds the attribute array only while applyAttributes runs; it is recycled at the end of that
     * method.
     */
    private static TypedArray attributes;

    public StartingView(Context context) {
        super(context);
        this.context = context;
    }

    public StartingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Of the three constructors, only this one inflates and binds, so only it gives the
        // getters non-null views.
        applyAttributes(attrs);
    }

    public StartingView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;
    }

    private void applyAttributes(AttributeSet attrs) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.starting_view_layout, this);

        // Has to come after inflate, since the ids are looked up among the children it just added.
        ButterKnife.bind(this);

        // No default style is passed, so an attribute not set on the element reads as null from
        // getString or as the given default.
        attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StartingViewAttributes, 0, 0);
        // An exception in any setter skips the setters after it; the trace is printed and the
        // array is still recycled in finally.
        try {

            setTitle(attributes.getString(R.styleable.StartingViewAttributes_svTitle));
            setDescription(attributes.getString(R.styleable.StartingViewAttributes_svDescription));
            setBackDoor(attributes.getString(R.styleable.StartingViewAttributes_svBackDoorText));
            setConfirm(attributes.getString(R.styleable.StartingViewAttributes_svConfirmText));
            setHint(attributes.getString(R.styleable.StartingViewAttributes_svHint));
            // -1 is what the icon setter receives when svEditTextIcon is not set.
            setEditTextIcon(attributes.getResourceId(R.styleable.StartingViewAttributes_svEditTextIcon, -1));

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            //Releasing resources
            attributes.recycle();
        }
    }

    private void setBackDoor(String text) {
        backDoorTextView.setText(text);
    }

    private void setDescription(String description) {
        startingDescriptionTextView.setText(description);
    }

    private void setEditTextIcon(int drawableIconId) {
        customizedEditTextIcon.setImageResource(drawableIconId);
    }

    private void setHint(String hint) {
        startingInputEditText.setHint(hint);
    }

    private void setTitle(String title) {
        startingTitleTextView.setText(title);
    }

    public TextView getBackDoorTextView() {
        return backDoorTextView;
    }

    public TextView getConfirmTextView() {
        return startingConfirmTextView;
    }

    public TextView getResendSmsTextView() {
        return resendSmsTextView;
    }

    public EditText getStartingInputEdiText() {
        return startingInputEditText;
    }

    public TextView getStartingTitleTextView() {
        return startingTitleTextView;
    }

    /**
     * Unlike the other setters this one is public, so callers can change the confirm text after
     * inflation.
     */
    public void setConfirm(String confirmText) {
        startingConfirmTextView.setText(confirmText);
    }
}
