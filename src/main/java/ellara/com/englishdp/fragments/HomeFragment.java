/*
 * Shows the images from DpImage.createAll in a two-column grid. Span sizes come from
 * HomeSpanSizeLookup, which asks this fragment's adapter for each item's view type. The adapter
 * field is therefore set before the layout manager gets its lookup.
 */
package ellara.com.englishdp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parthsofttech.vajatumho.R;

import ellara.com.englishdp.adapters.HomeListAdapter;
import ellara.com.englishdp.model.DpImage;

public class HomeFragment extends androidx.fragment.app.Fragment  {
    /**
     * View type values compared against HomeListAdapter's types. HomeSpanSizeLookup gives
     * TYPE_FULL_SPAN items one column and every other type both columns.
     */
    public static int TYPE_SINGLE_SPAN = 1;
    public static int TYPE_FULL_SPAN = 2;
    HomeListAdapter adapter;
    GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_home, container, false);

        RecyclerView   recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        adapter = new HomeListAdapter(DpImage.createAll(), getActivity(), recyclerView);
        recyclerView.setHasFixedSize(true);
        // Two columns: an item spanning 2 fills a whole row, and an item spanning 1 shares its row
        // with a neighbour.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
