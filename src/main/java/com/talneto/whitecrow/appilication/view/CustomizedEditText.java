/*
 * A compound view of an input field and an icon, built from an XML tag. The constructor inflates
 * the row, binds both views and then applies the tag's cetHint and cetIcon attributes. Callers
 * read the input through getInputCustomizedEditText and can change the hint or icon later with
 * setHint and setIcon.
 */
package com.talneto.whitecrow.appilication.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;

/**
 * View having an edittext and an icon
 */

public class CustomizedEditText extends LinearLayout {

  @BindView(R.id.input_customized_editText) EditText inputCustomizedEditText;
  @BindView(R.id.icon_customized_editText) ImageView iconCustomizedEditText;
  private Context context;

  public CustomizedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Stored before applyAttributes, which uses it for the inflater and the theme.
    this.context = context;
    applyAttributes(attrs);
  }

  /**
   * Read and apply custom attribute for CustomizedEditText class
   * 
   * @param attrs the attributes of the XML tag that is inflating view
   */
  private void applyAttributes(AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_customized_edit_text, this);
    ButterKnife.bind(this);
    // Reading through the theme also resolves theme attribute references in the tag.
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
        R.styleable.CustomizedEditTextAttributes, 0, 0);
    try {
      setHint(typedArray.getString(R.styleable.CustomizedEditTextAttributes_cetHint));
      // -1 is passed on when the tag has no cetIcon.
      setIcon(typedArray.getResourceId(R.styleable.CustomizedEditTextAttributes_cetIcon, -1));
    } catch (Exception e) {
      e.printStackTrace();
    }finally{
    // recycle hands the TypedArray back for reuse, and sits in finally so it runs even when
    // applying the attributes throws.
    typedArray.recycle();
  }
  }

  public EditText getInputCustomizedEditText() {
    return inputCustomizedEditText;
  }

  public void setHint(String hintText) {
    inputCustomizedEditText.setHint(hintText);
  }

  public void setIcon(int iconId) {
    iconCustomizedEditText.setImageResource(iconId);
  }
}
