package com.talneto.whitecrow.appilication.ui.Home;

import android.app.Fragment;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.business.model.AllStudyFields;
import com.talneto.whitecrow.business.model.BookSeriesModel;
import com.talneto.whitecrow.util.TokenPreferences;

import java.util.List;

/**
 * Shows the book series list. The fragment shares the activity-scoped HomeViewModel with
 * HomeActivity.
 */
public class HomeFragment extends Fragment{

    //region view components
    @BindView(R.id.main_recycler_view)
    protected RecyclerView mainRecyclerView;
    //endregion

    //region local values
    private HomeViewModel viewModel;
    private Integer selectedIndex = 0;
    private HomeSeriesAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    private AllStudyFields studyFields;

    private TokenPreferences prefs;
    private String authHeader;
    private Observer<List<BookSeriesModel>> bookSeriesObserver;
    private Observer<AllStudyFields> studyFieldsObserver;
    //endregion

    //region view model
    private void observeData() {
        // Uses the activity as both ViewModel scope and lifecycle owner, so these observers follow
        // the activity's lifecycle; they are registered in onCreateView, once mainRecyclerView is
        // bound, and removed in onDestroyView.
        viewModel = ViewModelProviders.of((HomeActivity) getActivity()).get(HomeViewModel.class);
        viewModel.bookSeries.observe((HomeActivity) getActivity(), bookSeriesObserver = new Observer<List<BookSeriesModel>>() {
            @Override
            public void onChanged(List<BookSeriesModel> bookSeriesModels) {
                // A value held from before this fragment's adapter exists is skipped; the
                // study-fields callback below loads the series again.
                if (adapter == null) {
                    return;
                }
                ((HomeActivity) getActivity()).getProgressBar().setVisibility(View.INVISIBLE);
                // A null or empty result shows the no-content dialog and resets the adapter to the
                // last selected index.
                if (bookSeriesModels != null && !(bookSeriesModels.size() == 0)) {
                    bindBookSeries(bookSeriesModels);
                    selectedIndex = ((HomeActivity) getActivity()).getSelectedIndex();
                } else {
                    showNoContentDialog();
                    adapter.setStudentStudyFieldIndex(selectedIndex);
                    adapter.refresh();
                }

            }
        });

        prefs = new TokenPreferences(getActivity());

        viewModel.studyFields.observe((HomeActivity) getActivity(), studyFieldsObserver = new Observer<AllStudyFields>() {
            @Override
            public void onChanged(AllStudyFields allStudyFields) {

                // Built on each update, so a token refreshed since the fragment started is used.
                authHeader = "bearer " + prefs.getString("TOKEN");

                //set user level and content if user level is discovered
                int userLevelIndex = prefs.getInt("USER_LEVEL_INDEX");

                // -10 means no user level is stored. Otherwise the series load uses the level
                // minus one; a stored 3 loads list 2.
                if (userLevelIndex != -10) {
                    viewModel.loadBookSeries(authHeader, userLevelIndex - 1);
                } else {
                    viewModel.loadBookSeries(authHeader, null);
                }

                studyFields = allStudyFields;
                // Each study-fields update replaces the adapter with one that has no series yet;
                // bindBookSeries fills it when the series arrive.
                setupRecyclerView(null);
            }
        });

    }
    //endregion

    //region recycler view and adapter
    private void setupRecyclerView(List<BookSeriesModel> bookSeriesModels) {
        layoutManager = new LinearLayoutManager(getActivity());
        mainRecyclerView.setLayoutManager(layoutManager);
        adapter = new HomeSeriesAdapter(
                bookSeriesModels,
                getActivity(),
                studyFields);
        mainRecyclerView.setAdapter(adapter);
    }
    //endregion

    //region dialogs
    private void showNoContentDialog() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.no_content_title))
                .setContentText(getString(R.string.no_content_description))
                .setCancelText(getString(R.string.cancel_button))
                .setConfirmText(getString(R.string.show_all_books))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        ((HomeActivity) getActivity()).updateList(-1, 0);
                        adapter.setStudentStudyFieldIndex(0);
                        adapter.refresh();
                    }
                })
                .showCancelButton(false)
                .show();
    }
    //endregion

    private void bindBookSeries(List<BookSeriesModel> bookSeriesModels) {
        adapter.setSeriesList(bookSeriesModels);

        int userLevelIndex = prefs.getInt("USER_LEVEL_INDEX");

        // With a stored level, the field index is the level and the id is one less. A level of 3
        // gives index 3 and id 2, matching the list loaded in observeData. Without a level, the
        // activity's last values are used; studyFieldId stays null until updateList has run.
        if (userLevelIndex != -10) {
            adapter.setStudentStudyFieldIndex(userLevelIndex);
            adapter.setStudyFieldId(userLevelIndex - 1);
        } else {
            Integer studyFieldId = ((HomeActivity) getActivity()).getStudyFieldId();
            Integer selectedIndex = ((HomeActivity) getActivity()).getSelectedIndex();

            adapter.setStudyFieldId(studyFieldId);
            adapter.setStudentStudyFieldIndex(selectedIndex);
        }
        adapter.refresh();
    }

    //region life cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_home_content, null, false);
        ButterKnife.bind(this, rootView);
        observeData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.bookSeries.removeObserver(bookSeriesObserver);
        viewModel.studyFields.removeObserver(studyFieldsObserver);
    }
    //endregion
}
