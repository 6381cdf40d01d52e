// Stand-in for the ImagePicker library's ImageItem, which no registry serves: one chosen picture,
// passed between screens as a Serializable extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** The picture file's absolute path. */
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
