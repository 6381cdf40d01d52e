/*
 * Shows TaobaoInfo questions in a RecyclerView and puts priced answers behind a purchase flow.
 * getItemCount and getItemViewType agree on the rows: one empty placeholder when the list is
 * empty, otherwise one row per item, plus a trailing more row when setMore(true) was called. Free
 * rows (price "0.00") and VIP users open WebViewActivity directly. Other users go through
 * LookIsbuy, which asks the server whether the item is bought and may call showAll. The popup's
 * button then calls buyWt or opens the wallet, and the balance field carries LookIsbuy's result
 * into initView.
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
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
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

public class HomeTaobaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible backing list; initData replaces its contents and addData appends, each
     * followed by a full notifyDataSetChanged.
     */
    List<TaobaoInfo> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Adds one extra row at the end only when the list is non-empty; setMore does not notify the
     * adapter, so the change shows on the next refresh.
     */
    private boolean isMore = false;
    private MyGoodsitemClickListener myGoodsitemClickListener;
    private TaoBaoRulActivity activity;
    /**
     * questionContent and type are overwritten on every bind, so they hold the last row bound, not
     * the row that was tapped.
     */
    private String questionContent;
    private String type;
    private CommonPopupWindow popupWindow;
    /**
     * uid and token are read once in the constructor and are final, so a later change in
     * preferences is not seen by this adapter instance; both are sent with every purchase request.
     */
    private final String uid;
    private final String token;
    /**
     * Set from the server reply in LookIsbuy and parsed with Double.parseDouble in initView, so it
     * must hold a numeric string before the popup is built.
     */
    private String balance;
    private String detailsUrl;
    /**
     * Created lazily by showProgressDialog and reused for every later request.
     */
    protected ProgressDialog progressDialog;

    public HomeTaobaoAdapter(TaoBaoRulActivity activity) {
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
        // View types are ITEM_TYPE ordinals, matching what getItemViewType returns.
        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_taobao_info, parent, false));
        }
        // Reached only for a viewType outside the three ordinals, which getItemViewType never
        // produces.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items and isMore true, getItemCount is 4; positions 0 to 2 are list rows
        // and position 3 equals size, so it becomes the more row. With an empty list the single
        // position 0 is the empty row.
        return mList.size() == 0 ?
                ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal() :
                position == mList.size() ?
                        ITEM_TYPE.ITEM_TYPE_MORE.ordinal() :
                        ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // MoreViewHolder gets no binding here; its layout is only displayed.
        if (holder instanceof ItemViewHolder) {
            final TaobaoInfo taobaoInfo = mList.get(position);
            questionContent = taobaoInfo.getQuestion_content();
            ((ItemViewHolder) holder).itemTaobaoQuestion.setText(questionContent);
            String price = taobaoInfo.getPrice();
            // The free check is an exact string match, so a price such as "0" or "0.0" counts as
            // priced and keeps itemTaobaoHy visible.
            if ("0.00".equals(price)) {
                ((ItemViewHolder) holder).itemTaobaoHy.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).itemTaobaoHy.setVisibility(View.VISIBLE);
            }
            type = taobaoInfo.getPost_type();
            ((ItemViewHolder) holder).llToabao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's price and item, so the tap uses the same
                    // free check as the badge above.
                    if ("0.00".equals(price)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", taobaoInfo.getDetails_url());
                        intent.putExtra("webtitle", taobaoInfo.getQuestion_content());
                        intent.putExtra("webneirong", taobaoInfo.getAnswer_detail());
                        activity.startActivity(intent);
                    } else {
                        // isvip is read at tap time, so a change in VIP status applies without
                        // rebinding the row.
                        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                        if (C.One.equals(isvip)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", taobaoInfo.getDetails_url());
                            intent.putExtra("webtitle", taobaoInfo.getQuestion_content());
                            intent.putExtra("webneirong", taobaoInfo.getAnswer_detail());
                            activity.startActivity(intent);
                        } else {
                            // Passes the bind-time position; LookIsbuy and later the popup look
                            // the item up again in mList by that index.
                            LookIsbuy(position);
                        }
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener((v) -> {
                // The listener is optional; without one, tapping the placeholder image does
                // nothing.
                if (myGoodsitemClickListener != null) {
                    myGoodsitemClickListener.onMore();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must stay in step with getItemViewType: the extra more position exists only when isMore
        // is true and the list is non-empty.
        return mList.size() == 0 ? 1 : isMore ? mList.size() + 1 : mList.size();
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * Null data leaves the current list untouched, while an empty list clears it so the
     * placeholder row appears.
     */
    public void initData(List<TaobaoInfo> data) {
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends and then refreshes every row instead of notifying a range insert.
     */
    public void addData(List<TaobaoInfo> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public interface MyGoodsitemClickListener {
        /**
         * 当Item点击时触发
         *
         * @param view  点击的view
         * @param order Item序号
         */
        void onItemClick(View view, int order);

        /**
         * 当查看更多点击时触发
         */
        void onMore();
    }

    /**
     * Shows a non-cancelable spinner and posts uid, token, question id and post type to Api.ISBUY.
     * The reply's rsm.is_pay decides the next step: C.Zeor opens the payment popup through
     * showAll, C.One opens the detail page, and any other value toasts err.
     */
    private void LookIsbuy(int position) {
        showProgressDialog(activity.getString(R.string.jiazz));
        final TaobaoInfo info = mList.get(position);
        OkGo.<String>post(Api.ISBUY)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", info.getQuestion_id())
                .params("type", info.getPost_type())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgressDialog();
                        // A non-successful response is routed to onError, which shows the
                        // exception text.
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                String err = object.optString("err");
                                String errno = object.optString("errno");
                                JSONObject rsm = object.optJSONObject("rsm");
                                // Stored before branching so that showAll, through initView, can
                                // compare it with the item price.
                                balance = rsm.optString("balance");
                                String isPay = rsm.optString("is_pay");
                                if (C.Zeor.equals(isPay)) {
                                    showAll(position);
                                } else if (C.One.equals(isPay)) {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", info.getDetails_url());
                                    intent.putExtra("webtitle", info.getQuestion_content());
                                    intent.putExtra("webneirong", info.getAnswer_detail());
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(err);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged; the spinner has already been
                                // hidden at the top of onSuccess.
                                e.printStackTrace();
                            }
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs for network failures and for the non-successful branch above; the
                        // spinner is hidden here too.
                        super.onError(response);
                        ToastUtil.showToast(response.getException().toString());
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Builds a new popup only when none is showing, so repeated taps while it is open do not stack
     * popups. popup_up is inflated once just to measure its height; the builder inflates it again,
     * and its getChildView callback fills that copy through initView with this position.
     */
    public void showAll(final int position) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            //测量弹窗内容高度
            View upView = LayoutInflater.from(activity).inflate(R.layout.popup_up, null);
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
            // Anchors the popup to the bottom of the activity's content root with no offset.
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Fills the payment popup with the item's price and question and the stored user name, then
     * sets the button's role by comparing the stored balance with the price.
     */
    private void initView(View view, final int position) {
        final String username = PrefUtils.getprefUtils().getString("userName", null);
        final TaobaoInfo info = mList.get(position);
        TextView fukuan_money = (TextView) view.findViewById(R.id.fukuan_money);
        TextView pop_cast_name = (TextView) view.findViewById(R.id.pop_cast_name);
        TextView pop_price = (TextView) view.findViewById(R.id.pop_price);
        final TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        TextView pop_ok = (TextView) view.findViewById(R.id.pop_ok);
        TextView yuebuzu = (TextView) view.findViewById(R.id.yuebuzu);
        fukuan_money.setText(info.getPrice());
        pop_cast_name.setText(info.getQuestion_content());
        pop_price.setText(activity.getString(R.string.jiazhi) + info.getPrice() + activity.getString(R.string.yuan));
        pop_name.setText(username);
        // The comparison is strict: balance "10.00" against price "10.00" is not greater, so the
        // recharge text and yuebuzu show; balance "10.01" gives the pay-now text.
        if (Double.parseDouble(balance) > Double.parseDouble(info.getPrice())) {
            pop_ok.setText(activity.getString(R.string.lijifukuan));
            yuebuzu.setVisibility(View.GONE);
        } else {
            pop_ok.setText(R.string.lijicongzhi);
            yuebuzu.setVisibility(View.VISIBLE);
        }
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's role is read back from its displayed text, compared with the same
                // lijifukuan string set above, rather than from a stored flag.
                if (pop_ok.getText().toString().trim().equals(activity.getString(R.string.lijifukuan))) {
                    // The popup stays open while buying; buyWt dismisses it when the reply or
                    // error arrives.
                    buyWt(position);
                } else {
                    Intent intent = new Intent(activity, MyMoneyBagActivity.class);
                    activity.startActivity(intent);
                    // The recharge path dismisses the popup at once after starting
                    // MyMoneyBagActivity.
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * id is a list position, not a question id. After a response the popup is dismissed in every
     * branch. When errno equals C.One, the detail page opens.
     */
    private void buyWt(int id) {
        final TaobaoInfo info = mList.get(id);
        // Sends the same four parameters as LookIsbuy, but to Api.ISBUYWW and without a progress
        // dialog.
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
                                // The returned balance goes only to preferences under "balance";
                                // the adapter's own balance field changes only on the next
                                // LookIsbuy reply.
                                if (rsm != null) {
                                    String balance = rsm.optString("balance");
                                    PrefUtils.getprefUtils().putString("balance", balance);
                                    rsm.optString("uid");
                                }
                                // Success here is judged by errno, whereas LookIsbuy reads
                                // rsm.is_pay.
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
                                // A malformed body shows the parse exception text instead of err.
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
     * Ordinals serve as the RecyclerView view type ints: EMPTY 0, LIST 1, MORE 2, so reordering
     * the constants changes those numbers.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,
        ITEM_TYPE_LIST,
        ITEM_TYPE_MORE
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_taobao_question)
        TextView itemTaobaoQuestion;
        @BindView(R.id.item_taobao_hy)
        TextView itemTaobaoHy;
        @BindView(R.id.ll_toabao)
        LinearLayout llToabao;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through HomeTaobaoAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound views; the item_more layout is only displayed.
     */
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
            // Fills moreTianj through HomeTaobaoAdapter$EmptyViewHolder_ViewBinding before
            // onBindViewHolder sets its click listener.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until hideProgressDialog runs,
     * which LookIsbuy does in both onSuccess and onError.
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
     * Does nothing when showProgressDialog has never created the dialog.
     */
    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
