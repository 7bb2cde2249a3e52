/*
 * Shows a list of Category items in a RecyclerView, where each enabled category becomes a
 * clickable title row and each other one a plain header row. getItemViewType picks the row kind
 * from isEnabled, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder by the same test, so the three must agree. A tap on a title row finds its position
 * through the RecyclerView passed to the constructor and starts one of two activities with extras
 * taken from the tapped Category.
 */
package ellara.com.englishdp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parthsofttech.vajatumho.R;

import java.util.List;

import ellara.com.englishdp.CategoryImageList;
import ellara.com.englishdp.MessageActivity;
import ellara.com.englishdp.fragments.DpFragment;
import ellara.com.englishdp.model.Category;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Category> items;
    private Context context;
    /**
     * Held only so a click can turn the tapped row view back into an adapter position.
     */
    private RecyclerView recyclerView;

    public CategoryListAdapter(List<Category> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Category category = items.get(position);
        if (category.isEnabled()) {
            return DpFragment.TYPE_FULL_SPAN;
        }
        return DpFragment.TYPE_SINGLE_SPAN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DpFragment.TYPE_FULL_SPAN) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dp_list_item, parent, false);
            return new CategoryTitleHolder(itemView);
        } else {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dp_header_layout, parent, false);
            return new CategoryHeaderHolder(headerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category category = items.get(position);

        // Same isEnabled test as getItemViewType, so each cast matches the holder
        // onCreateViewHolder built for this position; changing one test without the other gives a
        // ClassCastException.
        if (category.isEnabled()) {
            ((CategoryTitleHolder) holder).titleText.setText(""+category.getName());
        } else {
            ((CategoryHeaderHolder) holder).headerText.setText(category.getName());
        }

    }

    public class CategoryHeaderHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        public CategoryHeaderHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.headerTextView);
        }
    }

    public class CategoryTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        public CategoryTitleHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.dpTitleTextView);
            itemView.setOnClickListener(this);
        }

        //Implement custom onClick for each viewHolder
        @Override
        public void onClick(View v) {
            // The position comes from the RecyclerView for the tapped view and then indexes
            // straight into items.
            int position = recyclerView.getChildAdapterPosition(v);
            Category msgItem = items.get(position);
            try {
                // The first four rows (positions 0 to 3) open MessageActivity with the category's
                // type as tagid and its name as title; every later row opens CategoryImageList
                // with catid and catname instead.
                if(position<4) {
                    Intent intent = new Intent(context, MessageActivity.class);

                    intent.putExtra("tagid", msgItem.getType());
                    intent.putExtra("title", msgItem.getName());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("catid", msgItem.getType());
                    intent.putExtra("catname", msgItem.getName());
                    // tagid depends only on the row position: position 10 sends 11, position 21
                    // sends 1, and position 20 still sends 11 because the test is strictly
                    // greater.
                    if(position>20)
                        intent.putExtra("tagid", 1);
                    else
                        intent.putExtra("tagid", 11);
                    context.startActivity(intent);

                }
            }catch (Exception exception){
                // Any failure to build or start the intent is only logged, so the tap does nothing
                // visible.
                try {
                    exception.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

}
