// Stand-in for EasyImage 1.x's DefaultCallback, written for this project (EasyImage is not served
// by any registry here): Callbacks with a cancel that does nothing.
package pl.aprilapps.easyimage;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
