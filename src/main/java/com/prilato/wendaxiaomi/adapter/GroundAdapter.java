/*
 * Shows a list of priced questions in a RecyclerView, with one placeholder row when the list is
 * empty and an optional extra row after the data. Tapping a row opens the answer page at once when
 * the price is "0.00" or the user's stored isvip flag matches C.One. Otherwise LookIsbuy asks the
 * server whether the item was bought and either opens it, shows a bottom payment popup (showAll,
 * then initView), or toasts an error. The popup's pay button calls buyWt. The list, the balance
 * taken from LookIsbuy's reply and the single popup are shared across these steps, so initView
 * depends on LookIsbuy having set balance first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.TaobaoInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.popw.CommonUtil;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MyGoodsitemClickListener myitemClickListener;
    /**
     * When true, getItemCount adds one row past the data for the MORE view; setMore itself
     * triggers no redraw.
     */
    private boolean isMore = false;
    List<TaobaoInfo> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * uid and token are read once from preferences when the adapter is built and are sent with
     * every request; they stay null if no value was stored.
     */
    private final String uid;
    private final String token;
    private CommonPopupWindow popupWindow;
    /**
     * Set from the "rsm" object of the LookIsbuy reply and parsed as a number in initView.
     */
    private String balance;
    /**
     * Created on first use by showProgressDialog and then reused.
     */
    protected ProgressDialog progressDialog;
    private MainActivity activity;

    public GroundAdapter(MainActivity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);

        mList = new ArrayList<>();
        uid = PrefUtils.getprefUtils().getString("uid", null);
        token = PrefUtils.getprefUtils().getString("token", null);
    }

    /**
     * Ordinals of these constants serve as RecyclerView view type ints; getItemViewType and
     * onCreateViewHolder both go through ordinal(), so they stay in step.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,
        ITEM_TYPE_LIST,
        ITEM_TYPE_MORE
    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myitemClickListener = myGoodsitemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the ordinal back to a layout; any other type yields null.
        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_ground_info, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes every position the placeholder, and getItemCount reports just one.
        // With 3 items and isMore set, positions 0 to 2 are list rows and position 3 equals size,
        // so it becomes the MORE row.
        if (mList.size() == 0) {
            return ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal();
        } else if (position == mList.size()) {
            return ITEM_TYPE.ITEM_TYPE_MORE.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Only list rows are ItemViewHolders, so position is always below mList.size() here.
            final TaobaoInfo info = mList.get(position);
            String addTime = info.getAdd_time();
            if (!TextUtils.isEmpty(addTime)) {
                String timedate = AppUtils.timedate(addTime);
                // The last eight characters of the formatted date are dropped before display. With
                // no add_time, the date view keeps whatever text it already had.
                String newdata = timedate.substring(0, timedate.length() - 8);
                ((ItemViewHolder) holder).itemGroundTvRq.setText(newdata);
            }
            ((ItemViewHolder) holder).itemGroundTvWt.setText(info.getQuestion_content());
            ((ItemViewHolder) holder).itemGroundTvXq.setText(info.getAnswer_detail());
            final String price = info.getPrice();
            // "Free" is an exact string match: "0.00" hides the Hy label, while "0" or "0.0" would
            // still count as paid.
            if ("0.00".equals(price)) {
                ((ItemViewHolder) holder).itemGroundTvHy.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).itemGroundTvHy.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder) holder).froundLlXq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("0.00".equals(price)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", info.getDetails_url());
                        intent.putExtra("webtitle", info.getQuestion_content());
                        intent.putExtra("webneirong", info.getAnswer_detail());
                        activity.startActivity(intent);
                    } else {
                        // The VIP flag is read at click time, so a change in preferences applies
                        // without rebinding.
                        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                        if (C.One.equals(isvip)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", info.getDetails_url());
                            intent.putExtra("webtitle", info.getQuestion_content());
                            intent.putExtra("webneirong", info.getAnswer_detail());
                            activity.startActivity(intent);
                        } else {
                            /*            在这里调用接口判断，这个问题是否买过                */
                            LookIsbuy(position);
                        }
                    }

                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myitemClickListener != null) {
                        myitemClickListener.onMore();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives 1, five items give 5, or 6 with isMore.
        if (mList.size() == 0) {
            return 1;
        } else {
            if (isMore) {
                return mList.size() + 1;
            } else {
                return mList.size();
            }
        }
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public interface MyGoodsitemClickListener {
        void onItemClick(View view, int position);

        void onMore();
    }

    /**
     * Replaces the whole list; null is ignored and the old rows stay.
     */
    public void initData(List<TaobaoInfo> data) {
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current rows and redraws the whole list; null is ignored.
     */
    public void addData(List<TaobaoInfo> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ground_tv_wt) TextView itemGroundTvWt;
        @BindView(R.id.item_ground_tv_hy) TextView itemGroundTvHy;
        @BindView(R.id.item_ground_tv_rq) TextView itemGroundTvRq;
        @BindView(R.id.item_ground_tv_xq) TextView itemGroundTvXq;
        @BindView(R.id.fround_ll_xq) LinearLayout froundLlXq;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more_tianj) ImageView moreTianj;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The MORE row has no bound views; it only shows its layout.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows a non-cancelable spinner, then posts the question id and post type. The reply's is_pay
     * value picks the next step.
     */
    private void LookIsbuy(final int position) {
        showProgressDialog(activity.getString(R.string.jiazz));
        final TaobaoInfo info = mList.get(position);
        // The request is tagged with this adapter, as buyWt's is.
        OkGo.<String>post(Api.ISBUY)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", info.getQuestion_id())
                .params("type", info.getPost_type())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The spinner is hidden before parsing, so every branch below leaves it
                        // closed.
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                String err = object.optString("err");
                                String errno = object.optString("errno");
                                JSONObject rsm = object.optJSONObject("rsm");
                                // Stored in the field so initView can compare it against the price
                                // when the popup is built.
                                balance = rsm.optString("balance");
                                String is_pay = rsm.optString("is_pay");
                                // A match with C.Zeor opens the payment popup, a match with C.One
                                // opens the page, and any other value toasts the server's err
                                // text.
                                if (C.Zeor.equals(is_pay)) {
                                    showAll(position);
                                } else if (C.One.equals(is_pay)) {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", info.getDetails_url());
                                    intent.putExtra("webtitle", info.getQuestion_content());
                                    intent.putExtra("webneirong", info.getAnswer_detail());
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(err);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A response that is not successful goes through the same path as a
                            // network error: toast and hide the spinner.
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
     * 弹出框
     */
    public void showAll(final int position) {
        // Builds a popup only when none is showing, so repeated taps cannot stack popups; each new
        // one replaces the stored reference.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // A separate copy of the layout is inflated only to measure its height, which becomes
            // the popup height at full width.
            View viewHeight = LayoutInflater.from(activity).inflate(R.layout.popup_up, null);
            CommonUtil.measureWidthAndHeight(viewHeight);
            popupWindow = new CommonPopupWindow.Builder(activity)
                    .setView(R.layout.popup_up)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimHorizontal)        //设置动画
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            // The builder hands over the inflated popup view, which initView fills
                            // for this position.
                            initView(view, position);
                        }
                    })
                    .create();

            // Anchored to the bottom of the activity's content view.
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Fills the popup from the row at position plus the stored username and balance, then sets the
     * button text from a balance check.
     */
    private void initView(View view, final int position) {
        String username = PrefUtils.getprefUtils().getString("userName", null);
        final TaobaoInfo info = mList.get(position);
        final TextView fukuan_money = (TextView) view.findViewById(R.id.fukuan_money);
        final TextView pop_cast_name = (TextView) view.findViewById(R.id.pop_cast_name);
        final TextView pop_price = (TextView) view.findViewById(R.id.pop_price);
        final TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        final TextView pop_ok = (TextView) view.findViewById(R.id.pop_ok);
        final TextView yuebuzu = (TextView) view.findViewById(R.id.yuebuzu);
        fukuan_money.setText(info.getPrice());
        pop_cast_name.setText(info.getQuestion_content());
        pop_price.setText(activity.getString(R.string.jiazhi) + info.getPrice() + activity.getString(R.string.yuan));
        pop_name.setText(username);
        // Both strings are parsed as doubles. Example: a balance of "5.00" against a price of
        // "3.50" offers immediate payment, while "2.00" offers recharge and shows the low-balance
        // notice.
        if (Double.parseDouble(balance) >= Double.parseDouble(info.getPrice())) {
            pop_ok.setText(activity.getString(R.string.lijifukuan));
            yuebuzu.setVisibility(View.GONE);
        } else {
            pop_ok.setText(R.string.lijicongzhi);
            yuebuzu.setVisibility(View.VISIBLE);
        }
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button's own text records which branch was chosen above, so the click
                // repeats that decision.
                if (pop_ok.getText().toString().trim().equals(activity.getString(R.string.lijifukuan))) {
                    buyWt(position);
                } else {
                    // The recharge path opens the wallet screen and closes the popup without any
                    // request.
                    Intent intent = new Intent(activity, MyMoneyBagActivity.class);
                    activity.startActivity(intent);
                    popupWindow.dismiss();
                }

            }
        });
    }

    /**
     * The argument is a list position, used the same way as in LookIsbuy.
     */
    private void buyWt(int id) {
        final TaobaoInfo info = mList.get(id);
        OkGo.<String>post(Api.ISBUYWW)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", info.getQuestion_id())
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
                                if (rsm != null) {
                                    // The new balance is saved to preferences under "balance"; the
                                    // adapter's balance field is not updated.
                                    String balance = rsm.optString("balance");
                                    PrefUtils.getprefUtils().putString("balance", balance);
                                    String uid = rsm.optString("uid");
                                }
                                // Only an errno equal to C.One opens the page. The popup is
                                // dismissed on every path, whether success, error text, bad JSON
                                // or request failure.
                                if (C.One.equals(errno)) {
                                    popupWindow.dismiss();
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", info.getDetails_url());
                                    intent.putExtra("webtitle", info.getQuestion_content());
                                    intent.putExtra("webneirong", info.getAnswer_detail());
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
     * The first call creates a non-cancelable spinner. Later calls only change the message and
     * show it again.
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

    protected void hideProgressDialog() {
        // Safe to call before any dialog exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
