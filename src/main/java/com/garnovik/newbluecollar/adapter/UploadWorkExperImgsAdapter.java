/*
 * Shows a work-experience entry's images, where an entry whose file path equals ADD_PICTURE is the
 * "add picture" button. Real images load from a local file with rotation applied or from a URL,
 * and both the image and its delete icon report taps. The add entry shows a fixed drawable and
 * reports taps on its root. Because both an image tap and an add tap report the root view, the
 * listener must look at the data's path, not just the view, to tell them apart. showDelete, fixed
 * at construction, decides whether real images show a delete icon.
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
import com.garnovik.newbluecollar.model.AddWorkExperienceImgRes;

import app.util.ImageLoader2;
import app.util.PictureRotation;

import java.util.ArrayList;

public class UploadWorkExperImgsAdapter extends RecyclerView.Adapter<UploadWorkExperImgsAdapter.WorkExperImageViewHolder> {
    /**
     * Sentinel file path that marks the add-button entry.
     */
    public static final String ADD_PICTURE = "add_picture";//添加图片标志
    private Context context = null;
    /**
     * The caller's list itself; setImages swaps it without notifying the adapter.
     */
    private ArrayList<AddWorkExperienceImgRes> images = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;

    /**
     * When false, the delete icon is hidden on every real image, so the list is view-only apart
     * from taps on the images themselves.
     */
    private boolean showDelete = true;

    public UploadWorkExperImgsAdapter(Context context, ArrayList<AddWorkExperienceImgRes> images, boolean showDelete) {
        this.context = context;
        this.images = images;
        this.showDelete = showDelete;
    }

    public static class WorkExperImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView uploadImageView = null;
        public ImageView deleteImageView = null;
        public ViewGroup rootView = null;

        public WorkExperImageViewHolder(ViewGroup itemView) {
            super(itemView);
            this.rootView = itemView;
            uploadImageView = rootView.findViewById(R.id.upload_img);
            deleteImageView = rootView.findViewById(R.id.delete_img);
        }
    }

    public void setImages(ArrayList<AddWorkExperienceImgRes> images) {
        this.images = images;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ArrayList<AddWorkExperienceImgRes> getImages() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(WorkExperImageViewHolder holder, final int position) {

        final AddWorkExperienceImgRes image = images.get(position);
        if (image == null) {
            return;
        }
        // Any entry whose path is not exactly ADD_PICTURE, including a null path, is a real image.
        if (image.getFilePath() == null || !ADD_PICTURE.equals(image.getFilePath())) {//非添加按钮

            // Unlike the add entry, a real image's root also reports taps, with the root view and
            // the image data.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position, image);
                    }
                }
            });

            // isFilePath picks the local file over the URL from getUrl; if neither yields an
            // image, the recycled view keeps its old picture.
            if (image.isFilePath()) {
                Bitmap rotatedBitmap = PictureRotation.loadRotatedBitmap(image.getFilePath(), context);
                if (rotatedBitmap != null) {
                    holder.uploadImageView.setImageBitmap(rotatedBitmap);
                }
            } else {
                if (!TextUtils.isEmpty(image.getUrl())) {
                    ImageLoader2.load(image.getUrl(), holder.uploadImageView, 0);
                }
            }
            // Both branches are set because holders are reused and the add entry forces the icon
            // to GONE.
            if (showDelete) {
                holder.deleteImageView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteImageView.setVisibility(View.GONE);
            }

            // The delete listener is attached even when the icon is hidden; a GONE view receives
            // no taps, so it only fires when showDelete is true.
            holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position, image);
                    }
                }
            });
        } else {
            // The add entry hides the delete icon whatever showDelete is.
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
    public WorkExperImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires upload_image_item to have a ConstraintLayout root.
        ConstraintLayout itemRoot = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.upload_image_item, parent, false);
        WorkExperImageViewHolder itemViewHolder = new WorkExperImageViewHolder(itemRoot);
        return itemViewHolder;
    }

    /**
     * view is the root for image and add taps and the delete icon for delete taps.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, AddWorkExperienceImgRes image);
    }
}
