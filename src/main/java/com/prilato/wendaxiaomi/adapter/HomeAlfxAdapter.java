/*
 * Shows a list of AlerticInfo entries in a RecyclerView, with a single placeholder row when the
 * list is empty and an optional footer row when isMore is set. Tapping an entry opens
 * WebViewActivity with its details URL directly when its price is "0.00" or the stored isvip flag
 * equals C.One. Otherwise LookIsbuy asks Api.ISBUY whether it was bought, and an unpaid answer
 * opens a bottom popup through showAll and initView. The popup compares the returned balance with
 * the price and either calls buyWt to post to Api.ISBUYWW or sends the user to MyMoneyBagActivity,
 * with balance and popupWindow carrying state between these steps.
 */
package com.prilato.wendaxiaomi.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.popw.CommonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.activity.CaseActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAlfxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the context for inflating, starting activities and finding the content view that
     * anchors the popup.
     */
    private CaseActivity activity;
    private LayoutInflater mLayoutInflater;
    List<AlerticInfo> mList;
    private MyGoodsitemClickListener myGoodsitemClickListener;
    /**
     * Adds one footer row after the entries when true; only getItemCount reads it and setMore does
     * not notify, so a notify call must follow for the change to show.
     */
    private boolean isMore = false;
    /**
     * Read once from preferences in the constructor and sent with both requests, so later
     * preference changes are not seen by an existing adapter.
     */
    private final String uid;
    private final String token;
    private CommonPopupWindow popupWindow;
    /**
     * Balance string from the latest Api.ISBUY response; initView parses it with
     * Double.parseDouble to choose between paying and recharging.
     */
    private String balance;
    protected ProgressDialog progressDialog;

    public HomeAlfxAdapter(CaseActivity activity) {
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

        RecyclerView.ViewHolder holder = null;

        // viewType is the ITEM_TYPE ordinal from getItemViewType (0 empty, 1 list, 2 more); any
        // other value returns null.
        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            holder = new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            holder = new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            holder = new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_alfx_info, parent, false));
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        //空布局
        if (mList.size() == 0) {
            return ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal();
        } else {
            // position equals mList.size() only for the footer row that getItemCount adds when
            // isMore is true.
            if (position == mList.size()) {
                return ITEM_TYPE.ITEM_TYPE_MORE.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // MoreViewHolder rows get no binding and are shown as inflated.
        if (holder instanceof ItemViewHolder) {
            final AlerticInfo info = mList.get(position);
            ((ItemViewHolder) holder).itemAlfxTitle.setText(info.getTitle());
            String url = info.getImg_url();
            // A null or empty URL skips Picasso and leaves the image view as it is.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(activity).load(url).into(((ItemViewHolder) holder).itemAlfxImg);
            }

            ((ItemViewHolder) holder).itemAlxfDes.setText(info.getMessage());
            final String price = info.getPrice();
            ((ItemViewHolder) holder).llXq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exact string comparison: a price of "0.00" opens the details at once, while
                    // "0" or "0.0" would go on to the VIP and purchase checks.
                    if ("0.00".equals(price)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", info.getDetails_url());
                        intent.putExtra("webtitle", info.getTitle());
                        intent.putExtra("webneirong", info.getMessage());
                        activity.startActivity(intent);
                    } else {
                        // Unlike uid and token, the isvip flag is read at click time.
                        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                        if (C.One.equals(isvip)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", info.getDetails_url());
                            intent.putExtra("webtitle", info.getTitle());
                            intent.putExtra("webneirong", info.getMessage());
                            activity.startActivity(intent);
                        } else {
                            // A non-VIP user tapping a priced entry goes through the server check,
                            // using the position this row was bound with.
                            LookIsbuy(position);
                        }
                    }

                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the placeholder image calls onMore, and does nothing if no listener
                    // was set.
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 0 entries give 1 placeholder row; 3 entries give 3, or 4 with isMore, position
        // 3 then being the footer.
        return mList.size() == 0 ? 1 : (isMore ? mList.size() + 1 : mList.size());
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * 初始化数据
     */
    public void initData(List<AlerticInfo> data) {
        // A null list is ignored and the current entries stay; otherwise the contents are replaced
        // and the whole list is redrawn.
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<AlerticInfo> data) {
        if (data != null) {
            // Appends after the existing entries, so earlier rows keep their positions.
            mList.addAll(data);
            notifyDataSetChanged();
        }

    }


    /**
     * Row holder for one entry; ButterKnife.bind fills the annotated fields through
     * HomeAlfxAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_alfx_img)
        ImageView itemAlfxImg;
        @BindView(R.id.item_alfx_title)
        TextView itemAlfxTitle;
        @BindView(R.id.item_alxf_des)
        TextView itemAlxfDes;
        @BindView(R.id.ll_xq)
        LinearLayout llXq;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only ordinal() values are used as view types, on both the create and the type side.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,
        ITEM_TYPE_LIST,
        ITEM_TYPE_MORE
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more_tianj)
        ImageView moreTianj;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * In this adapter onMore is called from the placeholder row.
     */
    public interface MyGoodsitemClickListener {
        void onMore();

        void onItemClick(View view, int position);
    }

    /**
     * 查询当前条目是否已购买
     */
    private void LookIsbuy(final int position) {
        // The dialog is shown before the request and hidden in both callbacks.
        showProgressDialog(activity.getString(R.string.jiazz));
        final AlerticInfo info = mList.get(position);
        final String postType = info.getPost_type();
        Log.e("TAG", postType);
        // Tagging with this adapter lets OkGo cancel these requests by tag.
        OkGo.<String>post(Api.ISBUY)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", info.getId())
                .params("type", info.getPost_type())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                String err = object.optString("err");
                                String errno = object.optString("errno");
                                JSONObject rsm = object.optJSONObject("rsm");
                                // Stored before is_pay is checked, so the popup opened by showAll
                                // sees this response's balance.
                                balance = rsm.optString("balance");
                                String is_pay = rsm.optString("is_pay");
                                // is_pay equal to C.Zeor opens the payment popup, C.One opens the
                                // details, and any other value shows the server's err text.
                                if (C.Zeor.equals(is_pay)) {
                                    showAll(position);
                                } else if (C.One.equals(is_pay)) {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", info.getDetails_url());
                                    intent.putExtra("webtitle", info.getTitle());
                                    intent.putExtra("webneirong", info.getMessage());
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(err);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-successful response goes to onError, which shows the exception
                            // text and hides the dialog again.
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

    public void showAll(final int position) {
        // A new popup is built only when none exists or the last one has closed, so taps while it
        // is open do nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // This inflated copy serves only to measure the height; the builder receives the
            // layout id separately, and initView fills the view handed to getChildView.
            View upView = LayoutInflater.from(activity).inflate(R.layout.popup_up, null);
            //测量View的宽高
            CommonUtil.measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(activity)
                    .setView(R.layout.popup_up)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                    .setAnimationStyle(R.style.AnimHorizontal)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            initView(view, position);
                        }

                    })
                    .create();
            // Shown at the bottom of the activity's content view.
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    private void initView(View view, final int position) {
        String username = PrefUtils.getprefUtils().getString("userName", null);
        final AlerticInfo info = mList.get(position);
        TextView fukuan_money = (TextView) view.findViewById(R.id.fukuan_money);
        TextView pop_cast_name = (TextView) view.findViewById(R.id.pop_cast_name);
        TextView pop_price = (TextView) view.findViewById(R.id.pop_price);
        TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        final TextView pop_ok = (TextView) view.findViewById(R.id.pop_ok);
        final TextView yuebuzu = (TextView) view.findViewById(R.id.yuebuzu);


        fukuan_money.setText(info.getPrice());
        pop_cast_name.setText(info.getTitle());
        pop_price.setText(activity.getString(R.string.jiazhi) + info.getPrice() + activity.getString(R.string.yuan));
        pop_name.setText(username);
        // Both strings must parse as numbers; balance comes from the last LookIsbuy response.
        Double balanceZ = Double.parseDouble(balance);
        Double price = Double.parseDouble(info.getPrice());
        // Strict comparison: with balance 10.00 and price 10.00 the button offers recharging and
        // the yuebuzu notice is shown.
        if (balanceZ > price) {
            pop_ok.setText(activity.getString(R.string.lijifukuan));
            yuebuzu.setVisibility(View.GONE);
        } else {
            pop_ok.setText(R.string.lijicongzhi);
            yuebuzu.setVisibility(View.VISIBLE);
        }


        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label is the only state here: matching lijifukuan posts the
                // purchase, any other label opens the wallet and closes the popup.
                String trim = pop_ok.getText().toString().trim();
                if (trim.equals(activity.getString(R.string.lijifukuan))) {
                    buyWt(position);
                } else {
                    Intent intent = new Intent(activity, MyMoneyBagActivity.class);
                    activity.startActivity(intent);
                    popupWindow.dismiss();
                }

            }
        });

    }


    //购买当前条目
    private void buyWt(int id) {
        // id is a list position; the goods id sent comes from the entry at that position.
        final AlerticInfo info = mList.get(id);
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
                                // When rsm is present its balance is saved under "balance" in
                                // preferences, whether or not the purchase succeeded.
                                if (rsm != null) {
                                    String balance = rsm.optString("balance");
                                    PrefUtils.getprefUtils().putString("balance", balance);
                                    String uid = rsm.optString("uid");
                                }
                                // errno equal to C.One counts as a completed purchase and opens
                                // the details; every outcome here closes the popup first.
                                if (C.One.equals(errno)) {
                                    popupWindow.dismiss();
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", info.getDetails_url());
                                    intent.putExtra("webtitle", info.getTitle());
                                    intent.putExtra("webneirong", info.getMessage());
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
                            // A non-successful response goes to onError, which closes the popup
                            // and shows the exception text.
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


    protected void showProgressDialog(String msg) {
        // Created on first use and reused after that; it cannot be cancelled by the user, so the
        // request callbacks must hide it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        // Does nothing if no dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
