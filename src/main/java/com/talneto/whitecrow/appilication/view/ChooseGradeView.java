/*
 * Shows a spinner of the study field names from the AllStudyFields it is given. A changed choice
 * is saved in TokenPreferences under USER_LEVEL_INDEX and reported to the host through updateList,
 * with position 0 sent as id -1. On first display, judged by a stored flag, a hint text appears
 * that opens the spinner when tapped. The context must be a HomeActivity, because the listener
 * casts it to one.
 */
package com.talneto.whitecrow.appilication.view;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.business.model.AllStudyFields;
import com.talneto.whitecrow.util.TokenPreferences;

import java.util.ArrayList;
import java.util.List;

public class ChooseGradeView extends LinearLayout {

  @BindView(R.id.choose_grade_spinne_view) protected Spinner chooseGradeSpinnerView;
  @BindView(R.id.first_time_text_view) protected TextView firstTimeTextView;

  private TokenPreferences preferences;
  private ArrayAdapter<String> gradeAdapter;
  private AllStudyFields studyFields;

  /**
   * The last index passed to setStudentStudyFieldIndex; null means no preset selection.
   */
  private Integer studentStudyFieldIndex;

  /**
   * The position the listener saw last; starting at 0 makes the spinner's first callback for
   * position 0 do nothing, so creation writes no preference and sends no list update.
   */
  int selectedGradeIndex = 0;

  public ChooseGradeView(Context context, AllStudyFields fields) {
    super(context);
    this.studyFields = fields;
    // A row is as wide as its list, whose layout manager would otherwise wrap it.
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setUp(context);
  }

  private void setUp(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with this as root adds the layout's children to this LinearLayout;
    // ButterKnife.bind must come after it, because it looks the views up among those children.
    inflater.inflate(R.layout.view_choose_grade, this);
    ButterKnife.bind(this);
    List<String> studyFieldNames = new ArrayList<>();
    studyFieldNames.add("مقطع خود را مشخص کنید");
    studyFieldNames.add("اول");
    studyFieldNames.add("دوم");
    studyFieldNames.add("سوم");
    studyFieldNames.add("چهارم");
    studyFieldNames.add("چهارم");
    studyFieldNames.add("چهارم");
    studyFieldNames.add("چهارم");

    studyFieldNames = new ArrayList<>();

    // Spinner position i shows getStudyFields().get(i), so spinner positions and list indices
    // match.
    for (int i = 0; i < studyFields.getStudyFields().size(); i++) {
      studyFieldNames.add(studyFields.getStudyFields().get(i).getName());
    }

    preferences = new TokenPreferences(context);
    gradeAdapter = new ArrayAdapter<>(context,R.layout.view_drop_down_item,
        R.id.text1,studyFieldNames);
    gradeAdapter.setDropDownViewResource(R.layout.view_drop_down_item);
    chooseGradeSpinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != selectedGradeIndex) {
          preferences.putInt("USER_LEVEL_INDEX", position);
          // Position 0 sends -1 as the id; choosing position 2, for example, sends the id of the
          // list's third study field together with position 2.
          if (position != 0) {
            Log.i("SELETED", "onItemSelected: ");
            int studyFieldId = studyFields.getStudyFields().get(position).getId();
            ((HomeActivity) context).updateList(studyFieldId, position);
          } else {
            ((HomeActivity) context).updateList(-1, position);
          }
        }
        selectedGradeIndex = position;
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // The hint shows only while the stored flag equals -10; writing 1 straight away keeps it from
    // showing on the next creation.
    if (preferences.getInt("USER_FIRST_TIME_SELECT_LEVEL") == -10) {
      firstTimeTextView.setVisibility(View.VISIBLE);

      preferences.putInt("USER_FIRST_TIME_SELECT_LEVEL", 1);
      firstTimeTextView.setOnClickListener(this::onFirstTimeTextViewClicked);
    }

    chooseGradeSpinnerView.setAdapter(gradeAdapter);
  }

  private void onFirstTimeTextViewClicked(View view) {
    firstTimeTextView.setVisibility(GONE);
    // performClick opens the spinner's drop-down as if the user had tapped it.
    chooseGradeSpinnerView.performClick();
  }

  private OnTouchListener touchListener = new OnTouchListener() {
    @Override public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          break;
      }
      return false;
    }
  };

   private static View.OnKeyListener centerKeyListener = new View.OnKeyListener() {
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
          Log.i("TAG", "onKey: ");
           return true;
       }
      return false;
     }
  };


  /**
   * Passing null keeps the current selection; a non-null index moves the spinner, whose listener
   * may then save the index and call updateList.
   */
  public void setStudentStudyFieldIndex(Integer studentStudyFieldIndex) {
    this.studentStudyFieldIndex = studentStudyFieldIndex;
    if (this.studentStudyFieldIndex != null)
      chooseGradeSpinnerView.setSelection(this.studentStudyFieldIndex);
  }
}
