/*
 * Pages through a list of strings in a ViewPager, one detailed_page_item view per string, with the
 * text trimmed. instantiateItem adds the page to the container and returns the view itself as the
 * page key, which isViewFromObject compares by equals and destroyItem removes again.
 */
package ellara.com.englishdp.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;

public class TextPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> texts;
    private LayoutInflater inflater;

    public TextPagerAdapter(Context context, ArrayList<String> texts) {
        this.context = context;
        this.texts = texts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layoutView = inflater.inflate(R.layout.detailed_page_item, container, false);

        TextView textView = layoutView.findViewById(R.id.msgTextView);
        String text = texts.get(position);
        textView.setText(text.toString().trim());

        // Inserted at child index 0 of the container; the returned view is also the key the pager
        // later hands to destroyItem.
        container.addView(layoutView, 0);

        return layoutView;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return  view.equals(object);
    }

    @Override
    public Parcelable saveState() {
        // No state is saved and restoreState ignores its input, so nothing of this adapter is kept
        // across recreation.
        return null;
    }

}
