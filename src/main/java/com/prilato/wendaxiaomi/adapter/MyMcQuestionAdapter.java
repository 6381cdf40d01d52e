/*
 * Feeds a RecyclerView with MyQuestionInfo records, or one placeholder row when there are none.
 * getItemCount and getItemViewType share one layout: record rows first, then an extra trailing
 * slot only after setMore(true). onBindViewHolder fills record rows, makes each open
 * WebViewActivity with its details, and makes the placeholder's image call the listener's onMore.
 * initData replaces and addData appends records, each followed by a full refresh.
 */
package com.prilato.wendaxiaomi.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.prilato.wendaxiaomi.bean.MyQuestionInfo;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MyMcQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<MyQuestionInfo> mList;
    /**
     * When true, getItemCount reserves one slot after the last record for the trailing row.
     */
    private boolean isMore = false;


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private MyGoodsitemClickListener myGoodsitemClickListener;


    public MyMcQuestionAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    public void setMyGoodsitemClickListener(MyGoodsitemClickListener myGoodsitemClickListener) {
        this.myGoodsitemClickListener = myGoodsitemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type numbers are the ITEM_TYPE ordinals, the same values getItemViewType returns,
        // so both stay consistent if the enum is reordered.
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
        // An empty list has exactly one position, 0, which getItemCount reports as the
        // placeholder.
        if (mList.size() == 0) {
            return ITEM_TYPE.ITEM_TYPE_EMPTY.ordinal();
        } else {
            // Only reachable when isMore added a slot: with 3 records, positions 0 to 2 are rows
            // and 3 is the trailing row.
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
            // Declared final so the click listener below can read the record it was bound with.
            final MyQuestionInfo info = mList.get(position);
            ((ItemViewHolder) holder).queItemTitle.setText(info.getQuestion_content());

            String addTime = info.getAdd_time();
            String timet = AppUtils.timedate(addTime);
            // Drops the last eight characters of the text AppUtils.timedate returns; a shorter
            // result would make substring throw.
            String newtime = timet.substring(0, timet.length() - 8);
            ((ItemViewHolder) holder).tvTiem.setText(newtime);
            ((ItemViewHolder) holder).queItemNeirong.setText(info.getAnswer_content());

            ((ItemViewHolder) holder).llMyquesXq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the record's link, question text and answer detail to the web page
                    // screen under these extra keys.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url",info.getDetails_url());
                    intent.putExtra("webtitle",info.getQuestion_content());
                    intent.putExtra("webneirong",info.getAnswer_detail());
                    mContext.startActivity(intent);

                }
            });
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
        // Examples: no records gives 1 (placeholder); 4 records give 5 with isMore true, 4 with it
        // false.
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


        @BindView(R.id.tv_tiem)
        TextView tvTiem;
        @BindView(R.id.que_item_title)
        TextView queItemTitle;
        @BindView(R.id.que_item_neirong)
        TextView queItemNeirong;
        @BindView(R.id.que_item_decription)
        TextView queItemDecription;
        @BindView(R.id.ll_myques_xq)
        LinearLayout llMyquesXq;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Does not refresh the list itself, so set it before the initData or addData call whose
     * refresh should show the change.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * A null argument leaves the current records untouched; an empty list clears them and brings
     * back the placeholder.
     */
    public void initData(List<MyQuestionInfo> data) {
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after existing records and redraws every row; null is ignored.
     */
    public void addData(List<MyQuestionInfo> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_EMPTY,ITEM_TYPE_LIST,ITEM_TYPE_MORE
    }

    public interface MyGoodsitemClickListener {
        void onItemClick(View view, int position);

        void onMore();
    }
}
