/*
 * Drives a RecyclerView whose first row is always a header (banner carousel plus eight entry
 * buttons) and whose remaining rows each show one HomeAnswerInfo from mList, so row n binds
 * mList.get(n - 1). initData, addData and initBanner change the backing lists and refresh
 * everything with notifyDataSetChanged. Tapping a question opens WebViewActivity straight away
 * when it is free or the stored isvip flag matches; otherwise LookIsbuy asks the server. That call
 * stores the shared balance field and may call showAll, whose popup is filled by initView.
 * initView compares balance with the price and either calls buyWt or sends the user to top up.
 */
package com.prilato.wendaxiaomi.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.BannerInfo;
import com.prilato.wendaxiaomi.bean.HomeAnswerInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.popw.CommonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.activity.CaseActivity;
import com.prilato.wendaxiaomi.weiget.activity.EveryDayWd;
import com.prilato.wendaxiaomi.weiget.activity.ExperienceActivity;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MovActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.TaoBaoRulActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder builds a holder only for these two values, and getItemViewType returns
     * nothing else.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_SELLER = 2;

    private MainActivity activity;
    /**
     * imgList and urlList are parallel: index i of each comes from banner i in initBanner, so a
     * banner click at position i opens urlList.get(i).
     */
    private List<String> imgList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();
    /**
     * Passed to the banner together with imgList in onBindViewHolder.
     */
    List<String> titlelist =new ArrayList<>();
    /**
     * Backs rows 1..size; row 0 is the header, hence the "- 1" wherever a position is turned into
     * an index here.
     */
    private List<HomeAnswerInfo> mList =new ArrayList<>();
    private List<BannerInfo.RsmBean.BannerBean> mHeadList =new ArrayList<>();
    /**
     * Created on first use by showProgressDialog and reused for later requests.
     */
    protected ProgressDialog progressDialog;
    /**
     * uid and token are read once in the constructor, so pref changes made later are not seen by
     * this adapter; both are null when the pref is absent.
     */
    private final String token;
    private final String uid;
    private CommonPopupWindow popupWindow;
    /**
     * Written by LookIsbuy from the server reply and read by initView, so the purchase check must
     * complete before the payment popup is filled.
     */
    private String balance;

    public void setMyitemClickListener(MyitemClickListener myitemClickListener) {
        this.myitemClickListener = myitemClickListener;
    }

    /**
     * Optional; the header only calls showGround on it and skips the call when it is null.
     */
    private MyitemClickListener myitemClickListener;


    public HomeAdapter(MainActivity mActivity) {
        activity = mActivity;
        uid = PrefUtils.getprefUtils().getString("uid", null);
        token = PrefUtils.getprefUtils().getString("token", null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEAD:
                // Inflating with a null root means the layout's own root layout params are not
                // resolved against the RecyclerView.
                holder = new Headholder(View.inflate(activity, R.layout.item_head, null));
                break;
            case TYPE_SELLER:
                holder = new Sellerholder(View.inflate(activity, R.layout.item_request, null));
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's type rather than re-deriving it from position.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_HEAD:
                // With no banner data yet, the slider keeps whatever it last showed.
                if (imgList.size() != 0) {
                    ((Headholder) holder).slider.setData(imgList, titlelist);
                }
                break;
            case TYPE_SELLER:
                ((Sellerholder) holder).setData(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        final int itemCount;
        // One extra row for the header: 3 answers give 4 rows; a null or empty list still gives 1
        // row, the header alone.
        if (null != mList && mList.size() > 0) {
            itemCount = mList.size() + 1;
        } else {
            itemCount = 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        final int type;
        // Position 0 is the header, so with 3 answers positions 1, 2 and 3 are question rows.
        if (position == 0) {
            type = TYPE_HEAD;
        } else {
            type = TYPE_SELLER;
        }
        return type;
    }

    /**
     * 初始化获取的数据
     */
    public void initData(List<HomeAnswerInfo> data) {
        // A null list is ignored and the old rows stay; an empty list clears all question rows.
        if (null != data) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加更多的数据
     */
    public void addData(List<HomeAnswerInfo> data) {
        // Appends for paging; entries are not checked for duplicates.
        if (null != data) {
            mList.addAll(data);
            notifyDataSetChanged();
        }

    }

    public void initBanner(List<BannerInfo.RsmBean.BannerBean> imageUrlsInfo) {
       // A null or empty banner list leaves the current banner data untouched.
       if (imageUrlsInfo != null && imageUrlsInfo.size() > 0){
            mHeadList.clear();
            mHeadList.addAll(imageUrlsInfo);
           if (imgList != null){
               imgList.clear();
           }
           if (urlList != null){
               urlList.clear();
           }

            // Two banners (imgA, urlA) and (imgB, urlB) yield imgList [imgA, imgB] and urlList
            // [urlA, urlB], keeping click positions aligned with images.
            for (int i = 0; i < mHeadList.size(); i++) {
                BannerInfo.RsmBean.BannerBean bean = mHeadList.get(i);
                String img_url = bean.getImg_url();
                imgList.add(img_url);
                String details_url = bean.getDetails_url();
                urlList.add(details_url);
            }
            // Refreshing all rows rebinds the header, which is what pushes imgList into the
            // slider.
            notifyDataSetChanged();
        }

    }

    /**
     * 头部轮播图和入口按钮的Holder
     */
    class Headholder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        @BindView(R.id.slider)
        BGABanner slider;
        @BindView(R.id.home_ll_mrwd)
        LinearLayout homeLlMrwd;
        @BindView(R.id.home_ll_tbgz)
        LinearLayout homeLlTbgz;
        @BindView(R.id.home_ll_lxwm)
        LinearLayout homeLlLxwm;
        @BindView(R.id.home_ll_llzd)
        LinearLayout homeLlLlzd;
        @BindView(R.id.home_ll_jyjl)
        LinearLayout homeLlJyjl;
        @BindView(R.id.home_ll_wtzj)
        LinearLayout homeLlWtzj;
        @BindView(R.id.home_ll_wtgc)
        LinearLayout homeLlWtgc;
        @BindView(R.id.home_ll_alfx)
        LinearLayout homeLlAlfx;

        public Headholder(View itemView) {
            super(itemView);
            // Binding must happen first; the listener calls below use the fields it fills.
            ButterKnife.bind(this, itemView);
            homeLlMrwd.setOnClickListener(this);
            homeLlTbgz.setOnClickListener(this);
            homeLlLxwm.setOnClickListener(this);
            homeLlLlzd.setOnClickListener(this);
            homeLlJyjl.setOnClickListener(this);
            homeLlWtzj.setOnClickListener(this);
            homeLlWtgc.setOnClickListener(this);
            homeLlAlfx.setOnClickListener(this);
            // Each banner item's model is an image URL string from imgList, loaded by Glide
            // centre-cropped with no fade animation.
            slider.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    Glide.with(activity)
                            .load(model)
                            .centerCrop()
                            .dontAnimate()
                            .into(itemView);
                }
            });

            // The banner reports the clicked page index, used directly as an index into urlList.
            slider.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    String url = urlList.get(position);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Buttons are told apart by view id; home_ll_wtgc goes to the listener, and every
            // other button starts an activity.
            switch (v.getId()){
                case R.id.home_ll_tbgz:
                    Intent intent_rul = new Intent(activity, TaoBaoRulActivity.class);
                    activity.startActivity(intent_rul);
                    break;
                case R.id.home_ll_alfx:
                    Intent intent_friend = new Intent(activity, CaseActivity.class);
                    activity.startActivity(intent_friend);
                    break;
                case R.id.home_ll_wtzj:
                    Intent intent_pic = new Intent(activity, MovActivity.class);
                    activity.startActivity(intent_pic);
                    break;
                case R.id.home_ll_wtgc:
                    if(myitemClickListener != null){
                        myitemClickListener.showGround();
                    }
                    break;
                case R.id.home_ll_mrwd:
                    Intent intent_wt = new Intent(activity, EveryDayWd.class);
                    activity.startActivity(intent_wt);
                    break;
                case R.id.home_ll_jyjl:
                    Intent intent_job = new Intent(activity, ExperienceActivity.class);
                    activity.startActivity(intent_job);
                    break;
                case R.id.home_ll_lxwm:
                    Intent intent_lianxi = new Intent(activity, WebViewActivity.class);
                    // WebViewActivity receives both "url" and the "zishu" extra here, unlike
                    // banner clicks, which pass only "url".
                    intent_lianxi.putExtra("url","http://portal.example/?/m/category-7");
                    intent_lianxi.putExtra("zishu","zishu");
                    activity.startActivity(intent_lianxi);
                    break;
                case R.id.home_ll_llzd:
                    Intent intent_llzd = new Intent(activity, WebViewActivity.class);
                    intent_llzd.putExtra("url","http://portal.example/?/m/category-8");
                    intent_llzd.putExtra("zishu","zishu");
                    activity.startActivity(intent_llzd);
                    break;
            }
        }
    }
    /**
     * 发布询问的Holder
     */
    class Sellerholder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_rl_des)
        RelativeLayout homeRlDes;
        @BindView(R.id.tv_home_request)
        TextView tvHomeRequest;
        @BindView(R.id.tv_home_request_xx)
        TextView tvHomeRequestXx;
        @BindView(R.id.item_req_hy)
        TextView itemReqHy;

        public Sellerholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is the adapter position, so the question is mList.get(position - 1).
         */
        public void setData(final int position) {
           final HomeAnswerInfo answerInfo = mList.get(position-1);
            tvHomeRequest.setText(answerInfo.getQuestion_content());
            tvHomeRequestXx.setText(answerInfo.getAnswer_detail());
            final String price=answerInfo.getPrice();
            // The price string is matched exactly: "0.00" hides the tag and counts as free, while
            // "0" or "0.0" would count as paid.
            if("0.00".equals(price)){
                itemReqHy.setVisibility(View.GONE);
            }else {
                itemReqHy.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind so it captures the current row's answerInfo
            // and price rather than those of a recycled row.
            homeRlDes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("0.00".equals(price)){
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", answerInfo.getDetails_url());
                        intent.putExtra("webtitle", answerInfo.getQuestion_content());
                        intent.putExtra("webneirong", answerInfo.getQuestion_detail());
                        activity.startActivity(intent);
                    }else {

                        // Unlike uid and token, the VIP flag is read from prefs at click time.
                        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                        if (C.One.equals(isvip)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", answerInfo.getDetails_url());
                            intent.putExtra("webtitle", answerInfo.getQuestion_content());
                            intent.putExtra("webneirong", answerInfo.getQuestion_detail());
                            activity.startActivity(intent);
                        }else {
                            // Non-VIP users on a paid question go through the server purchase
                            // check.
                            LookIsbuy(position);
                        }
                    }

                }
            });

        }
    }

    /**
     * 请求网络判断是否已经购买
     */
    private void LookIsbuy(final int position) {
        // The dialog is shown before the request; both onSuccess and onError hide it.
        showProgressDialog(activity.getString(R.string.jiazz));
        final HomeAnswerInfo answerInfo = mList.get(position-1);
        // Tagging with this adapter lets OkGo cancel the request by tag.
        OkGo.<String>post(Api.ISBUY)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", answerInfo.getQuestion_id())
                .params("type", "question")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            String json = response.body();
                            try {
                                JSONObject object = new JSONObject(json);
                                String err = object.optString("err");
                                String errno = object.optString("errno");
                                JSONObject rsm = object.optJSONObject("rsm");
                                // Stored in the shared field before branching, so showAll's
                                // initView can compare it with the price.
                                balance = rsm.optString("balance");
                                String is_pay = rsm.optString("is_pay");
                                // Three outcomes: not bought shows the payment popup, bought opens
                                // the page, and any other value shows the server's err text.
                                if (C.Zeor.equals(is_pay)) {
                                    //没购买
                                    showAll(position);//提示价钱弹窗
                                } else if (C.One.equals(is_pay)){
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", answerInfo.getDetails_url());
                                    intent.putExtra("webtitle",answerInfo.getQuestion_content());
                                    intent.putExtra("webneirong", answerInfo.getQuestion_detail());
                                    activity.startActivity(intent);
                                }else {
                                    ToastUtil.showToast(err);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A non-successful response reuses onError, which shows the error and
                            // hides the dialog.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showToast(response.getException().toString());
                        hideProgressDialog();
                    }

                });
    }

    /**
     * A new popup is built only when none exists or the last one is closed, so repeated taps do
     * not stack popups.
     */
    public void showAll(final int position) {
        // 在底部弹出付款窗口
        if (popupWindow == null || (!popupWindow.isShowing())) {
            // This copy of popup_up is inflated only to measure its height; the builder inflates
            // its own view from the layout id.
            final View upView = LayoutInflater.from(activity).inflate(R.layout.popup_up, null);
            CommonUtil.measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(activity)
                    .setView(R.layout.popup_up)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                    .setAnimationStyle(R.style.AnimHorizontal)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            initView(view,position);

                        }
                    })
                    .create();
            // Anchored to the activity's content view and pinned to the bottom edge.
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        }
    }



    /**
     * Called through getChildView with the builder's inflated view; fills it for the question at
     * position - 1.
     */
    private void initView(View view, final int position) {

        final String username = PrefUtils.getprefUtils().getString("userName", null);
        final HomeAnswerInfo answerInfo = mList.get(position - 1);
        TextView fukuan_money = (TextView) view.findViewById(R.id.fukuan_money);
        TextView pop_cast_name = (TextView) view.findViewById(R.id.pop_cast_name);
        TextView pop_price = (TextView) view.findViewById(R.id.pop_price);
        TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        final TextView pop_ok = (TextView) view.findViewById(R.id.pop_ok);
        TextView yuebuzu = (TextView) view.findViewById(R.id.yuebuzu);
        fukuan_money.setText(answerInfo.getPrice());
        pop_cast_name.setText(answerInfo.getQuestion_content());
        pop_price.setText(activity.getString(R.string.jiazhi)+answerInfo.getPrice()+activity.getString(R.string.yuan));
        pop_name.setText(username);
        // Strict comparison: balance "5.00" with price "5.00" falls to the top-up branch, and only
        // "5.01" or more enables payment.
        if (Double.parseDouble(balance) > Double.parseDouble(answerInfo.getPrice())) {
            pop_ok.setText(activity.getString(R.string.lijifukuan));
            yuebuzu.setVisibility(View.GONE);

        } else {
            pop_ok.setText(activity.getString(R.string.lijicongzhi));
            yuebuzu.setVisibility(View.VISIBLE);
        }
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's text, set just above, is the state: the matching text means pay,
                // and anything else means top up.
                if (pop_ok.getText().toString().trim().equals(activity.getString(R.string.lijifukuan))) {
                   buyWt(position);
                }else {
                    Intent intent = new Intent(activity, MyMoneyBagActivity.class);
                    activity.startActivity(intent);
                    // Only the top-up path closes the popup here; on the pay path buyWt's
                    // callbacks close it.
                    popupWindow.dismiss();
                }
            }
        });


    }



    /**
     * 开始购买问题
     */
    private void buyWt(final int id) {



        // id is the adapter position, not a question id; the question id sent is taken from the
        // row's HomeAnswerInfo.
        final HomeAnswerInfo answerInfo = mList.get(id - 1);
        OkGo.<String>post(Api.ISBUYWW)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", answerInfo.getQuestion_id())
                .params("type", "question")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response.isSuccessful()) {
                            String json = response.body();
                            try {
                                JSONObject object = new JSONObject(json);
                                String err = object.optString("err");
                                String errno = object.optString("errno");
                                JSONObject rsm = object.optJSONObject("rsm");
                                // When the reply carries rsm, the new balance is saved under the
                                // "balance" pref; this local shadows the field, which keeps the
                                // value from LookIsbuy.
                                if (rsm != null) {
                                    String balance = rsm.optString("balance");
                                    PrefUtils.getprefUtils().putString("balance",balance);
                                    String uid = rsm.optString("uid");
                                }


                                // errno decides the outcome: a match opens the bought question,
                                // anything else shows err; the popup is closed either way.
                                if (C.One.equals(errno)) {
                                    popupWindow.dismiss();

                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", answerInfo.getDetails_url());
                                    intent.putExtra("webtitle",answerInfo.getQuestion_content());
                                    intent.putExtra("webneirong", answerInfo.getQuestion_detail());
                                    activity.startActivity(intent);

                                } else {
                                    popupWindow.dismiss();
                                    ToastUtil.showToast(err);
                                }

                            } catch (JSONException e) {
                                // A malformed body also closes the popup and shows the exception
                                // text.
                                popupWindow.dismiss();
                                ToastUtil.showToast(e.toString());
                            }

                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The popup is closed on every response path.
                        popupWindow.dismiss();
                        ToastUtil.showToast(response.getException().toString());
                     }

                });

    }

    /**
     * Built lazily and reused; not cancelable, so the user cannot dismiss it before the request
     * callback hides it.
     */
    protected void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Safe to call before any dialog exists; it then does nothing.
     */
    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * Implemented outside this adapter; showGround is the only method called here.
     */
    public interface MyitemClickListener{
        void showGround();
        void showCollect();
    }
}
