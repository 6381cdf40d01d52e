/*
 * Builds a screen for composing and publishing a question: the user picks a platform from a
 * collapsible list, may pick an expert from a list loaded from the server, types a title and a
 * description, and attaches up to five images. onCreateView binds the views and creates three
 * presenters that each receive this fragment, then sets up the image picker and grid;
 * onActivityCreated requests the expert list and wires both lists. The title, description, topic
 * and expert id are stored in fields by onViewClicked and read later by getSuccessfulPic, so
 * publishing runs as a chain: initFb, then image upload or a direct getSuccessfulPic(""), then the
 * question request. A paid expert for a user who is not a vip first passes through a payment popup
 * that compares balance with price. Two animation listeners keep each list's visibility flag and
 * arrow rotation in step and block taps while an arrow turns.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.CollectPtAdapter;
import com.prilato.wendaxiaomi.adapter.CollectZhuanJAdapter;
import com.prilato.wendaxiaomi.adapter.ImagePickerAdapter;
import com.prilato.wendaxiaomi.bean.CollectZjInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.popw.CommonUtil;
import com.prilato.wendaxiaomi.presenter.CollectFbfragmentpresenter;
import com.prilato.wendaxiaomi.presenter.CollectFragmentpresenter;
import com.prilato.wendaxiaomi.presenter.CollectPicfragmentpersenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.CollectFbfragmentpresenterInterface;
import com.prilato.wendaxiaomi.presenter.presenterInterface.CollectPicfragmentpersenterInterface;
import com.prilato.wendaxiaomi.presenter.presenterInterface.CollectfragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.RecycleViewDivider;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseFragment;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyQuestionActivity;
import com.prilato.wendaxiaomi.weiget.view.GlideImageLoader;
import com.prilato.wendaxiaomi.weiget.view.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.collction_iv_icon)
    ImageView collctionIvIcon;
    @BindView(R.id.collction_rl_pingt)
    RelativeLayout collctionRlPingt;
    @BindView(R.id.collction_lv_pt)
    RecyclerView collctionLvPt;
    @BindView(R.id.collction_iv_go)
    ImageView collctionIvGo;
    @BindView(R.id.collction_rl_pt)
    RelativeLayout collctionRlPt;
    @BindView(R.id.collction_iv_pt)
    ImageView collctionIvPt;
    @BindView(R.id.collction_rview_zj)
    RecyclerView collctionRviewZj;
    @BindView(R.id.collction_rl_zj)
    RelativeLayout collctionRlZj;
    @BindView(R.id.collction_et_ques)
    EditText collctionEtQues;
    @BindView(R.id.collction_et_question)
    EditText collctionEtQuestion;
    @BindView(R.id.collction_tv_fb)
    TextView collctionTvFb;
    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_collection_namept)
    TextView tvCollectionNamept;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String[] tabs;
    /**
     * CurrtPos is the chosen index into tabs. 100 is also the value collction_rl_pt passes to
     * setCurritem to clear the expert highlight, so CurrtZjPos starts with no expert highlighted.
     */
    private int CurrtPos = 0, CurrtZjPos = 100;

    private CollectPtAdapter ptadapter;
    private CollectZhuanJAdapter zjadapter;
    private String price;
    /**
     * 0 means no expert is chosen; onViewClicked checks for non-zero to decide whether the payment
     * step applies, and collction_rl_pt resets it to 0.
     */
    private int expertid;
    private List<CollectZjInfo.ExpertBean> expert;
    /**
     * Each of these records whether its list is currently visible; they flip on every accepted
     * header tap.
     */
    private Boolean ptisshow = false;
    private Boolean zJisshow = false;
    /**
     * isShow is true while the platform arrow is rotating, and jtisOpen records whether the arrow
     * has been turned open; the zj pair does the same for the expert arrow. The listeners set
     * both.
     */
    private Boolean isShow = false, jtisOpen = false;
    private Boolean zjisShow = false, zjJtisOpen = false;
    /**
     * Starts as the first tab's text and follows the platform list selection; it is sent as the
     * question's topic.
     */
    private String topics;
    private CollectfragmentpresenterInterface collectfragmentpresenter;
    private String questitle;
    private CollectFbfragmentpresenterInterface fbfragmentpresenter;
    private String quesdecriptio;
    private ImagePickerAdapter adapter;
    /**
     * One list instance is shared with the ImagePickerAdapter and changed in place, then handed
     * back through setImages.
     */
    private ArrayList<ImageItem> selImageList;


    /**
     * Used both as the total image limit and as the grid's column count, so all tiles fit in one
     * row.
     */
    private int maxImgCount = 5;
    /**
     * onItemClick treats this position as the add-image tile and any other position as an existing
     * image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 拍照的requestCode
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * 九宫格展示图片的requestCode
     */

    public static final int REQUEST_CODE_PREVIEW = 101;

    private CommonPopupWindow popupWindow;
    private CollectPicfragmentpersenterInterface picfragmentpersenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before any @BindView field is touched, which the lines below rely
        // on.
        View view = View.inflate(mActivity, R.layout.fragment_collection, null);
        unbinder = ButterKnife.bind(this, view);
        collectfragmentpresenter = new CollectFragmentpresenter(this);
        fbfragmentpresenter = new CollectFbfragmentpresenter(this);

        picfragmentpersenter = new CollectPicfragmentpersenter(this, mActivity);
        ivBack.setVisibility(View.GONE);//隐藏标题栏的back按钮

        tvTitle.setText(R.string.collction);
        initImagePicker();
        initWidget();
        // onItemClick indexes this array by adapter position, so the platform list's order must
        // match these three entries.
        tabs = new String[]{getString(R.string.taobao), getString(R.string.tiannao), getString(R.string.jindong)};
        topics = getString(R.string.taobao);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expert data is requested only when online; the progress dialog shown here is hidden by
        // getSucessfulData or one of the error callbacks.
        boolean connected = IsConnect.isNetConnected(mActivity);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));//只有联网了才能展示

            collectfragmentpresenter.getZjData();
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }

        ptadapter = new CollectPtAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        collctionLvPt.setLayoutManager(linearLayoutManager);
        collctionLvPt.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.colorffffff)));
        collctionLvPt.setAdapter(ptadapter);

        ptadapter.setMyitemClickListener(new CollectPtAdapter.MyitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A platform tap updates the shown name, the topic sent on publish and the
                // highlighted row, then redraws the list.
                tvCollectionNamept.setText(tabs[position]);
                topics = tabs[position];
                CurrtPos = position;

                ptadapter.setCurrtitem(CurrtPos);
                ptadapter.notifyDataSetChanged();
            }
        });
        //专家的item的展示
        zjadapter = new CollectZhuanJAdapter(mActivity);
        LinearLayoutManager linearLayoutManagerZj = new LinearLayoutManager(mActivity);
        collctionRviewZj.setLayoutManager(linearLayoutManagerZj);
        collctionRviewZj.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.colorffffff)));
        collctionRviewZj.setAdapter(zjadapter);

        zjadapter.setMyGoodsitemClickListener(new CollectZhuanJAdapter.MyGoodsitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking an expert hides the platform check icon, which collction_rl_pt shows
                // again. It also keeps the expert's price for the payment popup and the id for the
                // publish request.
                collctionIvPt.setVisibility(View.GONE);
                // expert is the list stored by getSucessfulData, so positions map onto the same
                // order the adapter was given.
                CollectZjInfo.ExpertBean expertBean = expert.get(position);
                //拿到面板价格
                price = expertBean.getPrice();
                //找到id
                int expert_id = expertBean.getExpert_id();
                expertid = expert_id;
                CurrtZjPos = position;

                zjadapter.setCurritem(CurrtZjPos);
                zjadapter.notifyDataSetChanged();
            }

            @Override
            public void onMore() {

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }


    @OnClick({R.id.collction_rl_pingt, R.id.collction_rl_pt, R.id.collction_rl_zj, R.id.collction_tv_fb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collction_rl_pingt:
                // Taps are ignored while the arrow animation runs, about 350 ms, so list
                // visibility and arrow angle cannot drift apart. Example: first tap shows the list
                // and turns the arrow +90; when the animation ends, jtisOpen becomes true, so the
                // next tap hides the list and turns it -90.
                if (isShow) {

                } else {
                    if (ptisshow) {
                        ptisshow = false;
                        collctionLvPt.setVisibility(View.GONE);
                    } else {
                        collctionLvPt.setVisibility(View.VISIBLE);
                        ptisshow = true;
                    }

                    if (jtisOpen) {
                        ViewPropertyAnimator.animate(collctionIvIcon)
                                .rotationBy(-90).setDuration(350)
                                .setListener(new MyAnimaListener()).start();
                    } else {
                        ViewPropertyAnimator.animate(collctionIvIcon)
                                .rotationBy(90).setDuration(350)
                                .setListener(new MyAnimaListener()).start();
                    }
                }
                break;
            case R.id.collction_rl_pt:
                // Choosing the plain platform row drops any chosen expert, so publishing skips the
                // payment step. It also shows the check icon and clears the expert highlight with
                // 100.
                expertid = 0;
                collctionIvPt.setVisibility(View.VISIBLE);

                zjadapter.setCurritem(100);
                zjadapter.notifyDataSetChanged();
                break;
            case R.id.collction_rl_zj:
                // Same guarded toggle as the platform header, driving the expert list and its
                // arrow through the zj flags.
                if (zjisShow) {

                } else {
                    if (zJisshow) {
                        zJisshow = false;
                        collctionRviewZj.setVisibility(View.GONE);
                    } else {
                        collctionRviewZj.setVisibility(View.VISIBLE);
                        zJisshow = true;
                    }

                    if (zjJtisOpen) {
                        ViewPropertyAnimator.animate(collctionIvGo)
                                .rotationBy(-90).setDuration(350)
                                .setListener(new MyzJAnimaListener()).start();
                    } else {
                        ViewPropertyAnimator.animate(collctionIvGo)
                                .rotationBy(90).setDuration(350)
                                .setListener(new MyzJAnimaListener()).start();
                    }
                }
                break;
            case R.id.collction_tv_fb:
                // The title is trimmed, then rejected when empty or shorter than 5 characters;
                // "abcd" stops here with the length toast. The description is not checked.
                questitle = collctionEtQues.getText().toString().trim();
                if (TextUtils.isEmpty(questitle)) {
                    ToastUtil.showToast(getString(R.string.quetiontitle));//问题标题没有记录
                    return;
                } else {
                    //问题标题小于5的话
                    if (questitle.length() < 5) {
                        ToastUtil.showToast(getString(R.string.wtbtcd));//问题标题长度
                        return;
                    }
                }
                quesdecriptio = collctionEtQuestion.getText().toString().trim();
                //如果选择了专家,就要检查余额是否充足
                if (expertid != 0) {
                    String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                    if (C.One.equals(isvip)) {
                        //不需要进入余额界面，直接跳转到提交界面
                        initFb();
                    } else {
                        showAll();
                    }
                } else {
                    // No expert chosen, so no payment step applies and publishing starts directly.
                    initFb();
                }
                break;
        }
    }

    /**
     * Shows the progress dialog, then uploads the selected images through the picture presenter.
     * With no images it calls getSuccessfulPic with an empty key, so the question is sent without
     * attachments. Offline, it only shows a toast.
     */
    private void initFb() {
        //网络请求
        boolean connected = IsConnect.isNetConnected(mActivity);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            if (selImageList != null && selImageList.size() > 0) {
                picfragmentpersenter.setpicToServer(selImageList);
            } else {
                getSuccessfulPic("");
            }
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    /**
     * 选择拍照或相册的弹窗
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the hosting activity is not finishing, but it is returned
        // either way.
        SelectDialog dialog = new SelectDialog(mActivity, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!mActivity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.person_carme));
                names.add(getString(R.string.person_xc));
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                                // This extra makes the picker open the camera directly instead of
                                // the gallery grid.
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(mActivity, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(mActivity, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }


    /**
     * Holds the list from the most recent picker or preview result.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are appended to the current selection. Preview results replace it
        // entirely, so images removed in the preview disappear here too. setImages then refreshes
        // the grid.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    private void initImagePicker() {
        // Configures the process-wide ImagePicker singleton before any picker launch: rectangular
        // crop with an 800 by 800 frame, saved at 1000 by 1000.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//图片加载器
        imagePicker.setShowCamera(true);//显示相机，默认显示
        imagePicker.setCrop(true);//裁剪
        imagePicker.setSaveRectangle(true);//按矩形区域保存裁剪结果
        imagePicker.setSelectLimit(maxImgCount);//限制可选图片数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框形状，默认：矩形
        imagePicker.setFocusWidth(800);//裁剪框宽度
        imagePicker.setFocusHeight(800);//裁剪框高度
        imagePicker.setOutPutX(1000);//保存图片宽度
        imagePicker.setOutPutY(1000);//保存图片高度

    }

    private void initWidget() {
        // Creates the list before the adapter so the adapter and this fragment share the same
        // instance.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(mActivity, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, maxImgCount));//横向5条
        recyclerView.setHasFixedSize(true);//有固定宽高
        recyclerView.setAdapter(adapter);
    }


    public void showAll() {
        // A new popup is built only when none exists or the last one is closed, so repeated
        // publish taps cannot stack popups. upView is inflated just to measure the height; the
        // builder inflates the layout again for display.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View upView = LayoutInflater.from(mActivity).inflate(R.layout.popup_up, null);
            // 测量View的宽高
            CommonUtil.measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(mActivity)
                    .setView(R.layout.popup_up)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimHorizontal)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            // The builder passes the popup's inflated view here, and initView
                            // fills it and wires its button.
                            initView(view);
                        }
                    })
                    .create();
            popupWindow.showAtLocation(mActivity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Fills the payment popup from stored balance and user name plus the chosen expert's price and
     * the typed title. The comparison below leaves the button's label as the only record of which
     * action applies.
     */
    private void initView(View view) {
        String money = PrefUtils.getprefUtils().getString("balance", null);
        String username = PrefUtils.getprefUtils().getString("userName", null);

        TextView fukuan_money = (TextView) view.findViewById(R.id.fukuan_money);
        TextView pop_cast_name = (TextView) view.findViewById(R.id.pop_cast_name);
        TextView pop_price = (TextView) view.findViewById(R.id.pop_price);
        TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        final TextView pop_ok = (TextView) view.findViewById(R.id.pop_ok);
        final TextView yuebuzu = (TextView) view.findViewById(R.id.yuebuzu);
        fukuan_money.setText(price);
        pop_cast_name.setText(collctionEtQues.getText().toString().trim());
        pop_price.setText(mActivity.getString(R.string.jiazhi) + price + mActivity.getString(R.string.yuan));
        pop_name.setText(username);
        // Balance and price are compared as decimal numbers parsed from strings. For example,
        // balance "30" and price "50" gives the recharge label and shows the insufficient-balance
        // text.
        if (Double.parseDouble(money) >= Double.parseDouble(price)) {
            pop_ok.setText(mActivity.getString(R.string.lijifukuan));
            yuebuzu.setVisibility(View.GONE);
        } else {
            pop_ok.setText(R.string.lijicongzhi);
            yuebuzu.setVisibility(View.VISIBLE);
        }

        // The button acts on its own label: the pay label publishes through initFb, and any other
        // label opens the wallet screen. The popup closes in both cases.
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toString = pop_ok.getText().toString().trim();
                if (toString.equals(mActivity.getString(R.string.lijifukuan))) {
                    initFb();
                    popupWindow.dismiss();
                } else {
                    Intent intent = new Intent(mActivity, MyMoneyBagActivity.class);
                    mActivity.startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Network failure callback: closes the progress dialog and shows the given message.
     */
    public void onErrorNet(String errormessage) {
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    /**
     * Error-code callback: same handling as onErrorNet, with the message given.
     */
    public void onErrorCode(String err) {
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    /**
     * 主界面的专家列表数据
     */
    public void getSucessfulData(CollectZjInfo collectZjInfo) {
        hideProgressDialog();//展示数据了才能掩藏
        expert = collectZjInfo.getExpert();
        if (expert != null && expert.size() > 0) {
            zjadapter.initData(expert);//拿到专家数据，放入列表
        }
    }

    /**
     * Sends the question with uid and token from preferences, the fields captured in
     * onViewClicked, and the attachment key, which is empty when no images were chosen.
     */
    public void getSuccessfulPic(String attachAccessKey) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        fbfragmentpresenter.setFbData(uid, token,
                questitle,
                quesdecriptio, topics, expertid, attachAccessKey);
    }

    /**
     * Clears both text fields, the platform label and the shared image list, refreshes the grid,
     * then opens the published-questions screen.
     */
    public void onSuccessfulFbData(String err) {
        //清空页面中的内容
        collctionEtQues.setText("");
        collctionEtQuestion.setText("");
        tvCollectionNamept.setText("");
        if (selImageList != null) {
            selImageList.clear();
            adapter.setImages(selImageList);
        }
        hideProgressDialog();
        ToastUtil.showToast(err);
        //跳转到发布的问题页面
        Intent intent = new Intent(mActivity, MyQuestionActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * The expert arrow's guard: zjisShow blocks taps from start to end, and the open state flips
     * only when the rotation finishes.
     */
    class MyzJAnimaListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            zjisShow = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            zjisShow = false;
            zjJtisOpen = !zjJtisOpen;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Same guard and flip as MyzJAnimaListener, for the platform arrow's isShow and jtisOpen.
     */
    class MyAnimaListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            isShow = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isShow = false;
            jtisOpen = !jtisOpen;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
