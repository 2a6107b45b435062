/*
 * Shows a row of background choices: row 0 is a "none" tile and every other row previews the asset
 * bg/<name>.webp through Glide. The adapter holds the selected index, and each tap moves the
 * highlight by rebinding the old and new rows. The same tap then sets the background image on the
 * hosting RemoveBgActivity. For row 0 it hides that image; for any other row it decodes the chosen
 * asset and shows it.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;
import com.zenvafen.background.bgeraser.R;
import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

import app.listeners.BgSelectListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Asset base names, without folder or extension. getItemCount counts entry 0 too, but neither
     * binding nor a tap ever reads it, because row 0 is handled as "none".
     */
    public ArrayList<String> paths;
    /**
     * Index of the highlighted row; starting at 0 means the "none" tile is highlighted before any
     * tap.
     */
    public int selected;
    /**
     * onClick casts this to RemoveBgActivity, so it has to be set to that activity before the
     * first tap.
     */
    public BgSelectListener listener;

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    public final class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public View dotView;
        public RoundedFrameLayout imageFrame;
        public RoundedFrameLayout noneFrame;

        @Override
        public void onClick(View view) {
            // The old index is read before it is overwritten so that both rows can be rebound: the
            // old row loses its main-color border and the new one gains it. Tapping the same row
            // twice just rebinds that one row twice.
            int previousSelected = BackgroundAdapter.this.selected;
            BackgroundAdapter.this.selected = getAdapterPosition();
            BackgroundAdapter.this.notifyItemChanged(previousSelected);
            BackgroundAdapter.this.notifyItemChanged(BackgroundAdapter.this.selected);

            BgSelectListener bgListener = BackgroundAdapter.this.listener;
            int position = getAdapterPosition();
            RemoveBgActivity activity = (RemoveBgActivity) bgListener;
            if (position == 0) {
                // The first item clears the background
                activity.wingsImageView.setImageResource(0);
                activity.wingsImageView.setVisibility(View.GONE);
            } else {
                // The name is looked up in the activity's own adapter list, by the same position.
                // For example, an entry "sky" opens "bg/sky.webp" from the app assets.
                String assetPath = "bg/" + activity.bgAdapter.paths.get(position) + ".webp";
                Bitmap bitmap;
                // try-with-resources closes the stream once decoding ends. On an IOException the
                // bitmap is null, so the view is cleared but still made visible.
                try (InputStream in = activity.getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Log.e("", "");
                    bitmap = null;
                }
                activity.wingsImageView.setImageBitmap(bitmap);
                activity.wingsImageView.setVisibility(View.VISIBLE);
            }
        }

        public BackgroundHolder(View view) {
            super(view);

            this.imageView = view.findViewById(R.id.ivItem);
            ImageView noneView = view.findViewById(R.id.ivNone);

            this.imageFrame = view.findViewById(R.id.rfItem);
            this.noneFrame = view.findViewById(R.id.rfNone);

            this.dotView = view.findViewById(R.id.viewDot);

            view.setTag(view);
            view.setOnClickListener(this);
        }
    }

    public BackgroundAdapter(Context context) {
        // Selection starts on the "none" row, and the name list starts empty until the caller
        // fills it.
        this.selected = 0;
        this.paths = new ArrayList<>();

        this.context = context;

        context.getSharedPreferences("XproVPN_pref", 0).edit();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both frames get a border color on every bind because holders are recycled; a holder that
        // showed the highlight must be reset to transparent.
        BackgroundHolder backgroundHolder = (BackgroundHolder) viewHolder;
        // Highlight the selected item's frame
        if (this.selected == position) {
            backgroundHolder.imageFrame.setBorderColor(this.context.getResources().getColor(R.color.mainColor));
            backgroundHolder.noneFrame.setBorderColor(this.context.getResources().getColor(R.color.mainColor));
        } else {
            backgroundHolder.imageFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
            backgroundHolder.noneFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
        }
        // Position 0 is the "no background" item
        if (position == 0) {
            // The return skips the Glide load below, so a recycled holder that lands on row 0
            // keeps whatever image it had, hidden inside the gone image frame.
            backgroundHolder.dotView.setVisibility(View.VISIBLE);
            backgroundHolder.noneFrame.setVisibility(View.VISIBLE);

            backgroundHolder.imageFrame.setVisibility(View.GONE);
            return;
        }
        String filepath = "file:///android_asset/bg/" + this.paths.get(position) + ".webp";

        Glide.with(this.context).asDrawable().load(filepath).fitCenter().into(backgroundHolder.imageView);

        // These visibilities undo the row-0 branch. A holder recycled from the "none" row would
        // otherwise keep its dot and none frame showing.
        backgroundHolder.noneFrame.setVisibility(View.GONE);

        backgroundHolder.imageFrame.setVisibility(View.VISIBLE);

        backgroundHolder.dotView.setVisibility(View.GONE);

        backgroundHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing the
        // parent still lets the layout params resolve.
        return new BackgroundHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false));
    }
}
