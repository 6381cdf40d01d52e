/*
 * Feeds a RecyclerView from a private copy of the chosen pictures that setImages replaces and
 * getImages copies out, so outside lists never change the shown items. getItemCount adds one slot
 * while the copy is below maxImgCount, and onBindViewHolder treats any position past the copy as
 * the add tile. Pictures are drawn by the ImagePicker singleton's image loader, and taps go to
 * whatever listener is set at the time of the tap.
 */
package com.prilato.wendaxiaomi.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.prilato.wendaxiaomi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of chosen pictures, followed by an add tile while fewer than max are chosen. A tap
 * reports the picture's position, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The count at which the add tile goes away: with 9 here, 8 pictures give 9 items (the last is
     * the add tile) and 9 pictures give 9 items with none.
     */
    private final int maxImgCount;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the list, so the caller may clear or refill its own afterwards.
     */
    public void setImages(List<ImageItem> data) {
        // data must not be null; the ArrayList copy constructor throws on null.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * The chosen pictures, without the add tile.
     */
    public ArrayList<ImageItem> getImages() {
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        // Example with maxImgCount 9: 3 pictures give 4 items, and position 3 becomes the add
        // tile; with maxImgCount 0 or below there is never an add tile.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        // Only the one extra slot from getItemCount can reach mData.size(), so this is true for
        // the add tile alone.
        final boolean isAdd = position >= mData.size();
        final int clickPosition = isAdd ? -1 : position;
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            holder.ivImg.setImageResource(R.drawable.picker_add);
        } else {
            // The constructor's context must be an Activity, or this cast throws when a picture is
            // bound.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext,
                    mData.get(position).path, holder.ivImg, 0, 0);
        }
        // clickPosition is fixed when the item is bound, while listener is read at tap time, so a
        // listener set after binding still hears taps and a null one ignores them.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvAdd;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.picker_iv_img);
            tvAdd = itemView.findViewById(R.id.picker_tv_add);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
