/*
 * Shows up to three picked images, with a trailing add-picture slot while fewer than three are
 * present. Each image row has a close button. It removes that entry from the list given to
 * setImages, editing that list in place, then refreshes the whole adapter. Taps on the add slot go
 * to the listener's onAddClick.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;

import app.util.ImageLoader2;

import java.util.ArrayList;

public class RecordImageAdapter extends RecyclerView.Adapter<RecordImageAdapter.ImageViewHolder> {

    private Context context;
    /**
     * Null until setImages runs, so setImages must be called before the adapter is asked for its
     * item count.
     */
    private ArrayList<String> images;

    private OnRecordImageClickListener onImageClickListener;

    public RecordImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder viewHolder, final int position) {
        // With three images every position is an image, so the image tap is cleared in case this
        // holder was the add slot before.
        if (images.size() == 3) {
            ImageLoader2.load(images.get(position), viewHolder.imageView, 0);
            viewHolder.closeView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setOnClickListener(null);
        } else {
            // With two images the count is 3: position 2 is the add slot, and positions 0 and 1
            // show images.
            if (position == images.size()) {
                viewHolder.imageView.setImageResource(R.drawable.img_add_picture);
                viewHolder.closeView.setVisibility(View.GONE);
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Called without a null check, so a listener must be set before the add
                        // slot can be tapped.
                        onImageClickListener.onAddClick();
                    }
                });
            } else {
                ImageLoader2.load(images.get(position), viewHolder.imageView, 0);
                viewHolder.closeView.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time; notifyDataSetChanged rebinds
                // every row, so the captured positions stay in step with the shortened list.
                images.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_work_image, parent, false);
        return new ImageViewHolder(view);
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setOnImageClickListener(OnRecordImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    // 未满三张时多出一项用于添加图片
    @Override
    public int getItemCount() {
        if (images.size() == 3) {
            return images.size();
        }
        return images.size() + 1;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView closeView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            closeView = itemView.findViewById(R.id.iv_close);
        }
    }

    public interface OnRecordImageClickListener {

        void onAddClick();
    }
}
