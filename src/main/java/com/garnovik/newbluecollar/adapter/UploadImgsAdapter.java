/*
 * Shows images picked for upload, where an entry whose file path equals ADD_PICTURE is the "add
 * picture" button. Real images load either from a local file with rotation applied or from a URL,
 * and they show a delete icon whose tap is reported. The add entry shows a fixed drawable, hides
 * the delete icon, and reports taps on its whole item. Both go through one OnItemClickListener, so
 * the caller tells add from delete by the view it receives.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.UploadImgRes;

import app.util.ImageLoader2;
import app.util.PictureRotation;

import java.util.ArrayList;

/**
 * 上传照片适配器
 */
public class UploadImgsAdapter extends RecyclerView.Adapter<UploadImgsAdapter.ImageViewHolder> {
    /**
     * Sentinel file path that marks the add-button entry in the list.
     */
    public static final String ADD_PICTURE = "add_picture";//添加图片标志
    private Context context = null;
    /**
     * The caller's list itself, returned by getImages and swapped by setImages without notifying
     * the adapter.
     */
    private ArrayList<UploadImgRes> images = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;

    public UploadImgsAdapter(Context context, ArrayList<UploadImgRes> images) {
        this.context = context;
        this.images = images;
    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView uploadImageView = null;
        public ImageView deleteImageView = null;
        public ViewGroup rootView = null;

        public ImageViewHolder(ViewGroup itemView) {
            super(itemView);
            this.rootView = itemView;
            uploadImageView = rootView.findViewById(R.id.upload_img);
            deleteImageView = rootView.findViewById(R.id.delete_img);
        }
    }

    public void setImages(ArrayList<UploadImgRes> images) {
        this.images = images;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ArrayList<UploadImgRes> getImages() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        final UploadImgRes image = images.get(position);
        if (image == null) {
            return;
        }
        // Any entry whose path is not exactly ADD_PICTURE, including a null path, is treated as a
        // real image.
        if (image.getFilePath() == null || !ADD_PICTURE.equals(image.getFilePath())) {//非添加按钮
            // A no-op listener replaces the add-button listener a recycled holder may still carry,
            // so tapping an image does nothing.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //此条目没有点击实现
                }
            });

            // isFilePath chooses between a local file and a remote URL as the image source.
            if (image.isFilePath()) {

                Bitmap rotatedBitmap = PictureRotation.loadRotatedBitmap(image.getFilePath(), context);
                // If the bitmap cannot be loaded, the image view is left as it was, which on a
                // recycled holder is its previous picture.
                if (rotatedBitmap != null) {
                    holder.uploadImageView.setImageBitmap(rotatedBitmap);
                }
            } else {
                if (!TextUtils.isEmpty(image.getFileUrl())) {
                    ImageLoader2.load(image.getFileUrl(), holder.uploadImageView, 0);
                }
            }
            // The icon is made visible here because the add entry sets it GONE on holders that may
            // be reused for images.
            holder.deleteImageView.setVisibility(View.VISIBLE);

            holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position, image);
                    }
                }
            });
        } else {
            // The add entry reuses the image layout: a fixed drawable, no delete icon, and the
            // root as the tap target.
            holder.uploadImageView.setImageResource(R.drawable.img_add_picture);
            holder.deleteImageView.setVisibility(View.GONE);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position, image);
                    }
                }
            });
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires upload_image_item to have a ConstraintLayout root.
        ConstraintLayout itemRoot = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.upload_image_item, parent, false);
        ImageViewHolder itemViewHolder = new ImageViewHolder(itemRoot);
        return itemViewHolder;
    }

    /**
     * view is the delete icon for a real image and the root for the add entry.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, UploadImgRes image);
    }
}
