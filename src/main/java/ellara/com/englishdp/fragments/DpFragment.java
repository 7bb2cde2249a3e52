/*
 * Shows the categories from Category.createAll in a one-column grid with a divider between rows.
 * onCreateView builds the adapter before the layout manager. The layout manager's DpSpanSizeLookup
 * reads this fragment's adapter field, so the adapter must exist before the RecyclerView is laid
 * out.
 */
package ellara.com.englishdp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parthsofttech.vajatumho.R;

import ellara.com.englishdp.adapters.CategoryListAdapter;
import ellara.com.englishdp.model.Category;

public class DpFragment extends androidx.fragment.app.Fragment  {
    /**
     * View type values shared with the span lookup. DpSpanSizeLookup returns one span for every
     * position, so these types do not change the layout here.
     */
    public static int TYPE_SINGLE_SPAN = 1;
    public static int TYPE_FULL_SPAN = 2;
    CategoryListAdapter adapter;
    GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.dp_fragment, container, false);

        RecyclerView   recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        adapter = new CategoryListAdapter(Category.createAll(), getActivity(), recyclerView);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setSpanSizeLookup(new DpSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
