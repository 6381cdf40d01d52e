/*
 * Feeds a RecyclerView with ScoreInfo entries kept in mList, refreshed in full by initData, which
 * replaces them, and by addData, which appends. getItemCount and getItemViewType choose between
 * one empty-state row when the list is empty, one row per entry, and a trailing more row after
 * setMore(true); onCreateViewHolder inflates the matching layout. Entry rows show a signed
 * integral, a shortened formatted time and a note. The empty row's image forwards clicks to the
 * listener's onMore.
 */
package com.prilato.wendaxiaomi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.ScoreInfo;
import com.prilato.wendaxiaomi.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    List<ScoreInfo> mList;
    private Context mContext;
    private MyGoodsitemClickListener myGoodsitemClickListener;
    /**
     * When true and the list has entries, getItemCount adds the trailing more row.
     */
    private boolean isMore = false;


    public MyScoreAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    /**
     * The ordinals of these constants serve as the int view types in both getItemViewType and
     * onCreateViewHolder.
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
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_money_info, parent, false));
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list every position is the empty type; otherwise position mList.size() is
        // the more row. For example, three entries with isMore give list rows 0 to 2 and the more
        // row at 3.
        return mList.size() == 0 ? ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal() : position == mList.size() ? ITEM_TYPE.ITEM_TYPE_MORE.ordinal()
                : ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ScoreInfo scoreInfo = mList.get(position);
            int integral = scoreInfo.getIntegral();
            // Positive values get a leading plus and others are shown as they are: 5 becomes "+5",
            // 0 stays "0" and -3 stays "-3".
            if (integral > 0) {
                ((ItemViewHolder) holder).itemTvMoney.setText("+" + integral);
            } else {
                ((ItemViewHolder) holder).itemTvMoney.setText(String.valueOf(integral));

            }
            //时间戳转换成全时间
            int addTime = scoreInfo.getTime();
            // The int time is turned into a string for AppUtils.timedate, and the last eight
            // characters of the result are dropped before display.
            String timedate = AppUtils.timedate("" + addTime);
            String newtime = timedate.substring(0, timedate.length() - 8);
            ((ItemViewHolder) holder).itemTvToday.setText(newtime);
            ((ItemViewHolder) holder).itemTvDescription.setText(scoreInfo.getNote());

        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener set after this row was bound still gets
                    // onMore.
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero entries give 1 row; otherwise the count is the number of entries, plus one when
        // isMore is set.
        return mList.size() == 0 ? 1 : isMore ? mList.size() + 1 : mList.size();
    }

    /**
     * Does not notify the view; the changed count takes effect on the next refresh.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    public void initData(List<ScoreInfo> data) {
        // A null argument leaves the list untouched; an empty one clears it and brings back the
        // empty-state row.
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<ScoreInfo> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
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
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_today)
        TextView itemTvToday;
        @BindView(R.id.item_tv_time)
        TextView itemTvTime;
        @BindView(R.id.item_tv_description)
        TextView itemTvDescription;
        @BindView(R.id.item_tv_money)
        TextView itemTvMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MyGoodsitemClickListener {
        void onItemClick(View v, int position);

        void onMore();
    }
}
