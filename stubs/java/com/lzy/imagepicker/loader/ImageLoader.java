// Stand-in for the ImagePicker library's ImageLoader, which no registry serves: what the app
// implements (with Glide) so that the picker's screens can show a picture file in an ImageView.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader extends java.io.Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
