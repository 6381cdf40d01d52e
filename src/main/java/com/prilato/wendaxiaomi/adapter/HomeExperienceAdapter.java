/*
 * Shows a list of free or paid articles in a RecyclerView and gates opening each one behind a
 * purchase check. Each row is the single empty placeholder, an article row, or a trailing more
 * row, chosen from the list size and the position. Tapping an article opens it in WebViewActivity
 * when its price is "0.00" or the stored VIP flag matches. Otherwise a server query (LookIsbuy)
 * stores the balance and either opens the article or shows a bottom popup (showAll, initView)
 * whose button buys it (buyWt) or sends the user to the wallet screen. Every request sends the uid
 * and token read once at construction.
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
import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.popw.CommonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.activity.ExperienceActivity;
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

public class HomeExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, getItemCount adds one slot after the articles, which getItemViewType maps to the
     * more row; it has no effect while the list is empty.
     */
    private boolean isMore = false;
    private ExperienceActivity activity;
    private LayoutInflater mLayoutInflater;
    /**
     * Backing data; only positions below its size index into it, so the more and empty rows never
     * reach mList.get.
     */
    List<AlerticInfo> mList;
    /**
     * Balance string from the latest LookIsbuy response, read by initView to choose between pay
     * and recharge; it stays null until a query succeeds.
     */
    private String balance;
    private final String uid;
    private final String token;
    /**
     * Single popup shared across taps; showAll replaces it only when it is not showing, and buyWt
     * dismisses whichever one is current.
     */
    private CommonPopupWindow popupWindow;


    /**
     * View types reach RecyclerView as ordinals, and both directions use ordinal(), so the mapping
     * stays consistent if the constants are reordered.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY, ITEM_TYPE_LIST, ITEM_TYPE_MORE
    }

    public HomeExperienceAdapter(ExperienceActivity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        mList = new ArrayList<>();
        // Read from preferences once, so a login change after construction is not seen by this
        // adapter's requests.
        uid = PrefUtils.getprefUtils().getString("uid", null);
        token = PrefUtils.getprefUtils().getString("token", null);
    }

    //定义接口
    public interface MyGoodsitemClickListener {
        void onMore();

        void onItemClick(View view, int position);
    }

    //申明接口变量
    private MyGoodsitemClickListener myGoodsitemClickListener;

    //提供接口实例化方法
    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the ordinal from getItemViewType back to a layout; each holder binds its own views
        // in its constructor.
        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));

        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));

        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_ecprience_info, parent, false));
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an empty list gives count 1, so position 0 is EMPTY; with 3 articles and isMore
        // true the count is 4, positions 0 to 2 are LIST and position 3 equals the size, so MORE.
        // With isMore false, position never reaches the size.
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
        // MoreViewHolder rows need no binding and fall through both branches.
        if (holder instanceof ItemViewHolder) {
            final AlerticInfo info = mList.get(position);
            ((ItemViewHolder) holder).itemAriticleTitle.setText(info.getTitle());
            String img_url = info.getImg_url();
            // Hiding the image when the URL is empty also resets a recycled holder that earlier
            // showed a picture.
            if(!TextUtils.isEmpty(img_url)){
                ((ItemViewHolder) holder).itemAriticleImg.setVisibility(View.VISIBLE);
                Picasso.with(activity).load(img_url).into(((ItemViewHolder) holder).itemAriticleImg);

            }else{
                ((ItemViewHolder) holder).itemAriticleImg.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).itemAriticleDes.setText(info.getMessage());
            // Captured per bind along with info and position, so the listener acts on the row as
            // it was when last bound.
            final String price = info.getPrice();
            ((ItemViewHolder) holder).llGoxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exact string match: a price written as "0" or "0.0" counts as paid and goes
                    // through the VIP or purchase check.
                    if ("0.00".equals(price)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", info.getDetails_url());
                        intent.putExtra("webtitle", info.getTitle());
                        intent.putExtra("webneirong", info.getMessage());
                        activity.startActivity(intent);
                    } else {
                        // The VIP flag is read at tap time, so a change in preferences applies to
                        // the next tap.
                        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                        if (C.One.equals(isvip)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", info.getDetails_url());
                            intent.putExtra("webtitle", info.getTitle());
                            intent.putExtra("webneirong", info.getMessage());
                            activity.startActivity(intent);
                        } else {
                          // Non-VIP users on a paid article ask the server whether it was bought;
                          // LookIsbuy indexes mList with the same position.
                          LookIsbuy(position);
                        }
                    }
                }
            });

        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder's image forwards taps to onMore; nothing happens if no
                    // listener was set.
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The empty state still occupies one row so the placeholder can be shown.
        return mList.size() == 0 ? 1 : isMore ? mList.size() + 1 : mList.size();
    }

    /**
     * Only flips the flag; the extra row appears or disappears on the next refresh, such as
     * initData or addData.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    public void initData(List<AlerticInfo> data) {
        // Null input leaves the list and display untouched, while an empty list clears it and
        // leads to the placeholder row.
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<AlerticInfo> data) {
        if (data != null) {
            // Appends for paging; notifyDataSetChanged rebinds every row, not only the new range.
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ariticle_title)
        TextView itemAriticleTitle;
        @BindView(R.id.item_ariticle_img)
        ImageView itemAriticleImg;
        @BindView(R.id.item_ariticle_des)
        TextView itemAriticleDes;
        @BindView(R.id.ll_goxq)
        LinearLayout llGoxq;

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

    class MoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * No bound views; the row is shown as inflated.
         */
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * 查询是否已购买并获取余额
     */
    private void LookIsbuy(final int position) {
        // The spinner is shown before the request and hidden in both onSuccess and onError, so
        // each completed request releases it.
        showProgressDialog(activity.getString(R.string.jiazz));
        final AlerticInfo info = mList.get(position);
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
                                JSONObject obj = new JSONObject(body);
                                String err = obj.optString("err");
                                obj.optString("errno");
                                JSONObject rsm = obj.optJSONObject("rsm");
                                // The balance is stored on the adapter so initView can compare it
                                // with the price once the popup opens.
                                balance = rsm.optString("balance");
                                String isPay = rsm.optString("is_pay");
                                // is_pay equal to C.Zeor leads to the purchase popup, equal to
                                // C.One opens the article, and any other value shows the server's
                                // err text.
                                if (C.Zeor.equals(isPay)) {
                                    showAll(position);

                                } else if (C.One.equals(isPay)) {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", info.getDetails_url());
                                    intent.putExtra("webtitle", info.getTitle());
                                    intent.putExtra("webneirong", info.getMessage());
                                    activity.startActivity(intent);

                                } else {
                                    ToastUtil.showToast(err);
                                }

                            } catch (JSONException e) {
                                // A malformed body is only logged; the dialog was already hidden
                                // above.
                                e.printStackTrace();
                            }
                        } else {
                            // Non-successful responses reuse the error path, so the toast and the
                            // dialog hiding live in one place.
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
        // Prevents stacking a second popup on repeated taps while one is open.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // This copy is inflated only to measure its natural height; the builder inflates its own
        // view from the same layout id, and that view is the one initView fills.
        View upView = LayoutInflater.from(activity).inflate(R.layout.popup_up, null);
        //测量View的宽高
        CommonUtil.measureWidthAndHeight(upView);
        popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_up)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimHorizontal)//设置动画
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        initView(view, position);
                    }
                })

                .create();
        // Anchored at the bottom of the activity's content root, spanning the full width.
        popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void initView(View view, int position) {
        String username = PrefUtils.getprefUtils().getString("userName", null);
        final AlerticInfo info = mList.get(position);
       final  TextView fukuan_money = view.findViewById(R.id.fukuan_money);
        TextView pop_cast_name = view.findViewById(R.id.pop_cast_name);
        TextView pop_price = view.findViewById(R.id.pop_price);
        TextView pop_name = view.findViewById(R.id.pop_name);
       final  TextView pop_ok = view.findViewById(R.id.pop_ok);
        TextView yuebuzu = view.findViewById(R.id.yuebuzu);
        fukuan_money.setText(info.getPrice());
        pop_cast_name.setText(info.getTitle());
        pop_price.setText(activity.getString(R.string.jiazhi) + info.getPrice() + activity.getString(R.string.yuan));
        pop_name.setText(username);
        // Strictly greater: with balance "10.00" and price "10.00" the check fails, so the button
        // says recharge and the low-balance note shows. Both strings go through
        // Double.parseDouble, which throws on null or non-numeric text.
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
                // The button's own label carries the choice made above, so changing either string
                // resource or the text set there changes which action runs.
                if (pop_ok.getText().toString().trim().equals(activity.getString(R.string.lijifukuan))) {
                    buyWt(position);
                } else {
                    // The recharge path closes the popup before leaving; the pay path keeps it
                    // open until buyWt's response.
                    Intent intent = new Intent(activity, MyMoneyBagActivity.class);
                    activity.startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 购买尾贴
     *
     * @param id 列表中的位置
     */
    private void buyWt(int id) {
        // Unlike LookIsbuy, no progress dialog is shown while this purchase request runs, and the
        // popup stays visible until a response arrives.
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
                                JSONObject obj = new JSONObject(body);
                                String err = obj.optString("err");
                                String errno = obj.optString("errno");
                                JSONObject rsm = obj.optJSONObject("rsm");
                                // Whenever rsm is present, its balance is saved to preferences,
                                // whether or not the purchase succeeded.
                                if (rsm != null) {
                                    String balance1 = rsm.optString("balance");
                                    PrefUtils.getprefUtils().putString("balance", balance1);
                                    rsm.optString("uid");
                                }
                                // Success is read from errno here, while LookIsbuy reads is_pay;
                                // every outcome dismisses the popup.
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
                                // Parse failures are shown to the user here, unlike in LookIsbuy,
                                // where they are only logged.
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

    protected void showProgressDialog(String msg) {
        // Created on first use and reused afterwards; it is not cancelable, so only
        // hideProgressDialog removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected ProgressDialog progressDialog;

    protected void hideProgressDialog() {
        // Callable before any show; it does nothing when the dialog was never created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
