/*
 * Lists work-experience records in a RecyclerView, showing each record's project name, start and
 * end dates, address and job content. Start and end times arrive as strings of epoch milliseconds
 * and are formatted as yyyy.MM.dd; values that fail to parse show the epoch date instead. The
 * editable flag, fixed at construction, shows or hides the edit and delete buttons on every row.
 * Both buttons report through the single OnItemClickListener callback, which receives the tapped
 * view so the caller can tell them apart.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkExperienceRes;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;

public class WorkExperienceAdapter extends RecyclerView.Adapter<WorkExperienceAdapter.ExperienceViewHolder> {
    private Context context;

    /**
     * Holds the caller's list directly. setExperiences swaps it without notifying the RecyclerView
     * of the change.
     */
    private ArrayList<WorkExperienceRes> experiences = new ArrayList<>();

    private boolean editable = false;

    public WorkExperienceAdapter(Context context, ArrayList<WorkExperienceRes> categories, boolean editable) {
        this.context = context;
        this.experiences = categories;
        this.editable = editable;
    }

    public ArrayList<WorkExperienceRes> getExperiences() {
        return experiences;
    }

    @Override
    public void onBindViewHolder(final ExperienceViewHolder holder, final int position) {
        final WorkExperienceRes experience = experiences.get(position);
        // A null entry returns early, so the recycled holder keeps its previous content.
        if (experience == null) {
            return;
        }
        holder.projectName.setText(experience.getProjectName());
        long startTime = 0;
        long endTime = 0;
        // Both strings are parsed inside one try. For example, a valid start paired with a null or
        // non-numeric end still resets both times to 0.
        try {
            startTime = Long.parseLong(experience.getProjectStartTime());
            endTime = Long.parseLong(experience.getProjectEndTime());
        } catch (Exception e) {
            e.printStackTrace();
            // If either time fails to parse, both fall back to the epoch
            startTime = 0;
            endTime = 0;
        }
        // Date takes milliseconds since the epoch, so the parsed strings are read as millisecond
        // timestamps.
        holder.startTime.setText(CommonUtils.formatDate(new Date(startTime), "yyyy.MM.dd"));
        holder.endTime.setText(CommonUtils.formatDate(new Date(endTime), "yyyy.MM.dd"));
        holder.location.setText(experience.getProjectAddress());
        holder.jobContent.setText(experience.getJobContent());
        // Visibility is set on every bind because holders are recycled. Buttons hidden with GONE
        // receive no taps.
        if (editable) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Edit and delete invoke the same callback with the same arguments. The listener
        // distinguishes them only by the view passed in, for example its id R.id.edit or
        // R.id.delete.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed here is the one captured at this bind.
                    listener.onItemClick(v, position, experience);
                }
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, experience);
                }
            }
        });

    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemViews = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.work_experience_item, parent, false);
        ExperienceViewHolder holder = new ExperienceViewHolder(itemViews);
        return holder;
    }

    public void setExperiences(ArrayList<WorkExperienceRes> experiences) {
        this.experiences = experiences;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return experiences == null ? 0 : experiences.size();
    }

    /**
     * Optional; with none set, taps on edit and delete do nothing.
     */
    private OnItemClickListener listener = null;

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position, WorkExperienceRes experience);
    }

    /**
     * Caches the row's views, each looked up once by id when the row is inflated.
     */
    public static class ExperienceViewHolder extends RecyclerView.ViewHolder {
        public ImageView editButton = null;
        public ImageView deleteButton = null;

        public TextView projectName = null;
        public TextView startTime = null;
        public TextView endTime = null;
        public TextView location = null;
        public TextView jobContent = null;
        public ViewGroup rootView = null;

        public ExperienceViewHolder(ViewGroup itemView) {
            super(itemView);
            this.rootView = itemView;

            projectName = (TextView) rootView.findViewById(R.id.project_name);
            editButton = (ImageView) rootView.findViewById(R.id.edit);
            deleteButton = (ImageView) rootView.findViewById(R.id.delete);

            startTime = (TextView) rootView.findViewById(R.id.work_start_time);
            endTime = (TextView) rootView.findViewById(R.id.work_end_time);
            location = (TextView) rootView.findViewById(R.id.location);
            jobContent = (TextView) rootView.findViewById(R.id.job_content);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
