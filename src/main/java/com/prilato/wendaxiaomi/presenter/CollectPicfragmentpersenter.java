/*
 * Uploads the images chosen for a question, one POST per image, and notifies CollectFragment once
 * the number of successful replies equals the number of images. Each image is resized, written to
 * a file and sent with the same attachment access key, made of the current time stamp followed by
 * the uid. setpicToServer and the success callback share uploadedCount and imgSize, so each new
 * call restarts the count.
 */
package com.prilato.wendaxiaomi.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.presenterInterface.CollectPicfragmentpersenterInterface;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.fragment.CollectFragment;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class CollectPicfragmentpersenter extends BasePresenter implements CollectPicfragmentpersenterInterface {
    private CollectFragment collectFragment;
    private Context context;
    /**
     * Counts the successful replies for the current batch; imgSize is the total it must reach.
     */
    private int uploadedCount=0;
    private int imgSize=0;
    public CollectPicfragmentpersenter(CollectFragment collectFragment , Activity mActivity) {
        this.collectFragment=collectFragment;
        context= mActivity;
    }

    /*****************上传图片***************/
    @Override
    public void setpicToServer(ArrayList<ImageItem> selImageList) {
        // An empty selection sets imgSize to 0 and sends nothing, so getSuccessfulPic is never
        // called.
        imgSize=selImageList.size();
        uploadedCount=0;
       String time = AppUtils.getTime();
       // The key is built once, before the loop, so every image in the batch carries the same one;
       // for example stamp "123" and uid "42" give "12342".
       String  stamp = AppUtils.dateToStamp(time);
       String uid = PrefUtils.getprefUtils().getString(C.UID, null);
       String token = PrefUtils.getprefUtils().getString(C.TOKEN, null);
        for (int x=0;x<selImageList.size();x++){
            String path= selImageList.get(x).path;
            Bitmap bm= AppUtils.resizePhoto(context,path);
            try {
                // Files are named by position (pic0.jpg, pic1.jpg and so on), so a later batch
                // overwrites the files of an earlier one.
                File file = AppUtils.saveFile(bm, "/sdcard/", "pic" + x + ".jpg");
                OkGo.<String>post(Api.ATTACHQUESTION)
                        .tag(this)
                        .params("uid",uid)
                        .params("token",token)
                        .params("qqfile",file)
                        .params("attach_access_key",stamp+""+uid)
                        .execute(new MyStringCallback());
            } catch (IOException e) {
                // A failed save is reported as a network error and that image is skipped, but
                // imgSize still counts it, so this batch's success callback never fires.
                onErrorNet(e.toString());
            }
        }
    }

    /*****************网络错误***************/
    @Override
    protected void onErrorNet(String errormessage) {
        collectFragment.onErrorNet(errormessage);
    }

    /*****************通用成功执行***************/
    @Override
    protected void onSuccessful(JSONObject jsonObject) {
        //所有图片都上传成功后才回调
        uploadedCount++;
        // With three images, the first two replies only raise the count; the third brings it to 3,
        // resets it to 0 and forwards the attach_access_key from that last reply. A business-error
        // reply does not advance the count.
        if (uploadedCount==imgSize){
            uploadedCount=0;
            JSONObject rsm = jsonObject.optJSONObject("rsm");
            String attachaccessKey = rsm.optString("attach_access_key");
            collectFragment.getSuccessfulPic(attachaccessKey);
        }
    }
    /*****************通用错误执行***************/
    @Override
    protected void onErrorCode(String err) {
        collectFragment.onErrorCode(err);
    }
}
