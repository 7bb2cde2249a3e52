/*
 * Maps each grid position to a column count for HomeFragment's two-column grid: view type
 * TYPE_FULL_SPAN (2) gets 1 span and any other type gets 2.
 */
package ellara.com.englishdp.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize( int position) {
        int type = fragment.adapter.getItemViewType(position);
        return (type == HomeFragment.TYPE_FULL_SPAN) ? 1 : 2;
    }
}
