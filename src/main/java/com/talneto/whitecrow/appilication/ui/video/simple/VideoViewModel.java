/*
 * Holds the selected content as LiveData; ContentListAdapter gets this model scoped to
 * VideoActivity and sets each tapped item on selectedContent, so observers of that activity's
 * model see the choice.
 */
package com.talneto.whitecrow.appilication.ui.video.simple;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.talneto.whitecrow.business.model.Content;

public class VideoViewModel extends AndroidViewModel {

  private MutableLiveData<Long> selectedContentId;
  public MutableLiveData<Content> selectedContent;


  public VideoViewModel(Application application) {
    super(application);
    selectedContentId = new MutableLiveData<>();
    selectedContent = new MutableLiveData<>();
  }

}
