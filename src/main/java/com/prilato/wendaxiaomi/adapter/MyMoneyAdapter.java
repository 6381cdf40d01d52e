/*
 * Feeds a RecyclerView with MoneyInfo records, or one placeholder row when there are none.
 * getItemCount and getItemViewType share one layout: record rows first, then an extra trailing
 * slot only after setMore(true). onBindViewHolder writes each record's signed amount, shortened
 * date and note, and makes the placeholder's image call the listener's onMore. initData replaces
 * and addData appends records, each followed by a full refresh.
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
import com.prilato.wendaxiaomi.bean.MoneyInfo;
import com.prilato.wendaxiaomi.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<MoneyInfo> mList;
    private boolean isMore = false;


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private MyGoodsitemClickListener myGoodsitemClickListener;


    public MyMoneyAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types are the ITEM_TYPE ordinals, matching what getItemViewType returns.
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
        // With no records the only position, 0, is the placeholder.
        if (mList.size() == 0) {
            return ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal();
        } else {
            // Reached only when isMore added a slot: with 2 records, positions 0 and 1 are rows
            // and 2 is the trailing row.
            if (position == mList.size()) {
                return ITEM_TYPE.ITEM_TYPE_MORE.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final MoneyInfo info = mList.get(position);
            // An amount above zero gets a leading plus; zero and negative amounts are shown as
            // String.valueOf gives them, so a negative keeps its own minus sign.
            if (info.getMoney() > 0) {
                ((ItemViewHolder) holder).itemTvMoney.setText("+"+info.getMoney());
            } else {
                ((ItemViewHolder) holder).itemTvMoney.setText(String.valueOf(info.getMoney()));
            }
            int addTime = info.getTime();
            // The int time is passed to AppUtils.timedate as a string built by concatenation.
            String timedate = AppUtils.timedate("" +addTime);
            // Cuts the last eight characters from the formatted text; a result shorter than eight
            // characters would make substring throw.
            String newtime = timedate.substring(0, timedate.length() - 8);
            ((ItemViewHolder) holder).itemTvToday.setText(newtime);
            ((ItemViewHolder) holder).itemTvDescription.setText(info.getNote());

        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        // Examples: no records gives 1; 4 records give 5 with isMore true and 4 with it false.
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

    /**
     * Triggers no refresh, so set it before the initData or addData call that should show the
     * changed count.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * Null leaves the current records as they are; an empty list clears them and shows the
     * placeholder again.
     */
    public void initData(List<MoneyInfo> data) {
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after existing records and redraws every row; null is ignored.
     */
    public void addData(List<MoneyInfo> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Constant order fixes the view type numbers: empty 0, list 1, more 2.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,ITEM_TYPE_LIST,ITEM_TYPE_MORE
    }

    public interface MyGoodsitemClickListener {
        void onItemClick(View view, int position);

        void onMore();
    }
}
