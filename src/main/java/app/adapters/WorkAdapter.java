/*
 * Shows saved image files as a grid of thumbnails, each loaded by Glide from a file URI. Tapping a
 * thumbnail starts PreviewActivity from the listener's WorkActivity. The file's absolute path goes
 * in the "uriImage" extra, with request code 1.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvafen.background.bgeraser.R;
import com.zenvafen.background.bgeraser.activities.PreviewActivity;
import com.zenvafen.background.bgeraser.activities.WorkActivity;

import app.listeners.WorkItemListener;

import java.io.File;
import java.util.ArrayList;

public final class WorkAdapter extends RecyclerView.Adapter {
    public Context context;
    public WorkItemListener listener;
    /**
     * Positions index this list directly, so it must not change without notifying the adapter.
     */
    public ArrayList<File> files;

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    public final class WorkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView coverView;

        @Override
        public void onClick(View view) {
            WorkItemListener itemListener = WorkAdapter.this.listener;
            // With no listener set, taps are ignored.
            if (itemListener != null) {
                String absolutePath = WorkAdapter.this.files.get(getAdapterPosition()).getAbsolutePath();
                // A non-null listener must be a WorkActivity.WorkItemClickListener, because its
                // activity both builds and starts the intent.
                WorkActivity.WorkItemClickListener clickListener = (WorkActivity.WorkItemClickListener) itemListener;
                // Open the saved work in the preview screen
                Intent intent = new Intent(clickListener.activity, PreviewActivity.class);
                intent.putExtra("uriImage", absolutePath.toString());
                // Request code 1 lets the activity recognize the result when the preview returns.
                clickListener.activity.startActivityForResult(intent, 1);
            }
        }

        public WorkHolder(View view) {
            super(view);

            this.coverView = view.findViewById(R.id.imageViewCover);

            view.setOnClickListener(this);
        }
    }

    /**
     * The file list and listener are stored as given; the list is not copied.
     */
    public WorkAdapter(Context context, ArrayList<File> files, WorkItemListener listener) {
        this.context = context;
        LayoutInflater.from(context);
        this.listener = listener;
        this.files = files;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Uri.fromFile gives Glide a file URI for the image at this position.
        Glide.with(this.context).asDrawable().load(Uri.fromFile(this.files.get(position))).into(((WorkHolder)viewHolder).coverView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row is inflated from the parent's context with attachToRoot false.
        return new WorkHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_works, viewGroup, false));
    }
}
