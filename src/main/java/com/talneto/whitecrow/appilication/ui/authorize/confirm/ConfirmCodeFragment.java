/*
 * Runs the code-confirmation screen of the authorize flow inside a StartingView and moves on to
 * the injected ConfirmPhoneFragment when the confirm text is tapped or the input fires any editor
 * action. Injection in onCreate fills nextFragment before the view is built, and navigation needs
 * the host activity to be a PrimaryActivity. A 20-second CountDownTimer rewrites the back-door
 * text every second with the remaining seconds, part of it in bold. When the timer finishes, the
 * back-door text hides and the resend text shows. Tapping resend reverses that and starts another
 * countdown.
 */
package com.talneto.whitecrow.appilication.ui.authorize.confirm;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.talneto.whitecrow.appilication.ui.authorize.confirmforpass.ConfirmPhoneFragment;
import com.talneto.whitecrow.appilication.view.StartingView;
import com.talneto.whitecrow.util.CustomTypefaceSpan;
import com.talneto.whitecrow.util.ScreenUtils;
import com.talneto.whitecrow.util.TextFormatter;

public class ConfirmCodeFragment extends StartingFragment {

    @BindView(R.id.starting_view)
    protected StartingView startingView;

    /**
     * Package-private so ConfirmCodeNextInjector, in the same package, can assign it; it is null
     * until something does.
     */
    ConfirmPhoneFragment nextFragment;

    /**
     * Holds the countdown most recently started; onDestroyView cancels it and onCreateView
     * replaces it.
     */
    private CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_confirm_code, null, false);
        ButterKnife.bind(this, view);

        startingView.getConfirmTextView().setOnClickListener(this::onConfirmClick);
        startingView.getResendSmsTextView().setOnClickListener(this::showBackDoor);

        startingView.getStartingInputEdiText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                navigateNext();
                // Returning false leaves the event unconsumed, so the editor's own handling still
                // runs after navigating; every action id leads here.
                return false;
            }
        });

        // Hides the resend text, shows the back-door text and already starts one countdown.
        showBackDoor(startingView);
        setupPersianDigitInput(startingView);

        // Cancels the countdown that showBackDoor has just started, so that after the next line
        // the field refers to the only timer this view started.
        if(timer != null) {
            timer.cancel();
        }

        startCountdown();

        return view;
    }

    /**
     * The value of getActivity() must be a PrimaryActivity, or the cast below throws ClassCastException.
     */
    private void navigateNext() {
        ScreenUtils.hideKeyboard(getActivity());
        ((PrimaryActivity) getActivity()).replaceStartingFragment(nextFragment, true, "default");
    }

    /**
     * Serves both as the resend click handler and as the first setup step; the View parameter only
     * matches OnClickListener and is ignored.
     */
    private void showBackDoor(View view) {
        startingView.getResendSmsTextView().setVisibility(View.INVISIBLE);
        startingView.getBackDoorTextView().setVisibility(View.VISIBLE);

        startCountdown();
    }

    private void onConfirmClick(View view) {
        navigateNext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection uses getActivity(), which is attached by the time onCreate runs, and the
        // application must be a BaseApplication or the cast throws.
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    /**
     * Stops the countdown with the view it writes to; onCreateView starts a new one.
     */
    @Override
    public void onDestroyView() {
        timer.cancel();
        super.onDestroyView();
    }

    private void startCountdown() {
        // Counts down 20 seconds in 1-second ticks; onTick and onFinish run on the thread that
        // created the timer, here the main thread.
        timer = new CountDownTimer(20_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips ticks once the fragment is detached, because getResources and getActivity
                // need an attached fragment.
                if (isAdded())
                {
                    // The String cast holds only while these resources are plain text, since
                    // getText returns a styled CharSequence for strings with markup.
                    String first = (String) getResources().getText(R.string.confirm_new_user_backdoor_first_text);
                    String third = (String) getResources().getText(R.string.confirm_new_user_backdoor_third_text);
                    String fourth = (String) getResources().getText(R.string.confirm_new_user_backdoor_fourth_text);
                    // Joins first, the seconds, third and fourth with single spaces; %02d pads the
                    // seconds, so 19999 ms left gives "19" and 5000 ms gives "05".
                    String backDoorText = first + " " + TextFormatter.localizeDigits(String.format("%02d", millisUntilFinished/1000)) + " " + third + " " + fourth;
                    int endOfFirstTypeface = first.length()+1;
                    // Start of fourth: first plus its space, then third, then 1 + 3 for the space
                    // after third and the two digits with their space. With first of 10 and third
                    // of 6 characters it is 21, the length of all text before fourth. It lines up
                    // only while localizeDigits returns two characters.
                    int startOfSecondTypeface = endOfFirstTypeface + third.length() + 1 + 3;
                    int textLength = backDoorText.length();

                    Typeface regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Vazir.ttf");
                    Typeface boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Vazir-Bold.ttf");

                    // Regular font, then seven bold characters, then regular font to the end
                    SpannableStringBuilder builder = new SpannableStringBuilder(backDoorText);
                    builder.setSpan(new CustomTypefaceSpan("",regularTypeface), 0, startOfSecondTypeface, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The bold span covers the first seven characters of fourth; setSpan throws if
                    // fourth is shorter than seven characters, since the span would end past the
                    // text.
                    builder.setSpan(new CustomTypefaceSpan("",boldTypeface), startOfSecondTypeface, startOfSecondTypeface + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new CustomTypefaceSpan("",regularTypeface), startOfSecondTypeface + 7, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    startingView.getBackDoorTextView().setText(builder);
                }
            }
            @Override
            public void onFinish() {
                // Swaps visibility back, so resend can be tapped again, which starts another
                // countdown through showBackDoor.
                startingView.getBackDoorTextView().setVisibility(View.INVISIBLE);
                startingView.getResendSmsTextView().setVisibility(View.VISIBLE);
            }
        }.start();
    }
}
