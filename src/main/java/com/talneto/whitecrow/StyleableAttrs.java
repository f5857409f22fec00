package com.talneto.whitecrow;

/**
 * Styleable arrays of res/values/attrs.xml under the names the custom views use.
 */
public class StyleableAttrs {

    public static final class CustomViewStyleable {
        public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
        public static final int[] CustomizedEditTextAttributes = R.styleable.CustomizedEditTextAttributes;
        public static final int[] StartingViewAttributes = R.styleable.StartingViewAttributes;
    }
}
