/*
 * Feeds a RecyclerView of daily question entries and handles paid access to each answer.
 * getItemViewType and getItemCount together map mList to rows: a single empty placeholder when the
 * list is empty, one row per entry, and a trailing load-more row when isMore is set. Tapping an
 * entry opens WebViewActivity at once when its price is "0.00" or the stored isvip value matches
 * C.One. Otherwise LookIsbuy asks the server, and an unpaid result leads through showAll and
 * initView to a payment popup whose confirm button calls buyWt. The balance field carries the
 * server's balance from LookIsbuy into initView, and showAll, initView and buyWt all share
 * popupWindow.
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
import com.prilato.wendaxiaomi.weiget.activity.EveryDayWd;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeEveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 是否有更多，影响是否展示加载更多那一条目
     */
    private boolean isMore = false;
    /**
     * Created once from the activity and reused to inflate every row layout.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Host activity, used as the Context for inflation, dialogs and intents, and as the root where
     * android.R.id.content is looked up when the popup is shown.
     */
    private EveryDayWd activity;
    /**
     * Backing data for the rows. initData replaces its contents and addData appends to them, and
     * entry rows index straight into it by position.
     */
    List<TaobaoInfo> mList;
    /**
     * Created lazily by showProgressDialog and reused by every later call.
     */
    protected ProgressDialog progressDialog;
    /**
     * Read from preferences once in the constructor and sent with every purchase request, so these
     * values stay as they were when the adapter was built.
     */
    private final String uid, token;
    private MyGoodsitemClickListener myGoodsitemClickListener;
    /**
     * Popup shown by showAll. initView's recharge branch and every outcome of buyWt dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Balance string from the last LookIsbuy response. initView parses it with Double.parseDouble,
     * so it must be set before showAll runs.
     */
    private String balance;

    public HomeEveryAdapter(final EveryDayWd activity) {
        this.activity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
        mList = new ArrayList<>();
        uid = PrefUtils.getprefUtils().getString("uid", null);
        token = PrefUtils.getprefUtils().getString("token", null);

    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    /**
     * The ordinal() of each constant is the view-type int that getItemViewType returns and
     * onCreateViewHolder matches.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,
        ITEM_TYPE_LIST,
        ITEM_TYPE_MORE
    }

    /**
     * Callback set through setMyGoodsitemClickListener. Within this adapter only onMore is
     * invoked, from the image in the empty placeholder.
     */
    public interface MyGoodsitemClickListener {
        void onItemClick(View view, int position);

        void onMore();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picks the layout by view type. Any value other than the three ordinals yields null, but
        // getItemViewType only returns those three.
        return viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal() ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false)) : viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal() ? new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false)) : viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal() ? new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_everydayques_info, parent, false)) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives the placeholder type at any position. Otherwise position
        // mList.size(), which exists only when isMore adds a row, is the load-more row. Example: 5
        // entries with isMore true give positions 0 to 4 as LIST and position 5 as MORE.
        return mList.size() == 0 ? ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal() : position == mList.size() ? ITEM_TYPE.ITEM_TYPE_MORE.ordinal() : ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // LIST rows only occur at positions below mList.size(), so this get stays in range.
            final TaobaoInfo info = mList.get(position);
            ((ItemViewHolder) holder).itemEveQuestion.setText(info.getQuestion_content());
            final String addTime = info.getAdd_time();
            String timet = AppUtils.timedate(addTime);
            // Drops the last three characters of the formatted time, so the string from
            // AppUtils.timedate must be at least three characters long or substring throws.
            String time = timet.substring(0, timet.length() - 3);
            ((ItemViewHolder) holder).itemEveToday.setText(time);
            ((ItemViewHolder) holder).itemEveTwz.setText(info.getUser_name());
            final String price = info.getPrice();
            // Only the exact string "0.00" marks a free entry and hides itemEveHy. Any other price
            // string, such as "0" or "0.0", counts as paid.
            if ("0.00".equals(price)) {
                ((ItemViewHolder) holder).itemEveHy.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).itemEveHy.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder) holder).llXq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Free entries open the answer page at once, passing the detail URL, the
                    // question text and the answer detail as extras.
                    if ("0.00".equals(price)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", info.getDetails_url());
                        intent.putExtra("webtitle", info.getQuestion_content());
                        intent.putExtra("webneirong", info.getAnswer_detail());
                        activity.startActivity(intent);
                    } else {
                        // Read at click time rather than at bind time, so the value stored when
                        // the user taps decides the branch.
                        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                        if (C.One.equals(isvip)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", info.getDetails_url());
                            intent.putExtra("webtitle", info.getQuestion_content());
                            intent.putExtra("webneirong", info.getAnswer_detail());
                            activity.startActivity(intent);
                        } else {
                            // An entry that is neither free nor opened through the VIP check goes
                            // to the server to find out whether it was already bought.
                            LookIsbuy(position);
                        }
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty placeholder's image forwards taps to onMore. With no listener set,
                    // a tap does nothing.
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row for the empty placeholder, otherwise one row per entry plus one more when isMore
        // is set. This must agree with getItemViewType, which treats position mList.size() as the
        // load-more row.
        return mList.size() == 0 ? 1 : isMore ? mList.size() + 1 : mList.size();
    }

    /**
     * Holds the five views of an entry row, which ButterKnife assigns to the annotated fields in
     * the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_eve_today)
        TextView itemEveToday;
        @BindView(R.id.item_eve_question)
        TextView itemEveQuestion;
        @BindView(R.id.item_eve_hy)
        TextView itemEveHy;
        @BindView(R.id.item_eve_twz)
        TextView itemEveTwz;
        @BindView(R.id.ll_xq)
        LinearLayout llXq;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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
     * Row for load-more. onBindViewHolder binds nothing to it, so the item_more layout is shown
     * exactly as inflated.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);

        }
    }


    /**
     * 上拉加载更多
     *
     * @param more
     */
    public void setMore(boolean more) {
        // No notify call is issued here, so the extra row appears or disappears only when the list
        // is next refreshed.
        isMore = more;
    }

    /**
     * 初始化
     *
     * @param tbList
     */
    public void initData(List<TaobaoInfo> tbList) {
        // A null list is ignored and the old contents stay. A non-null list replaces them, even
        // when empty, in which case the placeholder row shows.
        if (tbList != null) {
            mList.clear();
            mList.addAll(tbList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current entries and then refreshes every row. A null list is ignored.
     */
    public void addData(List<TaobaoInfo> data) {
        if (data != null) {

            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    private void LookIsbuy(final int position) {
        // Shows the spinner, which cannot be cancelled, until onSuccess or onError hides it.
        showProgressDialog(activity.getString(R.string.jiazz));
        final TaobaoInfo info = mList.get(position);
        // Sends the stored uid and token, with the entry's question id as goods_id and its post
        // type as type. tag(this) lets OkGo cancel the request by this adapter as tag.
        OkGo.<java.lang.String>post(Api.ISBUY)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", info.getQuestion_id())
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
                                // Stored in the field before any branch runs, so that initView,
                                // reached through showAll, can compare it with the price.
                                balance = rsm.optString("balance");
                                String is_pay = rsm.optString("is_pay");
                                // An is_pay value matching C.Zeor means the entry is not bought
                                // yet and opens the payment popup. A value matching C.One opens
                                // the answer page. Any other value shows the server's err text.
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
                            // A response that is not successful takes the same path as a transport
                            // error, so the dialog is hidden and the exception text is shown.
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
        // A new popup is built only when none exists or the previous one is no longer showing, so
        // taps while it is open are ignored.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // This copy is inflated only to measure its height, because the popup's height is set
            // explicitly. The view the popup displays comes back through getChildView.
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
                            // Fills the popup's views for the tapped entry when the builder hands
                            // back its content view.
                            initView(view, position);

                        }
                    })
                    .create();
            // Shown at the bottom edge of the activity's content root and spans the full width.
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        }

    }

    private void initView(View view, final int position) {
        String userName = PrefUtils.getprefUtils().getString("userName", null);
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
        pop_name.setText(userName);
        // Both values are parsed as doubles, and payment is offered only when the balance is
        // strictly greater than the price. Example: a balance of 10.00 against a price of 5.00
        // shows the pay label and hides yuebuzu, while 5.00 against 5.00 shows the recharge label.
        double aDouble = Double.parseDouble(balance);
        double bDouble=Double.parseDouble(info.getPrice());
        if (aDouble > bDouble) {
            pop_ok.setText(activity.getString(R.string.lijifukuan));
            yuebuzu.setVisibility(View.GONE);
        } else {
            pop_ok.setText(R.string.lijicongzhi);
            yuebuzu.setVisibility(View.VISIBLE);
        }
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by comparing the button's current text with
                // R.string.lijifukuan, so the label set above decides what a tap does. The two
                // must stay in sync.
                String text = pop_ok.getText().toString().trim();
                if (text.equals(activity.getString(R.string.lijifukuan))) {
                    buyWt(position);
                } else {
                    Intent intent = new Intent(activity, MyMoneyBagActivity.class);
                    activity.startActivity(intent);
                    // Only the recharge branch dismisses the popup here. The pay branch leaves it
                    // open until buyWt's callback dismisses it.
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void buyWt(int position) {
        final TaobaoInfo info = mList.get(position);
        // Sends the same parameters as LookIsbuy but posts to Api.ISBUYWW and shows no progress
        // dialog, so the popup stays visible while the request runs.
        OkGo.<java.lang.String>post(Api.ISBUYWW)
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
                                // When rsm is present, its balance is saved to preferences under
                                // "balance" whether or not the purchase succeeded.
                                if (rsm != null) {
                                    String balances = rsm.optString("balance");
                                    PrefUtils.getprefUtils().putString("balance", balances);
                                    rsm.optString("uid");
                                }
                                // An errno matching C.One means the purchase went through and
                                // opens the answer page. Otherwise the server's err text is shown.
                                // Every branch dismisses the popup first.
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
                        // Dismisses the popup both on transport errors and on unsuccessful
                        // responses that onSuccess routes here.
                        popupWindow.dismiss();
                        ToastUtil.showToast(response.getException().toString());
                    }
                });
    }

    protected void showProgressDialog(String msg) {
        // Created once, set so the user cannot cancel it while a request is pending, and reused.
        // Only the message changes from call to call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        // Does nothing if no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
