/*
 * Bridges PopTimelineChoosePic's result to AddPicture. The album choice calls
 * launchPickerWithLimit with the count fixed when this listener was made, and the camera choice
 * calls launchPicker.
 */
package com.nd.circle.widgets;

/**
 * The camera/album choice of an empty picture slot: the album picks up to maxCount pictures, the
 * camera takes one.
 */
class PicChooseListener implements PopTimelineChoosePic.OnPicChooseListener {

    final AddPicture picture;
    final int maxCount;

    PicChooseListener(AddPicture picture, int maxCount) {
        this.picture = picture;
        this.maxCount = maxCount;
    }

    /**
     * @param action 1 album, 0 camera
     */
    @Override
    public void onPicked(int action) {
        if (action == 1) {
            picture.launchPickerWithLimit(maxCount);
        } else if (action == 0) {
            picture.launchPicker();
        }
    }

    @Override
    public void onCancel() {
    }
}
