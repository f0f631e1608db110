/*
 * Shows a list of suggested apps, each with a logo, a name and a button whose text depends on
 * whether the app is installed. onBindViewHolder gives the first row its bottom section and hides
 * the data of the last row to show only a more-apps text. Rows in between show a divider. Both the
 * button and the whole row report clicks through OnClickListener objects built with the row
 * position and the shared callback.
 */
package com.it.prerakfirst.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it.prerakfirst.R;
import com.it.prerakfirst.dto.SubjectDto;
import com.it.prerakfirst.utils.OnClickListener;

import java.util.List;

/**
 * RecycleView Adapter.
 */
public class SuggestionListAdapter extends RecyclerView.Adapter<SuggestionListAdapter.ViewHolder> {

    private List<SubjectDto> subjectDtoList;
    private Context context;
    private OnClickListener.OnClickCallback onClickCallback;

    public SuggestionListAdapter(Context context, List<SubjectDto> subjectDtoList,
                                 OnClickListener.OnClickCallback onClickCallback) {

        this.context = context;
        this.subjectDtoList = subjectDtoList;
        this.onClickCallback = onClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_suggestion, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubjectDto classDTO = subjectDtoList.get(position);
        // A null entry binds nothing, so a recycled holder keeps its old content.
        if (classDTO != null && !classDTO.equals("")) {
            holder.ivClass.setImageDrawable(classDTO.getClassLogo());
            holder.rlData.setVisibility(View.VISIBLE);
            holder.tvMoreApps.setVisibility(View.GONE);

            // A single-item list takes this first branch, so its only row shows as a first row,
            // not as the more-apps row.
            if (position == 0) {
                holder.view.setVisibility(View.GONE);
                holder.rlBottom.setVisibility(View.VISIBLE);

            } else if (position + 1 == subjectDtoList.size()) {
                // The last row hides its data section, divider and bottom section, and shows only
                // the more-apps text.
                holder.view.setVisibility(View.GONE);
                holder.rlBottom.setVisibility(View.GONE);
                holder.rlData.setVisibility(View.GONE);
                holder.tvMoreApps.setVisibility(View.VISIBLE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.GONE);
            }

            // An installed app in the first row reads continue with larger text, installed apps in
            // other rows read open, and any app not installed reads install with a download icon
            // on the left.
            if (classDTO.isAppInstall() && position == 0) {
                holder.tvButton.setText(context.getString(R.string.continue_));
                holder.tvButton.setPadding(20, 8, 20, 8);
                holder.tvButton.setTextSize(18);
                holder.tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (classDTO.isAppInstall() && position != 0) {
                holder.tvButton.setText(context.getString(R.string.open));
                holder.tvButton.setTextSize(14);
                holder.tvButton.setPadding(20, 5, 20, 5);
                holder.tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.tvButton.setText(context.getString(R.string.install));
                holder.tvButton.setTextSize(14);
                holder.tvButton.setPadding(10, 5, 10, 5);
                holder.tvButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_white, 0, 0, 0);

            }
            holder.tvClassName.setText(classDTO.getClassName());

            // The tag string tells the callback whether the button or the row was tapped; both
            // carry the position from bind time.
            holder.tvButton.setOnClickListener(new OnClickListener(position, onClickCallback, "item"));
            holder.itemView.setOnClickListener(new OnClickListener(position, onClickCallback, "itemView"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type and one layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return subjectDtoList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvMedium, tvButton, tvBottom, tvClassName, tvMoreApps;
        View view;
        ImageView ivClass;
        RelativeLayout rlData, rlBottom;

        public ViewHolder(View v) {
            super(v);

            view = v.findViewById(R.id.view);
            rlData = v.findViewById(R.id.rl_data);
            rlBottom = v.findViewById(R.id.rl_bottom);
            tvBottom = v.findViewById(R.id.tv_bottom);
            tvButton = v.findViewById(R.id.tv_button);
            tvClassName = v.findViewById(R.id.tv_class_name);
            tvMoreApps = v.findViewById(R.id.tv_more_apps);
            ivClass = v.findViewById(R.id.iv_class);
        }
    }
}
