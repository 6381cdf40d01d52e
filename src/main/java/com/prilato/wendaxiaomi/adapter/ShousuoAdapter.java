/*
 * Shows search results in a RecyclerView as typed result rows, with one placeholder row when the
 * list is empty and an optional footer after the data. Tapping a row opens its detail URL in
 * WebViewActivity at once when the item is free or the stored isvip flag equals C.One; otherwise
 * LookIsbuy asks the server whether it was bought. An unbought item opens a bottom popup from
 * showAll, filled by initView, whose button buys through buyWt or opens MyMoneyBagActivity. The
 * balance field carries the server value from LookIsbuy to initView, so the popup relies on that
 * check having run first.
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
import com.prilato.wendaxiaomi.bean.ShouSuoInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.popw.CommonUtil;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.ShousuoActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShousuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adds the footer row after the data when true; only getItemCount reads it, so a change shows
     * after the next notify from initData or addData.
     */
    private boolean isMore = false;
    /**
     * Backing data, cleared and refilled in place by initData rather than replaced by a new list.
     */
    List<ShouSuoInfo> mList;
    /**
     * Balance text from the latest purchase check in LookIsbuy, read later by initView to choose
     * the popup button; null until a check succeeds.
     */
    private String balance;
    private MyGoodsitemClickListener myGoodsitemClickListener;
    private LayoutInflater mLayoutInflater;
    private ShousuoActivity activity;
    /**
     * Read once from preferences in the constructor and sent with both purchase requests, so
     * values stored after the adapter is built are not picked up.
     */
    private final String uid;
    private final String token;
    /**
     * Rebuilt by showAll whenever none is showing, and dismissed by buyWt and by the top-up
     * button.
     */
    private CommonPopupWindow popupWindow; //消耗币确认
    protected ProgressDialog progressDialog ;   //加载风火轮


    public ShousuoAdapter(ShousuoActivity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        mList = new ArrayList<>();
        uid = PrefUtils.getprefUtils().getString("uid", null);
        token = PrefUtils.getprefUtils().getString("token", null);
    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    /**
     * Maps the three ordinals from getItemViewType to their layouts; inflating with the parent but
     * without attaching gives the row the RecyclerView's layout params while leaving the adding to
     * the RecyclerView. Any other value yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));

        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_shou_info, parent, false));
        }
        return null;
    }

    /**
     * Chooses the type by position against the list size: an empty list makes every position the
     * placeholder, and the position equal to the size is the footer. With 3 items and isMore true,
     * positions 0 to 2 are LIST and 3 is MORE.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal();
        } else if (position == mList.size()) {
            return ITEM_TYPE.ITEM_TYPE_MORE.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Only list rows reach here, and their positions are below mList.size(), so the lookup
            // is in range.
            final ShouSuoInfo info = mList.get(position);
            final String price = info.getPrice();
            // A price of exactly "0.00" marks a free item: its price label is hidden and a tap
            // skips the purchase check; other text such as "0" or "0.0" counts as paid.
            if ("0.00".equals(price)) {
                ((ItemViewHolder) holder).itemTaobaoHy.setVisibility(View.GONE);
            }else{
                ((ItemViewHolder) holder).itemTaobaoHy.setVisibility(View.VISIBLE);
            }
            String type = info.getPost_type();
            // Question posts show their question text, while articles and videos show their title,
            // each with its own icon.
            if ("question".equals(type)) {
                ((ItemViewHolder) holder).teTitle.setText(info.getQuestion_content());
                ((ItemViewHolder) holder).tvIcon.setImageResource(R.drawable.icon_weiti);
            } else if ("article".equals(type)) {
                ((ItemViewHolder) holder).teTitle.setText(info.getTitle());
                ((ItemViewHolder) holder).tvIcon.setImageResource(R.drawable.icon_wenzhang);
            } else if ("video".equals(type)) {
                ((ItemViewHolder) holder).teTitle.setText(info.getTitle());
                ((ItemViewHolder) holder).tvIcon.setImageResource(R.drawable.icon_shipin);
            } else {
                // Other types get no icon change and show the question text, or the title when
                // that text is empty.
                String question_content = info.getQuestion_content();
                String title = info.getTitle();
                if (TextUtils.isEmpty(question_content)) {
                    ((ItemViewHolder) holder).teTitle.setText(title);
                } else {
                    ((ItemViewHolder) holder).teTitle.setText(info.getQuestion_content());
                }
            }
            String addTime = info.getAdd_time();
            String timedate = AppUtils.timedate(addTime);
            // Keeps all but the last eight characters of the formatted add time.
            String newtime = timedate.substring(0, timedate.length() - 8);
            ((ItemViewHolder) holder).tvTiem.setText(newtime);
            ((ItemViewHolder) holder).rlGoxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Free items and VIP users open the detail URL straight away; everyone else
                    // goes through the server check in LookIsbuy.
                    if ("0.00".equals(price)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url",info.getDetails_url());
                        activity.startActivity(intent);
                    }else{
                        // The VIP flag is read at click time, unlike uid and token, so it reflects
                        // the current preferences.
                        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
                        if (C.One.equals(isvip)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url",info.getDetails_url());
                            activity.startActivity(intent);
                        } else {
                            LookIsbuy(position);
                        }
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {

            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; without one the add-more image does nothing.
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One row for the placeholder when empty, otherwise the data plus one footer row if
        // isMore. For example, 0 items give 1, and 4 items give 5 with isMore and 4 without.
        return mList.size() == 0 ? 1 : isMore ? mList.size() + 1 : mList.size();
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * Replaces the contents and refreshes; a null list is ignored and the current rows stay.
     */
    public void initData(List<ShouSuoInfo> data) {
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of results after the existing ones; a null list is ignored.
     */
    public void addData(List<ShouSuoInfo> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Constants are used by ordinal() as view type ids on both the type and the create side, so
     * the two always agree.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,//空布局
        ITEM_TYPE_LIST,//列表
        ITEM_TYPE_MORE,//加载更多
    }

    /**
     * Views of one result row, filled by the matching ViewBinding class through ButterKnife.bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_icon)
        ImageView tvIcon;
        @BindView(R.id.te_title)
        TextView teTitle;
        @BindView(R.id.tv_tiem)
        TextView tvTiem;
        @BindView(R.id.item_taobao_hy)
        TextView itemTaobaoHy;
        @BindView(R.id.rl_goxq)
        RelativeLayout rlGoxq;
        @BindView(R.id.tv_shou_name)
        TextView tvShouName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Footer holder with no bound views; its layout is shown as inflated.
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
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callback the host sets; the placeholder's add-more tap calls onMore.
     */
    public interface MyGoodsitemClickListener {

        void onMore();

        void onItemClick(View view, int postion);

    }

    //是否购买该文章

    private void LookIsbuy(int position) {
        // Asks the server whether the item at position was already bought, behind a non-cancelable
        // spinner. Questions are identified by their question id and other types by their own id,
        // with the post type sent alongside.
        showProgressDialog(activity.getString(R.string.jiazz));
        final ShouSuoInfo info = mList.get(position);
        final String type = info.getPost_type();
        final String id;
        if ("question".equals(type)) {
            id = info.getQuestion_id();
        } else {
            id = info.getId();
        }
        // The request is tagged with the adapter so OkGo can cancel it by that tag.
        OkGo.<String>post(Api.ISBUY)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgressDialog();
                        Logger.e(response.body());
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                String err = object.optString("err");
                                object.optString("errno");
                                JSONObject rsm = object.optJSONObject("rsm");
                                // Stored for initView, which parses it as a number when the popup
                                // opens.
                                balance = rsm.optString("balance");
                                String isPay = rsm.optString("is_pay");
                                // is_pay equal to C.Zeor opens the payment popup, C.One opens the
                                // detail page, and any other value shows the server's err text.
                                if (C.Zeor.equals(isPay)) {
                                    showAll(position);//显示选择框
                                } else if (C.One.equals(isPay)) {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url",info.getDetails_url());
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(err);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-successful responses take the same path as network errors: a
                            // toast of the exception and the spinner hidden.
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
        // A new popup is built only when none is showing, so taps while it is open do nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // This copy is inflated only to measure the layout's height; the popup itself is given
            // the layout id.
            View upView = LayoutInflater.from(activity).inflate(R.layout.popup_up, null);
            // 测量View的宽高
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

            // Anchored at the bottom of the activity's content view.
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Fills the popup for the item at position with its price, question text, a price line with
     * the currency text, the stored user name, and a button whose label depends on the balance.
     */
    private void initView(View view, int position) {
        //取出用户名显示
        String username = PrefUtils.getprefUtils().getString("userName", null);
        final ShouSuoInfo info = mList.get(position);
        TextView fukuan_money = (TextView) view.findViewById(R.id.fukuan_money);
        TextView pop_cast_name = (TextView) view.findViewById(R.id.pop_cast_name);
        TextView pop_price = (TextView) view.findViewById(R.id.pop_price);

        TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        final TextView pop_ok = (TextView) view.findViewById(R.id.pop_ok);

        fukuan_money.setText(info.getPrice());
        pop_cast_name.setText(info.getQuestion_content());
        pop_price.setText(activity.getString(R.string.jiazhi) + info.getPrice() + activity.getString(R.string.yuan));
        pop_name.setText(username);
        // The balance must be strictly above the price to offer payment: balance 10.00 against
        // price 10.00 gives the top-up label, while 10.01 gives the pay label.
        if (Double.parseDouble(balance) > Double.parseDouble(info.getPrice())) {
            pop_ok.setText(activity.getString(R.string.lijifukuan));
        } else {
            pop_ok.setText(R.string.lijicongzhi);
        }
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by comparing the button's current text with the pay string,
                // so it follows the label set above.
                if (pop_ok.getText().toString().trim().equals(activity.getString(R.string.lijifukuan))) {
                    buyWt(position);
                } else {
                    // The top-up path closes the popup and opens the wallet screen; the pay path
                    // leaves the popup open until buyWt gets a reply.
                    Intent intent = new Intent(activity, MyMoneyBagActivity.class);
                    activity.startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
    }

    //购买文章，消耗币
    private void buyWt(int id) {
        // Buys the item at this list index (named id here), using the same goods_id and type rules
        // as LookIsbuy; no spinner is shown for this request.
        final ShouSuoInfo info = mList.get(id);
        OkGo.<String>post(Api.ISBUYWW)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("goods_id", "question".equals(info.getPost_type()) ? info.getQuestion_id() : info.getId())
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
                                    rsm.optString("balance");
                                    rsm.optString("uid");
                                }
                                // errno equal to C.One means the purchase went through, so the
                                // detail page opens; every outcome, including a parse error or a
                                // failed request, closes the popup.
                                if (C.One.equals(errno)) {
                                    popupWindow.dismiss();

                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url",info.getDetails_url());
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

    //加载进度条实现方法
    protected void showProgressDialog(String msg){
        // The dialog is created once, non-cancelable with a spinner, and reused; only its message
        // changes per call.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void hideProgressDialog(){
        // Does nothing when no dialog was ever created.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }
}
