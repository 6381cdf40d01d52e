/*
 * Feeds a RecyclerView with MyQuestionInfo entries kept in mList. initData replaces the entries
 * and addData appends to them, each followed by a full refresh. getItemCount and getItemViewType
 * then choose between one empty-state row, one row per entry, and an extra trailing more row after
 * setMore(true). onBindViewHolder fills entry rows with the time, the text and a status driven by
 * isCheck, and opens WebViewActivity on tap for one status. The empty row forwards clicks to the
 * listener's onMore.
 */
package com.prilato.wendaxiaomi.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.MyQuestionInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.MyQuestionActivity;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyQuestionActivity activity;
    private LayoutInflater mLayoutInflater;
    List<MyQuestionInfo> mList;
    private MyGoodsitemClickListener myGoodsitemClickListener;
    /**
     * Adds a trailing more row to the count when true and the list is non-empty; it is set only
     * through setMore.
     */
    private boolean isMore = false;
    private CommonPopupWindow popupWindow;
    private String balance;
    /**
     * Read from PrefUtils once in the constructor, so later changes to the stored values are not
     * picked up here.
     */
    private final String uid;
    private final String token;

    public MyQuestionAdapter(MyQuestionActivity activity) {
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
     * Each constant's ordinal is the int view type, so getItemViewType and onCreateViewHolder stay
     * in step only because both compare ordinals of this enum.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,
        ITEM_TYPE_LIST,
        ITEM_TYPE_MORE
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_question_info, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes every position the empty type. Otherwise the position just past the
        // last entry is the more row: with five entries and isMore set, 0 to 4 are list rows and 5
        // is the more row.
        return mList.size() == 0 ? ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal() : position == mList.size() ? ITEM_TYPE.ITEM_TYPE_MORE.ordinal()
                : ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            final MyQuestionInfo info = mList.get(position);

            String addTime = info.getAdd_time();
            String timedate = AppUtils.timedate(addTime);
            // Keeps the formatted time minus its last eight characters; a 19-character string, for
            // example, shows its first 11.
            String newtime = timedate.substring(0, timedate.length() - 8);
            ((ItemViewHolder) holder).tvTiem.setText(newtime);
            ((ItemViewHolder) holder).queItemTitle.setText(info.getQuestion_content());
            ((ItemViewHolder) holder).queItemNeirong.setText(info.getAnswer_detail());

            // Held in a final local so the anonymous listener can use it; the listener is replaced
            // on every bind, so a recycled holder acts on its current entry.
            final String isCheck = info.getIsCheck();
            // isCheck picks the row layout. C.Zeor and C.Two show the status line with their own
            // text and icon and hide rlHuida, while C.One hides the status line and shows rlHuida.
            if (C.Zeor.equals(isCheck)) {
                ((ItemViewHolder) holder).llMyquestion.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlHuida.setVisibility(View.GONE);
                ((ItemViewHolder) holder).ivMyquestionTitle.setText(R.string.shenhezhong);
                ((ItemViewHolder) holder).ivMyquestionIcon.setImageResource(R.drawable.shenhezhong);
            } else if (C.One.equals(isCheck)) {
                ((ItemViewHolder) holder).llMyquestion.setVisibility(View.GONE);
                ((ItemViewHolder) holder).rlHuida.setVisibility(View.VISIBLE);
            } else if (C.Two.equals(isCheck)) {
                ((ItemViewHolder) holder).llMyquestion.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlHuida.setVisibility(View.GONE);
                ((ItemViewHolder) holder).ivMyquestionTitle.setText(R.string.shenheweitong);
                ((ItemViewHolder) holder).ivMyquestionIcon.setImageResource(R.drawable.shenheweitg);
            }

            ((ItemViewHolder) holder).llMyquesXq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an entry whose isCheck equals C.One opens WebViewActivity, passing its
                    // detail URL, question text and answer text as extras.
                    if (C.One.equals(isCheck)) {
                        //进入详情
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", info.getDetails_url());
                        intent.putExtra("webtitle", info.getQuestion_content());
                        intent.putExtra("webneirong", info.getAnswer_detail());
                        activity.startActivity(intent);
                    } else if (C.Two.equals(isCheck)) {

                    }
                }
            });

        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // onMore; with none set, the click does nothing.
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts one row for an empty list; otherwise one per entry, plus one when isMore is true.
        // Zero entries give 1, five give 5, or 6 with isMore.
        return mList.size() == 0 ? 1 : isMore ? mList.size() + 1 : mList.size();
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
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.que_item_title)
        TextView queItemTitle;
        @BindView(R.id.que_item_neirong)
        TextView queItemNeirong;
        @BindView(R.id.que_item_decription)
        TextView queItemDecription;
        @BindView(R.id.tv_tiem)
        TextView tvTiem;
        @BindView(R.id.ll_myques_xq)
        LinearLayout llMyquesXq;
        @BindView(R.id.iv_myquestion_icon)
        ImageView ivMyquestionIcon;
        @BindView(R.id.iv_myquestion_title)
        TextView ivMyquestionTitle;
        @BindView(R.id.ll_myquestion)
        LinearLayout llMyquestion;
        @BindView(R.id.rl_huida)
        RelativeLayout rlHuida;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Changes the count without notifying the view, so the new row count shows only after the next
     * refresh, such as initData or addData.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    public void initData(List<MyQuestionInfo> data) {
        // A null list is ignored and keeps the current entries; an empty list clears them, which
        // brings back the empty-state row.
        if (data != null){

            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<MyQuestionInfo> data) {
        if (data != null){

            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public interface MyGoodsitemClickListener {
        void onItemClick(View v, int position);

        void onMore();
    }
}
