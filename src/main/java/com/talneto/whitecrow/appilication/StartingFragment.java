/*
 * Helpers a fragment applies to a StartingView. They set a bold font on its views, build the
 * two-part back-door label with mixed fonts, and turn the input into a numeric field whose digits
 * are reformatted after each edit. Each method needs the fragment attached to an activity, because
 * it reads font assets through getActivity.
 */
package com.talneto.whitecrow.appilication;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.view.StartingView;
import com.talneto.whitecrow.util.CustomTypefaceSpan;
import com.talneto.whitecrow.util.TextFormatter;

public class StartingFragment extends Fragment {

    public void applyTypefaces(StartingView startingView) {
        // The typeface is created from the asset on every call; nothing is cached between calls.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Vazir-Bold.ttf");
        startingView.getConfirmTextView().setTypeface(typeface);
        startingView.getStartingTitleTextView().setTypeface(typeface);
        startingView.getStartingInputEdiText().setTypeface(typeface);
        startingView.getBackDoorTextView().setTypeface(typeface);
    }

    public void setBackDoorText(StartingView startingView) {
        // Both strings must be plain, unstyled resources. getText returns styled text as a
        // non-String CharSequence, and this cast would then throw ClassCastException.
        final String firstPart = (String) getResources().getText(R.string.confirm_new_user_backdoor_first);
        final String secondPart = (String) getResources().getText(R.string.confirm_new_user_backdoor_second);
        final String all = firstPart + " " + secondPart;
        final int firstLen = firstPart.length();
        // Example: a 10-char first part and a 12-char second part give 23 chars, bold over 10 to
        // 17 and regular over 17 to 23. secondPart needs at least 6 chars, or the bold span runs
        // past the end and setSpan throws.
        final int totalLength = all.length();

        final Typeface vazir = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Vazir.ttf");
        final Typeface vazirBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Vazir-Bold.ttf");

        // Regular first part, bold for the next seven characters, regular for the rest.
        final Spannable spannable = new SpannableStringBuilder(all);
        spannable.setSpan(new CustomTypefaceSpan("", vazir), 0, firstLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", vazirBold), firstLen, firstLen + 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", vazir), firstLen + 7, totalLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        startingView.getBackDoorTextView().setText(spannable);

        // The back-door view is left out here so that its per-span fonts stay in effect.
        startingView.getConfirmTextView().setTypeface(vazirBold);
        startingView.getStartingTitleTextView().setTypeface(vazirBold);
        startingView.getStartingInputEdiText().setTypeface(vazirBold);
    }

    public void setupPersianDigitInput(StartingView startingView) {
        startingView.getStartingInputEdiText().setInputType(InputType.TYPE_CLASS_NUMBER);
        startingView.getStartingInputEdiText().addTextChangedListener(new TextWatcher() {
            boolean isFormatting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moving the cursor to the end first means that, when setText below triggers this
                // method again, the second pass puts the cursor back at the end of the reformatted
                // text.
                startingView.getStartingInputEdiText().setSelection(startingView.getStartingInputEdiText().getText().length());
                String origPhoneText = s.toString();

                String newText = TextFormatter.formatDigits(s.toString());

                // The loop ends only because formatDigits returns its own output unchanged. The
                // nested call then sees equal strings and skips setText; otherwise each setText
                // would trigger another.
                if (!newText.equals(origPhoneText)) {
                    startingView.getStartingInputEdiText().setText(newText);
                }
            }
        });
    }
}
