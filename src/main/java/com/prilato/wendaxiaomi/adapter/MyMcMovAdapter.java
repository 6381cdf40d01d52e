/*
 * Lists movie entries in a RecyclerView, showing a placeholder row for an empty list and, when
 * enabled, a trailing row after the entries. initData replaces and addData appends the entries.
 * getItemCount and getItemViewType use the list size and isMore to choose a row kind for each
 * position, and onCreateViewHolder inflates the layout for that kind. onBindViewHolder shows the
 * icon, title and a formatted upload time, and a tap opens WebViewActivity with the entry's URL,
 * title and message. Tapping the placeholder image forwards to the listener's onMore.
 */
package com.prilato.wendaxiaomi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyMcMovAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Entries shown as rows; within this class only initData and addData change it, each followed
     * by a full refresh.
     */
    List<AlerticInfo> mList;
    private MyGoodsitemClickListener myGoodsitemClickListener;
    /**
     * Adds one trailing MORE row when set, but only while the list has entries.
     */
    private boolean isMore=false;

    public MyMcMovAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();

    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    /**
     * The view-type ints are these ordinals: EMPTY 0, LIST 1, MORE 2. Type lookup and holder
     * creation both compare ordinals.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,
        ITEM_TYPE_LIST,
        ITEM_TYPE_MORE,
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal()) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.item_order_empty, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MORE.ordinal()) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.item_more, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal()) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_mov_info, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // No entries means EMPTY. Otherwise the index equal to size is MORE and smaller indexes
        // are LIST; with 3 entries and isMore, positions 0–2 are LIST and 3 is MORE.
        return mList.size() == 0 ? ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal() : position == mList.size() ? ITEM_TYPE.ITEM_TYPE_MORE.ordinal() : ITEM_TYPE.ITEM_TYPE_LIST.ordinal();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A MoreViewHolder passes both checks without binding anything.
        if (holder instanceof ItemViewHolder) {
            final AlerticInfo info = mList.get(position);
            String imgUrl = info.getImg_url();
            // Picasso is not called for a null or empty URL, so a reused row keeps its previous
            // icon.
            if (!TextUtils.isEmpty(imgUrl)) {
                Picasso.with(mContext).load(imgUrl).into(((ItemViewHolder) holder).tvMovIcon);
            }
            ((ItemViewHolder) holder).tvMovDes.setText(info.getTitle());
            // add_time is formatted by AppUtils.timedate, and then the last eight characters are
            // removed; a 19-character result keeps its first 11. The formatted text needs at least
            // eight characters, or substring throws.
            String addTime = info.getAdd_time();
            String timedate = AppUtils.timedate(addTime);
            String newtiem = timedate.substring(0, timedate.length() - 8);
            ((ItemViewHolder) holder).tvMovTime.setText(mContext.getString(R.string.scsj) + newtiem);
            ((ItemViewHolder) holder).llMovSoushuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the entry captured in this bind, so the opened page matches the row's
                    // content at bind time.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", info.getDetails_url());
                    intent.putExtra("webtitle", info.getTitle());
                    intent.putExtra("webneirong",info.getMessage());
                    mContext.startActivity(intent);

                }
            });
        } else if (holder instanceof EmptyViewHolder) {

            ((EmptyViewHolder) holder).moreTianj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener set through setMyGoodsitemClickListener, a tap is
                    // ignored.
                    if (myGoodsitemClickListener != null) {

                        myGoodsitemClickListener.onMore();
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // An empty list yields exactly one placeholder row regardless of isMore; otherwise one
        // extra row is added when isMore is true, e.g. 4 entries give 5.
        return mList.size() == 0 ? 1 : isMore? mList.size() + 1 : mList.size();
    }

    /**
     * Does not refresh the view itself; the flag is read the next time the RecyclerView recounts
     * rows, such as after initData or addData.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    public void initData(List<AlerticInfo> list ) {
        // Passing null leaves the current entries untouched, while an empty list clears them so
        // the placeholder row appears.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addData(List<AlerticInfo> list) {
        if (list != null) {
            // Appends to the current entries and then refreshes every row, not just the appended
            // ones.
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * onMore is the only callback this adapter invokes.
     */
    public interface MyGoodsitemClickListener {

        void onItemClick(View view, int pos);

        void onMore();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mov_icon)
        ImageView tvMovIcon;
        @BindView(R.id.tv_mov_time)
        TextView tvMovTime;
        @BindView(R.id.tv_mov_des)
        TextView tvMovDes;
        @BindView(R.id.ll_mov_soushuo)
        RelativeLayout llMovSoushuo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Assigns icon, time, description and container fields from itemView by id.
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.more_tianj)
        ImageView moreTianj;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Assigns moreTianj, which onBindViewHolder gives its click handler.
            ButterKnife.bind(this, itemView);

        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            // This holder binds no views; the layout is displayed as inflated.
            super(itemView);
        }
    }

}
