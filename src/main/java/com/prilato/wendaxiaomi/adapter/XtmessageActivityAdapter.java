/*
 * Shows SystemMessage rows in a RecyclerView, with a single placeholder row when the list is empty
 * and an optional footer row after the messages. getItemCount and getItemViewType together decide
 * how many positions exist and which ITEM_TYPE each one gets. onCreateViewHolder inflates a layout
 * per type, and onBindViewHolder fills message rows. initData and addData change mList and refresh
 * the whole view, and taps are passed to the registered MyGoodsitemClickListener.
 */
package com.prilato.wendaxiaomi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.SystemMessage;
import com.prilato.wendaxiaomi.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class XtmessageActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true and the list is non-empty, getItemCount adds one footer position after the
     * messages.
     */
    private boolean isMore = false;
    private Context context;
    private LayoutInflater mLayoutInflater;
    List<SystemMessage> mList;

    public XtmessageActivityAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mList = new ArrayList<SystemMessage>();
    }

    private MyGoodsitemClickListener myGoodsitemClickListener;

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    /**
     * The ordinals of these constants serve as the RecyclerView view type ids, and
     * onCreateViewHolder and getItemViewType both use them.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY, ITEM_TYPE_LIST, ITEM_TYPE_MORE
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_xtmessage_info, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list has exactly one position (see getItemCount), and that position is the
        // placeholder.
        if (mList.size() == 0) {
            return ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal();
        }
        // Example: with 3 messages and isMore set, positions 0 to 2 are list rows and position 3
        // is the footer; with isMore unset, position 3 is never requested.
        return position == mList.size() ? ITEM_TYPE.ITEM_TYPE_MORE.ordinal() : ITEM_TYPE.ITEM_TYPE_LIST.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Only list rows reach here, so position is below mList.size().
            SystemMessage message = mList.get(position);
            ((ItemViewHolder) holder).megTvName.setText(message.getTitle());
            String add_time = message.getAdd_time();
            String timet = AppUtils.timedate(add_time);
            // show the formatted time without its last 8 characters
            String newtime = timet.substring(0, timet.length() - 8);

            ((ItemViewHolder) holder).megTvTime.setText(newtime);
            int flag = message.getFlag();
            // Flag 1 hides the megYuan image; any other value shows it.
            if (1 == flag) {
                ((ItemViewHolder) holder).megYuan.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).megYuan.setVisibility(View.VISIBLE);
            }

            ((ItemViewHolder) holder).megLlXq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myGoodsitemClickListener != null) {
                        // Reports the position captured at bind time; initData and addData both
                        // call notifyDataSetChanged, so rows are rebound with fresh positions
                        // after those changes.
                        myGoodsitemClickListener.onItemClick(position);
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myGoodsitemClickListener != null) {
                        // The placeholder's moreTianj image forwards taps to onMore; footer rows
                        // get no binding at all.
                        myGoodsitemClickListener.onMore();
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mList.size() == 0) {
            // One slot for the placeholder row, even though mList holds nothing.
            return 1;
        }
        if (isMore) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    public void setMore(boolean more) {
        // Does not notify the view, so the new value shows once the adapter is next refreshed, for
        // example by initData or addData.
        isMore = more;
    }

    public void initData(List<SystemMessage> data) {
        // A null list is ignored and leaves the current rows; an empty one clears them and brings
        // back the placeholder.
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<SystemMessage> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.meg_tv_time)
        TextView megTvTime;
        @BindView(R.id.meg_tv_name)
        TextView megTvName;
        @BindView(R.id.meg_ll_xq)
        LinearLayout megLlXq;
        @BindView(R.id.meg_yuan)
        ImageView megYuan;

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

        public MoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface MyGoodsitemClickListener {
        void onItemClick(int position);

        void onMore();


    }
}
