package ellara.com.englishdp.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

class DpSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final DpFragment fragment;

    DpSpanSizeLookup(DpFragment fragment) {
        this.fragment = fragment;
    }

    // The grid has a single column, so every item takes one span.
    @Override
    public int getSpanSize( int position) {
        fragment.adapter.getItemViewType(position);
        int fullSpanType = DpFragment.TYPE_FULL_SPAN;
        return 1;
    }
}
