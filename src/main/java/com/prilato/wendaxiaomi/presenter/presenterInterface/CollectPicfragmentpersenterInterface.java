/*
 * Contract with one method that takes the picked images as an ArrayList of ImageItem.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface CollectPicfragmentpersenterInterface {

    public void setpicToServer(ArrayList<ImageItem> imageList);

}
