/*
 * Drives a RecyclerView of AlerticInfo rows for MovActivity: one empty placeholder row when the
 * list is empty, and an optional trailing more row after setMore(true). initData and addData fill
 * the rows. Tapping a row opens WebViewActivity directly when the price is "0.00" or the stored
 * isvip value matches C.One. Otherwise LookIsbuy asks the server whether the item is paid, and an
 * unpaid reply opens a bottom popup through showAll and initView, whose button either calls buyWt
 * or opens MyMoneyBagActivity. The balance field is set by LookIsbuy's reply and read by initView,
 * so the popup depends on that reply arriving first.
 */
package com.prilato.wendaxiaomi.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.popw.CommonUtil;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.activity.MovActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMovAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its size decides the row count and the view types; initData and addData change it and then
     * call notifyDataSetChanged.
     */
    List<AlerticInfo> mList;
    private MovActivity activity;
    private LayoutInflater mLayoutInflater;
    /**
     * uid and token are final and read once in the constructor, so this adapter instance never
     * sees a later change in preferences; both are sent with each server request.
     */
    private final String uid;
    private final String token;
    /**
     * When true and the list is non-empty, getItemCount adds one trailing row, which
     * getItemViewType maps to ITEM_TYPE_MORE.
     */
    private boolean isMore=false;
    private MyGoodsitemClickListener myGoodsitemClickListener;
    /**
     * showAll builds a new popup only when none exists or the previous one is no longer showing.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Balance text from the latest LookIsbuy reply; initView compares it with the item price.
     */
    private String balance;

    public HomeMovAdapter(MovActivity activity) {

        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        mList = new ArrayList<>();

        uid = PrefUtils.getprefUtils().getString("uid", null);

        token = PrefUtils.getprefUtils().getString("token", null);
    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each ITEM_TYPE ordinal to its layout and holder; any other view type yields null.
        return viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal() ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false)):
                (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal() ? new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false)) :(viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal() ? new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_mov_info, parent, false)) : null));
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, positions 0 to 2 are ITEM_TYPE_LIST and position 3 is
        // ITEM_TYPE_MORE; with 0 items, position 0 is ITEM_TYPE_EMPTY.
        return mList.size() == 0 ? ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal():(position == mList.size() ? ITEM_TYPE.ITEM_TYPE_MORE.ordinal():ITEM_TYPE.ITEM_TYPE_LIST.ordinal());
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // MoreViewHolder is not matched by either branch, so the more row gets no binding.
        if (holder instanceof ItemViewHolder) {

            final AlerticInfo info = mList.get(position);
            String url = info.getImg_url();
            // With an empty url Picasso is not called, and the ImageView keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(activity).load(url).into(((ItemViewHolder) holder).tvMovIcon);
            }
            ((ItemViewHolder) holder).tvMovDes.setText(info.getTitle());
            String add_time = info.getAdd_time();
            String timedate = AppUtils.timedate(add_time);
           // Drops the last 8 characters of the formatted time; a string shorter than 8 makes
           // substring throw StringIndexOutOfBoundsException.
           String newtiem=timedate .substring(0, timedate .length() - 8); //去掉末尾8位
            ((ItemViewHolder) holder).tvMovTime.setText(newtiem);
            final String price = info.getPrice();
            // The price must parse as a double: "0.00" hides tvHuiyuanmi and "2.50" shows it.
            if (Double.parseDouble(price)>0){
                ((ItemViewHolder) holder).tvHuiyuanmi.setVisibility(View.VISIBLE);
            }else {
                ((ItemViewHolder) holder).tvHuiyuanmi.setVisibility(View.GONE);
            }

            ((ItemViewHolder) holder).llMovSoushuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the exact text "0.00" takes this branch. A price such as "0" hides
                    // tvHuiyuanmi above but still goes on to the vip check.
                    if ("0.00".equals(price)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", info.getDetails_url());
                        intent.putExtra("webtitle", info.getTitle());
                        intent.putExtra("webneirong", info.getMessage());
                        activity.startActivity(intent);
                    } else {
                        // isvip is read at click time, unlike uid and token, so a change to it
                        // takes effect without rebuilding the adapter.
                        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                        if (C.One.equals(isvip)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", info.getDetails_url());
                            intent.putExtra("webtitle", info.getTitle());
                            intent.putExtra("webneirong", info.getMessage());
                            activity.startActivity(intent);
                        } else {
                            // A paid item for a non-vip user goes through the server purchase
                            // check.
                            LookIsbuy(position);
                        }
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onMore is called only when a listener has been set.
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Example: 0 items gives 1 (the empty row); 5 items gives 6 with isMore set and 5 without.
        return mList.size()==0?1:isMore?mList.size()+1:mList.size();
    }

    /**
     * Does not notify the RecyclerView, so the more row appears or disappears only at the next
     * refresh, such as initData or addData.
     */
    public void setMore(boolean more) {

        isMore = more;
    }

    /**
     * Replaces the whole list; a null argument is ignored and keeps the current rows rather than
     * clearing them.
     */
    public void initData(List<AlerticInfo> data){
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * Appends to the end of the current rows; null is ignored.
     */
    public void addData(List<AlerticInfo> data){
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_mov_icon)
        ImageView tvMovIcon;
        @BindView(R.id.tv_mov_des)
        TextView tvMovDes;
        @BindView(R.id.ll_mov_soushuo)
        RelativeLayout llMovSoushuo;
        @BindView(R.id.tv_mov_time)
        TextView tvMovTime;
        @BindView(R.id.tv_huiyuanmi)
        TextView tvHuiyuanmi;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }


    class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
     protected ProgressDialog progressDialog; //加个进度条
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more_tianj)
        ImageView moreTianj;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only each constant's ordinal is used as the RecyclerView view type, and both producer and
     * consumer use the same ordinals.
     */
    public enum ITEM_TYPE {//view Type

        ITEM_TYPE_EMPTY,
        ITEM_TYPE_LIST,
        ITEM_TYPE_MORE,

    }
    public interface MyGoodsitemClickListener { //点击事件
        void onItemClick(View view, int postion);

        void onMore();
    }

    /**
     * Shows a non-cancelable spinner, then posts uid, token, the item id and its post type to
     * Api.ISBUY. The reply's rsm.is_pay picks the next step: C.Zeor opens the purchase popup,
     * C.One opens the detail page, and anything else toasts err.
     */
    private void LookIsbuy(final int position) {
        showProgressDialog( activity.getString(R.string.jiazz));
        final AlerticInfo info = mList.get(position);
        final String id = info.getId();
        final String type= info.getPost_type();
        OkGo.<String>post(Api.ISBUY)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Hidden first, so the dialog is gone on every path through this handler,
                        // including a JSON parse error.
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                String err = object.optString("err");
                                String errno = object.optString("errno");

                                JSONObject rsm = object.optJSONObject("rsm");
                                // Stored in the field rather than a local because initView, run
                                // later from showAll, reads it.
                                balance = rsm.optString("balance");
                                String is_pay = rsm.optString("is_pay");//0。没有付款  1 已经支付
                                if (C.Zeor.equals(is_pay)) {
                                    showAll(position);
                                } else if (C.One.equals(is_pay)) {
                                    Intent intent = new Intent(activity,WebViewActivity.class);
                                    intent.putExtra("url",info.getDetails_url());
                                    intent.putExtra("webtitle",info.getTitle());
                                    intent.putExtra("webneirong",info.getMessage());
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(err);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                           // A non-successful response goes to the same handler as a failed
                           // request, which toasts the exception and hides the dialog.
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
     * Does nothing while the popup is already showing. Otherwise popup_up is inflated once here
     * only to measure its height, and the builder inflates its own copy, which initView fills.
     */
    public void showAll(final int position) {

        if (popupWindow == null || !popupWindow.isShowing()) {
            View upView = LayoutInflater.from(activity).inflate(R.layout.popup_up, null);
            //测量View的宽高
            CommonUtil.measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(activity)
                    .setView(R.layout.popup_up)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimHorizontal)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            initView(view, position);
                        }
                    })
                    .create();
            // Anchored to the activity's content root at the bottom edge, with no offset.
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Fills the popup for the item at position and chooses the button's action from the stored
     * balance.
     */
    private void initView(View view, final int position) {

        final String username = PrefUtils.getprefUtils().getString("userName", null);
        final AlerticInfo info = mList.get(position);
        TextView fukuan_money = (TextView) view.findViewById(R.id.fukuan_money);
        TextView pop_cast_name = (TextView) view.findViewById(R.id.pop_cast_name);
        TextView pop_price = (TextView) view.findViewById(R.id.pop_price);
        TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        final TextView pop_ok = (TextView) view.findViewById(R.id.pop_ok);
        final TextView yuebuzu = (TextView) view.findViewById(R.id.yuebuzu);

        fukuan_money.setText(info.getPrice());
        pop_cast_name.setText(info.getTitle());
        pop_price.setText(activity.getString(R.string.jiazhi)+ info.getPrice()+ activity.getString(R.string.yuan));
        pop_name.setText(username);
        // The balance must be strictly greater than the price to pay directly: with balance 10 and
        // price 10 the button offers a top-up and yuebuzu is shown.
        if (Double.parseDouble(balance) > Double.parseDouble(info.getPrice())) {
            pop_ok.setText(activity.getString(R.string.lijifukuan));
            yuebuzu.setVisibility(View.GONE);
        } else {
            pop_ok.setText(R.string.lijicongzhi);
            yuebuzu.setVisibility(View.VISIBLE);
        }
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by comparing the button's text with the lijifukuan string
                // set above, so that text also acts as the mode flag.
                if (pop_ok.getText().toString().trim().equals( activity.getString(R.string.lijifukuan))) {
                    buyWt(position);
                } else {
                    Intent intent = new Intent(activity, MyMoneyBagActivity.class);
                    activity.startActivity(intent);
                    // Only the top-up path dismisses here; on the pay path, buyWt's callbacks
                    // dismiss the popup.
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Posts the purchase to Api.ISBUYWW with the same parameters as LookIsbuy; no progress dialog
     * is shown for this request.
     */
    private void buyWt(int position ) {
        final AlerticInfo info = mList.get(position);
        String id = info.getId();
        OkGo.<String>post(Api.ISBUYWW)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", info.getId())
                .params("type", info.getPost_type())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                String err = object.optString("err");
                                String errno = object.optString("errno");
                                JSONObject rsm = object.optJSONObject("rsm");
                                // When rsm is present, its balance is saved to preferences before
                                // errno is checked, so the stored balance is updated whatever the
                                // purchase result.
                                if (rsm != null) {
                                    String balance = rsm.optString("balance");
                                    PrefUtils.getprefUtils().putString("balance", balance);
                                    String newuid = rsm.optString("uid");
                                }
                                // errno equal to C.One opens the detail page. Every path through
                                // this callback, including errors and parse failures, dismisses
                                // the popup.
                                if (C.One.equals(errno)) {
                                    popupWindow.dismiss();
                                    Intent intent = new Intent(activity,WebViewActivity.class);
                                    intent.putExtra("url",info.getDetails_url());
                                    intent.putExtra("webtitle",info.getTitle());
                                    intent.putExtra("webneirong",info.getMessage());
                                    activity.startActivity(intent);
                                } else {
                                    popupWindow.dismiss();
                                    ToastUtil.showToast(err);
                                }
                            } catch (JSONException e) {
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
                        popupWindow.dismiss();
                        ToastUtil.showToast(response.getException().toString());
                    }
                });

    }



    /**
     * The dialog is created once and reused; later calls only change the message and show it
     * again. Users cannot cancel it, so each result path has to call hideProgressDialog.
     */
    protected void showProgressDialog(String msg) { //进度条到执行时间
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();

    }

    /**
     * Does nothing if no dialog has been created yet.
     */
    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
