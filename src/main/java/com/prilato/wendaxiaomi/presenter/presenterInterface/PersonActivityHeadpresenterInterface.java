/*
 * Contract for handing a new head picture to the presenter as an Android Bitmap.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

import android.graphics.Bitmap;

public interface PersonActivityHeadpresenterInterface {
    void setHeadPic(Bitmap bit);
}
