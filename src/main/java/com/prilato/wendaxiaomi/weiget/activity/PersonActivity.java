/*
 * Shows the user's profile and lets them edit it, loading the data through a presenter when the
 * network is up and filling the fields from the result. Three presenter objects are built with
 * this activity, and the public methods at the end take the results, closing the progress dialog
 * shown before each request. An avatar change goes from a camera or gallery intent, through
 * onActivityResult, to the head presenter. The address chosen in the city picker is held in
 * province, city and district until save joins them with "!@#". A field that holds a value is
 * locked and its item_per_tv view shown; tapping that view unlocks the field.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.PersonInfo;
import com.prilato.wendaxiaomi.eventbus.PersonName;
import com.prilato.wendaxiaomi.presenter.PersonActivityBaocpersenter;
import com.prilato.wendaxiaomi.presenter.PersonActivityHeadpresenter;
import com.prilato.wendaxiaomi.presenter.PersonActivitypresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.PersonActivityBaocpersenterInterface;
import com.prilato.wendaxiaomi.presenter.presenterInterface.PersonActivityHeadpresenterInterface;
import com.prilato.wendaxiaomi.presenter.presenterInterface.PersonActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.PhotoUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.prilato.wendaxiaomi.weiget.view.SelectDialog;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonActivity extends BaseActivity  {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    @BindView(R.id.person_iv_icon)
    ImageView personIvIcon;
    @BindView(R.id.person_rl_icon)
    RelativeLayout personRlIcon;
    @BindView(R.id.item_per_et_name)
    EditText itemPerEtName;
    @BindView(R.id.item_per_tv_1)
    TextView itemPerTv1;
    @BindView(R.id.item_per_et_phone)
    EditText itemPerEtPhone;
    @BindView(R.id.item_per_tv_2)
    TextView itemPerTv2;
    @BindView(R.id.person_tv_sex)
    TextView personTvSex;
    @BindView(R.id.person_rl_sex)
    RelativeLayout personRlSex;
    @BindView(R.id.person_tv_address)
    TextView personTvAddress;
    @BindView(R.id.person_rl_address)
    RelativeLayout personRlAddress;
    @BindView(R.id.item_per_et_qq)
    EditText itemPerEtQq;
    @BindView(R.id.item_per_tv_3)
    TextView itemPerTv3;
    @BindView(R.id.item_per_et_email)
    EditText itemPerEtEmail;
    @BindView(R.id.item_per_tv_4)
    TextView itemPerTv4;
    @BindView(R.id.item_per_et_chat)
    EditText itemPerEtChat;
    @BindView(R.id.item_per_tv_5)
    TextView itemPerTv5;
    /**
     * Options for the SelectDialog that is open, rebuilt each time a dialog opens; the listener's
     * position 0 and 1 match the order the items are added.
     */
    private List<String> names;
    private PersonActivitypresenterInterface presenter;

    /**
     * Local path of the last chosen avatar: head.jpg under external storage for the camera, or the
     * picked file's path for the gallery. onSuccessful posts it with the avatar event.
     */
    private String mImageStr;
    private PersonActivityHeadpresenterInterface headpresenter;
    private PersonActivityBaocpersenterInterface baocpersenter;
    /**
     * Set only by the city picker and null until then, so save sends an empty address unless an
     * address was picked on this screen, even when a loaded address is on display.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Binds the views and creates the presenters before any request can be sent. Without a network
     * it only shows a toast, so the fields stay empty and the progress dialog is never opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
       presenter=new PersonActivitypresenter(PersonActivity.this);
       headpresenter=new PersonActivityHeadpresenter(PersonActivity.this);
        baocpersenter=new PersonActivityBaocpersenter(PersonActivity.this);
        tvTitle.setText(R.string.me_person);
        // The save view is made visible on this screen.
        tvBaocun.setVisibility(View.VISIBLE);
        boolean isConnected = IsConnect.isNetConnected(PersonActivity.this);
        if (isConnected){
            showProgressDialog(PersonActivity.this.getString(R.string.jiazz));
             presenter.getPersonData();
        }else {
            ToastUtil.showToast(PersonActivity.this.getString(R.string.youenet));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Dispatches every bound click by view id; the ten ids listed must each have a matching case
     * to do anything.
     */
    @OnClick({R.id.iv_back, R.id.item_per_tv_1, R.id.item_per_tv_2, R.id.item_per_tv_3, R.id.item_per_tv_4,
            R.id.item_per_tv_5, R.id.person_rl_address, R.id.person_rl_sex, R.id.person_rl_icon, R.id.tv_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.person_rl_icon:
                names = new ArrayList<>();
                names.add(PersonActivity.this.getString(R.string.person_carme));
                names.add(PersonActivity.this.getString(R.string.person_xc));
                showDialog(new  SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // On M and above the runtime permissions are requested with code
                                // 3, and the camera is opened from onRequestPermissionsResult once
                                // they are granted. Below M the capture intent starts directly
                                // with code 100.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(intent, 100);
                                }
                                break;
                            case 1:

                                // The gallery needs storage permission. If it is missing, code 1
                                // is requested and the picker opens from
                                // onRequestPermissionsResult; otherwise it opens at once with code
                                // 2, which onActivityResult handles.
                                if (ContextCompat.checkSelfPermission(PersonActivity.this,
                                        Manifest.permission.
                                                WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(PersonActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.
                                            EXTERNAL_CONTENT_URI);
                                    startActivityForResult(pickIntent, 2);
                                }
                                break;
                        }
                    }
                }, names);
                break;
            case R.id.item_per_tv_1:
                // Tapping the view next to a field unlocks it for editing and moves focus there;
                // getPersonInfodata and getChangeData lock it again when it has a value.
                itemPerEtName.setFocusableInTouchMode(true);
                itemPerEtName.setFocusable(true);
                itemPerEtName.requestFocus();
                break;
            case R.id.item_per_tv_2:
                itemPerEtPhone.setFocusableInTouchMode(true);
                itemPerEtPhone.setFocusable(true);
                itemPerEtPhone.requestFocus();
                break;
            case R.id.item_per_tv_3:
                itemPerEtQq.setFocusableInTouchMode(true);
                itemPerEtQq.setFocusable(true);
                itemPerEtQq.requestFocus();
                break;
            case R.id.item_per_tv_4:
                itemPerEtEmail.setFocusableInTouchMode(true);
                itemPerEtEmail.setFocusable(true);
                itemPerEtEmail.requestFocus();
                break;
            case R.id.item_per_tv_5:
                itemPerEtChat.setFocusableInTouchMode(true);
                itemPerEtChat.setFocusable(true);
                itemPerEtChat.requestFocus();
                break;
            case R.id.person_rl_sex:
                names = new ArrayList<>();
                names.add(PersonActivity.this.getString(R.string.person_boy));
                names.add(PersonActivity.this.getString(R.string.person_gilr));
                showDialog(new  SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Only the shown text changes here; save reads this text as the
                                // sex value.
                                personTvSex.setText(PersonActivity.this.getString(R.string.person_boy));
                                break;
                            case 1:
                                personTvSex.setText(PersonActivity.this.getString(R.string.person_gilr));
                                break;
                        }
                    }
                }, names);
                break;
            case R.id.person_rl_address:
                // The picker opens on the province, city and district from the string resources,
                // with its colors passed as resource strings; the province wheel wraps around, the
                // others do not.
                CityPicker cityPicker = new CityPicker.Builder(this)
                        .textSize(17)
                        .title(" ")
                        .titleBackgroundColor(PersonActivity.this.getString(R.string.color3690f8))
                        .backgroundPop(0xa0000000)
                        .confirTextColor(PersonActivity.this.getString(R.string.colorffffff))
                        .cancelTextColor(PersonActivity.this.getString(R.string.colorffffff))
                        .province(PersonActivity.this.getString(R.string.chongqingshi))
                        .city(PersonActivity.this.getString(R.string.chongqingshi))
                        .district(PersonActivity.this.getString(R.string.bananqu))
                        .textColor(Color.parseColor(PersonActivity.this.getString(R.string.color000000)))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(10)
                        .onlyShowProvinceAndCity(false)
                        .build();
                cityPicker.show();
                // The listener is set after show, but it only fires when the user confirms or
                // cancels, so nothing is lost.
                cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        // The selection is read by position: 0 province, 1 city, 2 district, 3
                        // code.
                        province = citySelected[0];
                        city = citySelected[1];
                        district = citySelected[2];
                        String code = citySelected[3];
                        // municipalities have the same province and city name, so show it once
                        if (province.equals(city)) {
                            personTvAddress.setText(province + district);
                        } else {
                            personTvAddress.setText(province + city + district);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling leaves the earlier selection and the shown address as they
                        // were.
                        ToastUtil.showToast(PersonActivity.this.getString(R.string.person_cancel));
                    }
                });
                break;
            case R.id.tv_baocun:
                // uid and token come from preferences and are null if never stored; they are
                // passed to the presenter unchecked.
                String uid = PrefUtils.getprefUtils().getString("uid", null);
                String token = PrefUtils.getprefUtils().getString("token", null);
                String name = itemPerEtName.getText().toString().trim();
                String address="";
                // An address is built only when all three parts are set; for example "A", "B", "C"
                // gives "A!@#B!@#C", which getPersonInfodata later shows as "ABC".
                if (!TextUtils.isEmpty(province)&&(!TextUtils.isEmpty(city)&&(!TextUtils.isEmpty(district)))){
                    address= province+"!@#"+city + "!@#"+district;
                }
                // Sex is sent as the shown text, while the loaded profile gives it as the number 1
                // or 2.
                String sex = personTvSex.getText().toString().trim();
                String qq = itemPerEtQq.getText().toString().trim();
                String email = itemPerEtEmail.getText().toString().trim();
                String chat = itemPerEtChat.getText().toString().trim();
                boolean isConnected = IsConnect.isNetConnected(PersonActivity.this);
                if (isConnected) {
                    // The progress dialog opened here is closed by getChangeData or by one of the
                    // error callbacks.
                    showProgressDialog(PersonActivity.this.getString(R.string.xiugaizhong));
                    baocpersenter.setChangeData( uid,  token, name,  address,  sex,  qq,  email,  chat);
                } else {
                    ToastUtil.showToast(PersonActivity.this.getString(R.string.youenet));
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the camera capture and code 2 the gallery pick; other codes only reach
        // super.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // A capture intent without an output target returns a small bitmap under the
                // "data" extra.
                Bitmap mPhoto = (Bitmap) data.getExtras().get("data");
                // The presenter saves the photo here before the upload.
                mImageStr = new File(Environment.getExternalStorageDirectory(), "head.jpg").getPath();
                // The preview is shown before the upload and stays even when there is no network.
                personIvIcon.setImageBitmap(mPhoto);
                boolean isConnected = IsConnect.isNetConnected(PersonActivity.this);
                if (isConnected) {
                    headpresenter.setHeadPic(mPhoto);
                } else {
                    ToastUtil.showToast(PersonActivity.this.getString(R.string.youenet));
                }
            }
        }else if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    // A null projection returns all columns; the DATA column of the first row
                    // gives the image's file path.
                    Cursor cursor = getContentResolver().query(uri, null, null, null,
                            null);

                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        mImageStr = cursor.getString(columnIndex);
                        cursor.close();
                        // The picked image is loaded from its path by PhotoUtils.resizePhoto
                        // rather than used at full size.
                        Bitmap bitmap = PhotoUtils.resizePhoto(PersonActivity.this, mImageStr);
                        personIvIcon.setImageBitmap(bitmap);
                        boolean isConnected = IsConnect.isNetConnected(PersonActivity.this);
                        if (isConnected) {
                            headpresenter.setHeadPic(bitmap);
                        } else {
                            ToastUtil.showToast(PersonActivity.this.getString(R.string.youenet));
                        }
                    }
                }

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a SelectDialog with the transparent frame style and shows it only if the activity is
     * not finishing, so no dialog opens on a closing window. The dialog is returned even when it
     * was not shown.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(PersonActivity.this, R.style.transparentFrameWindowStyle,
                listener, list);
        if (!PersonActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Resumes the camera or gallery flow once its permission is granted; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 3 only the first result is checked, which is CAMERA.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 100);
        }
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager
                .PERMISSION_GRANTED) {
            // Same picker intent and code 2 as the direct path in onViewClicked.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, 2);
        }
    }

  /**
   * Closes the progress dialog and shows the network error text as given.
   */
  public  void onErrorNet(String errormessage){
      hideProgressDialog();
      ToastUtil.showToast(errormessage);
  }
  /**
   * Closes the progress dialog and shows the error text as given.
   */
  public  void onErrorCode(String err){
      hideProgressDialog();
      ToastUtil.showToast(err);
  }

    /**
     * Stores the returned avatar value under "avatarFile" and posts a PersonName event with an
     * empty name and the local path. No progress dialog is hidden, since the avatar flow never
     * shows one.
     */
    public  void onSuccessful(String pic){
        PrefUtils.getprefUtils().putString("avatarFile",pic);
        EventBus.getDefault().post(new PersonName("",mImageStr));

    }
    /**
     * Fills each text field from the profile: a value is set and locked and its view shown; an
     * empty value hides the view, unlocks the field and requests focus. Since each empty field
     * requests focus in turn, the last one wins: with name and email empty, focus ends on email.
     */
    public  void getPersonInfodata(PersonInfo personInfo){
        hideProgressDialog();
        if (!TextUtils.isEmpty(personInfo.getNick_name())){
            itemPerEtName.setText(personInfo.getNick_name());
            itemPerTv1.setVisibility(View.VISIBLE);
            itemPerEtName.setFocusable(false);
            itemPerEtName.setFocusableInTouchMode(false);
        }else {
            itemPerTv1.setVisibility(View.GONE);
            itemPerEtName.setFocusableInTouchMode(true);
            itemPerEtName.setFocusable(true);
            itemPerEtName.requestFocus();
        }
        // Phone is not sent by save; it is only shown here.
        if (!TextUtils.isEmpty(personInfo.getMobile())){
            itemPerEtPhone.setText(personInfo.getMobile());
            itemPerEtPhone.setFocusable(false);
            itemPerEtPhone.setFocusableInTouchMode(false);
        }else {
          itemPerTv2.setVisibility(View.GONE);
            itemPerEtPhone.setFocusableInTouchMode(true);
            itemPerEtPhone.setFocusable(true);
            itemPerEtPhone.requestFocus();
        }
        if (!TextUtils.isEmpty(personInfo.getQq_num())){
            itemPerEtQq.setText(personInfo.getQq_num());
            itemPerTv3.setVisibility(View.VISIBLE);
            itemPerEtQq.setFocusable(false);
            itemPerEtQq.setFocusableInTouchMode(false);
        }else {
            itemPerTv3.setVisibility(View.GONE);
            itemPerEtQq.setFocusableInTouchMode(true);
            itemPerEtQq.setFocusable(true);
            itemPerEtQq.requestFocus();
        }
        if (!TextUtils.isEmpty(personInfo.getEmail())){
            itemPerEtEmail.setText(personInfo.getEmail());
            itemPerTv4.setVisibility(View.VISIBLE);
            itemPerEtEmail.setFocusable(false);
            itemPerEtEmail.setFocusableInTouchMode(false);
        }else {
            itemPerTv4.setVisibility(View.GONE);
            itemPerEtEmail.setFocusableInTouchMode(true);
            itemPerEtEmail.setFocusable(true);
            itemPerEtEmail.requestFocus();
        }
        if (!TextUtils.isEmpty(personInfo.getWeixin_num())){
            itemPerEtChat.setText(personInfo.getWeixin_num());
            itemPerTv5.setVisibility(View.VISIBLE);
            itemPerEtChat.setFocusable(false);
            itemPerEtChat.setFocusableInTouchMode(false);
        }else {
            itemPerTv5.setVisibility(View.GONE);
            itemPerEtChat.setFocusableInTouchMode(true);
            itemPerEtChat.setFocusable(true);
            itemPerEtChat.requestFocus();
        }
        if (!TextUtils.isEmpty(personInfo.getAdress())){
            // Strips the "!@#" separators that save puts between province, city and district.
            String res = (personInfo.getAdress()).replaceAll("!@#", "");
            personTvAddress.setText(res);
        }
        // 1 shows the boy text and 2 the girl text; any other value leaves the sex text as it was.
        int  sex=personInfo.getSex();
        if (1==sex){
            personTvSex.setText(PersonActivity.this.getString(R.string.person_boy));
        }else if (2==sex){
            personTvSex.setText(PersonActivity.this.getString(R.string.person_gilr));
        }
        if (!TextUtils.isEmpty(personInfo.getAvatar_file())){
            // Memory and network caches are both skipped, so the avatar is fetched again on each
            // load and a new upload is not hidden by a cached copy.
            Picasso.with(PersonActivity.this)
                    .load(personInfo.getAvatar_file())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(personIvIcon);
        }

    }
    /**
     * Runs after a save. err is the message shown in the toast. It posts the nickname with an
     * empty path, stores it under "nickname", then locks or unlocks the name, QQ, email and chat
     * fields from their current text using the same rule as getPersonInfodata.
     */
    public  void getChangeData(String err){
        final String nickname = itemPerEtName.getText().toString().trim();
        EventBus.getDefault().post(new PersonName(nickname,""));
        PrefUtils.getprefUtils().putString("nickname",nickname);
        hideProgressDialog();
        ToastUtil.showToast(err);

        // The fields are checked in the same order as getPersonInfodata, so the last empty one of
        // them ends with focus.
        String name = itemPerEtName.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            itemPerTv1.setVisibility(View.VISIBLE);
            itemPerEtName.setFocusable(false);
            itemPerEtName.setFocusableInTouchMode(false);
        } else {
            itemPerTv1.setVisibility(View.GONE);
            itemPerEtName.setFocusableInTouchMode(true);
            itemPerEtName.setFocusable(true);
            itemPerEtName.requestFocus();
        }
        String qq = itemPerEtQq.getText().toString().trim();
        if (!TextUtils.isEmpty(qq)) {
            itemPerTv3.setVisibility(View.VISIBLE);
            itemPerEtQq.setFocusable(false);
            itemPerEtQq.setFocusableInTouchMode(false);
        } else {
            itemPerTv3.setVisibility(View.GONE);
            itemPerEtQq.setFocusableInTouchMode(true);
            itemPerEtQq.setFocusable(true);
            itemPerEtQq.requestFocus();
        }
        String email = itemPerEtEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(email)) {
            itemPerTv4.setVisibility(View.VISIBLE);
            itemPerEtEmail.setFocusable(false);
            itemPerEtEmail.setFocusableInTouchMode(false);
        } else {
            itemPerTv4.setVisibility(View.GONE);
            itemPerEtEmail.setFocusableInTouchMode(true);
            itemPerEtEmail.setFocusable(true);
            itemPerEtEmail.requestFocus();
        }
        String chat = itemPerEtChat.getText().toString().trim();
        if (!TextUtils.isEmpty(chat)) {
            itemPerTv5.setVisibility(View.VISIBLE);
            itemPerEtChat.setFocusable(false);
            itemPerEtChat.setFocusableInTouchMode(false);
        } else {
            itemPerTv5.setVisibility(View.GONE);
            itemPerEtChat.setFocusableInTouchMode(true);
            itemPerEtChat.setFocusable(true);
            itemPerEtChat.requestFocus();
        }
    }

}
