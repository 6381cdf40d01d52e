/*
 * Lists expert entries in a RecyclerView with three row kinds: one empty-state row when the list
 * is empty, one row per entry, and an optional trailing more row. initData replaces the entries
 * and addData appends to them, and both refresh the view. getItemCount and getItemViewType read
 * the list size and the isMore flag to decide which rows exist. The position set through
 * setCurritem decides which entry shows its icon, and taps go to one listener.
 */
package com.prilato.wendaxiaomi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.CollectZjInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectZhuanJAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private boolean isMore = false;
    /**
     * 100 stands for no selection, so no row shows the icon until setCurritem gives another value.
     */
    private int ChoiceItem = 100;
    private LayoutInflater mLayoutInflater;
    /**
     * Created in the constructor; the methods here only clear it or append to it.
     */
    List<CollectZjInfo.ExpertBean> mList;

    public void setCurritem(int currtZjPos) {
        this.ChoiceItem = currtZjPos;
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,
        ITEM_TYPE_LIST,
        ITEM_TYPE_MORE
    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    private MyGoodsitemClickListener myGoodsitemClickListener;

    public CollectZhuanJAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            vh = new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            vh = new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            vh = new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_collectpt, parent, false));
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the only row, position 0, is the empty row.
        if (mList.size() == 0) {
            return ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal();
        } else {
            // A position equal to the size is one past the last entry, which getItemCount only
            // reaches when isMore is set.
            if (position == mList.size()) {
                return ITEM_TYPE.ITEM_TYPE_MORE.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
            }

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Only list rows reach here, so the position is within the list.
            CollectZjInfo.ExpertBean expertBean = mList.get(position);
            String eprice = expertBean.getPrice();
            ((ItemViewHolder) holder).itemTvMoney.setText("(" + eprice + mContext.getString(R.string.yuan) + ")");
            ((ItemViewHolder) holder).itemTvName.setText(expertBean.getNick_name());
            ((ItemViewHolder) holder).rlZjChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onItemClick(position);
                    }
                }
            });
            // With the 100 sentinel every icon is hidden; otherwise only the row whose position
            // equals ChoiceItem shows it.
            if (100 == ChoiceItem) {
                ((ItemViewHolder) holder).itemTvIcon.setVisibility(View.GONE);
            } else {
                if (position == ChoiceItem) {
                    ((ItemViewHolder) holder).itemTvIcon.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).itemTvIcon.setVisibility(View.GONE);
                }
            }


        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty row's button asks the listener for more entries instead of passing
                    // a position.
                    if (myGoodsitemClickListener != null) {
                        myGoodsitemClickListener.onMore();
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // An empty list still yields one row; 5 entries give 6 rows with isMore set and 5 without.
        return mList.size() == 0 ? 1 : isMore ? mList.size() + 1 : mList.size();
    }

    /**
     * Does not refresh the view; the new count applies after the next notify, such as from
     * initData or addData.
     */
    public void setMore(boolean isMore) {
        this.isMore = isMore;
    }

    /**
     * A null list is ignored and leaves the current entries in place; otherwise the entries are
     * replaced and all rows are rebound.
     */
    public void initData(List<CollectZjInfo.ExpertBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
            return;
        }
    }

    /**
     * Appends to the current entries; a null list is ignored.
     */
    public void addData(List<CollectZjInfo.ExpertBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
            return;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_name)
        TextView itemTvName;
        @BindView(R.id.item_tv_money)
        TextView itemTvMoney;
        @BindView(R.id.item_tv_icon)
        ImageView itemTvIcon;
        @BindView(R.id.rl_zj_choice)
        RelativeLayout rlZjChoice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The more row binds no views and sets no click handling.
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
     * onMore comes from the empty row, and onItemClick comes from an entry row with its position.
     */
    public interface MyGoodsitemClickListener {
        void onMore();

        void onItemClick(int position);
    }
}
