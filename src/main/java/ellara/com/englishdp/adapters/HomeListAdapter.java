/*
 * Shows DpImage items in a RecyclerView, turning enabled items into clickable picture rows with a
 * title and background image, and other items into single-line header rows. getItemViewType
 * chooses the row kind from isEnabled, and onCreateViewHolder and onBindViewHolder rely on that
 * same test to inflate and cast the right holder. Tapping a picture row shows its title in a toast
 * and opens DetailedPage, using the RecyclerView given to the constructor to find which item was
 * tapped.
 */
package ellara.com.englishdp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.parthsofttech.vajatumho.R;

import java.util.List;

import ellara.com.englishdp.DetailedPage;
import ellara.com.englishdp.fragments.HomeFragment;
import ellara.com.englishdp.model.DpImage;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DpImage> items;
    private Context context;
    /**
     * Used only to map a tapped view back to its adapter position.
     */
    private RecyclerView recyclerView;

    public HomeListAdapter(List<DpImage> dpItems, Context context, RecyclerView recyclerView) {
        this.items = dpItems;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        DpImage item = items.get(position);
        if (item.isEnabled()) {
            return HomeFragment.TYPE_FULL_SPAN;
        }
        return HomeFragment.TYPE_SINGLE_SPAN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HomeFragment.TYPE_FULL_SPAN) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item, parent, false);
            return new HomeItemHolder(itemView);
        } else {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_layout, parent, false);
            return new HomeHeaderHolder(headerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DpImage dpItem = items.get(position);
        // Must match the test in getItemViewType so each cast lands on the holder type created for
        // this position; header rows show the title followed by " for Whats App".
        if (dpItem.isEnabled()) {
            ((HomeItemHolder) holder).titleText.setText(dpItem.getTitle());
            ((HomeItemHolder) holder).backgroundImage.setImageResource(dpItem.getImageRes());
        } else {
            ((HomeHeaderHolder) holder).headerText.setText(dpItem.getTitle() + " for Whats App");
        }

    }

    public class HomeHeaderHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        public HomeHeaderHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.headerTextView);
        }
    }

    public class HomeItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        ImageView backgroundImage;
        public HomeItemHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.titleTextView);
            backgroundImage = (ImageView) itemView.findViewById(R.id.backgroundImageView);
            itemView.setOnClickListener(this);
        }

        //Implement custom onClick for each viewHolder
        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            // Indexes items with the position the RecyclerView reports for the tapped row view.
            DpImage dpItem = items.get(position);
            Toast.makeText(context, dpItem.getTitle(), Toast.LENGTH_LONG).show();
            try {
                Intent detailedIntent = new Intent(context, DetailedPage.class);
                detailedIntent.putExtra("title", dpItem.getTitle());
                // The extra is the item's own stored position from DpImage, not the adapter
                // position, so DetailedPage receives whatever index the item was built with.
                detailedIntent.putExtra("position", dpItem.getPosition());
                context.startActivity(detailedIntent);
            }catch (Exception exception){
                // A failure to start DetailedPage is only logged; the toast has already been shown
                // by then.
                exception.printStackTrace();
            }
        }
    }
}
