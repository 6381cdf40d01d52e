/*
 * Shows a fixed list of three named choices in a RecyclerView, marks the selected one with an icon
 * and reports taps to a listener. The caller sets the selected position with setCurrtitem. Each
 * bind compares that position with the row position to show or hide the icon, and each tap passes
 * the row position to the listener if one is set.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;

public class CollectPtAdapter extends RecyclerView.Adapter<CollectPtAdapter.Collectholder> {
    /**
     * Starts at 0, so the first row is marked until setCurrtitem is called.
     */
    private int nowPos;

    /**
     * Only stores the position; rows show the change once they are bound again.
     */
    public void setCurrtitem(int currtPos) {
        this.nowPos = currtPos;
    }

    public void setMyitemClickListener(MyitemClickListener myitemClickListener) {
        this.myitemClickListener = myitemClickListener;
    }

    private MyitemClickListener myitemClickListener;

    @Override
    public Collectholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_collectpt, null);
        return new Collectholder(inflate);
    }

    @Override
    public void onBindViewHolder(Collectholder holder, final int position) {
        // Positions 0 to 2 match the count of 3 returned by getItemCount.
        switch (position) {
            case 0:
                holder.itemTvName.setText(R.string.taobao);
                break;
            case 1:
                holder.itemTvName.setText(R.string.tiannao);
                break;
            case 2:
                holder.itemTvName.setText(R.string.jindong);
                break;
        }

        if (nowPos == position) {
            holder.itemTvIcon.setVisibility(View.VISIBLE);
        } else {
            holder.itemTvIcon.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this row's position.
        holder.rlZjChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myitemClickListener != null) {
                    myitemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    class Collectholder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_name)
        TextView itemTvName;
        @BindView(R.id.item_tv_icon)
        ImageView itemTvIcon;
        @BindView(R.id.rl_zj_choice)
        RelativeLayout rlZjChoice;
        public Collectholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MyitemClickListener {
        void onItemClick(int position);
    }
}
