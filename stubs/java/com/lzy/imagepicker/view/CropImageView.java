// Stand-in for the ImagePicker library's CropImageView, which no registry serves: only its crop
// shape setting is used by the app (the stand-in keeps crop settings but does not crop).
package com.lzy.imagepicker.view;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
