/*
 * Shows a paged feed of server images with native ads mixed in and a banner ad. onCreateView
 * fetches the first page when the list is empty, and onRequestId fetches each later page from the
 * id the adapter supplies. Pages arrive in onImagesLoaded, which adds them to the adapter and
 * calls loadNativeAds. NativeAdLoadedListener places each ad at adPage*6, and AdLoadFailListener
 * requests again after a failure. The banner's pause, resume and destroy follow the fragment
 * lifecycle.
 */
package ellara.com.englishdp.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;
import java.util.List;

import ellara.com.englishdp.AppApplication;
import ellara.com.englishdp.adapters.ImageListAdapter;
import ellara.com.englishdp.network.ImageFetchTask;

public class LiveFragment  extends androidx.fragment.app.Fragment implements ImageFetchTask.Callback, ImageListAdapter.RequestIdListener {
    private RecyclerView recyclerView;
    TextView loadingText;
    ImageListAdapter adapter;
    AdView adView;
    ProgressBar progressBar;
    /**
     * The list handed to ImageListAdapter. The empty checks here and the insert bound in
     * NativeAdLoadedListener read its size.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Multiplier for the next native ad slot: an ad goes to position adPage*6, so 1 gives 6, then
     * 12 and 18 as ads are placed.
     */
    int adPage = 1;

    void loadNativeAds(){
        try {
            // The ad unit id comes from string resources. Any exception while building or sending
            // the request is printed, and no ad is requested.
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(getActivity(), getString(R.string.advance_native_sms));
            builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
            builder.withAdListener(new AdLoadFailListener(this));
            builder.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build());
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            com.google.android.gms.ads.AdRequest build = new com.google.android.gms.ads.AdRequest.Builder().build();
            adLoader.loadAd(build);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // adView is assigned only when the network was available in onCreateView, so it may be
        // null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            View rootView = inflater.inflate(
                    R.layout.fragment_layout, container, false);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            loadingText = (TextView) rootView.findViewById(R.id.loadingTextView);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new ImageListAdapter( getActivity(), items, "Live");
            adapter.setRequestIdListener(this);
            recyclerView.setAdapter(adapter);
            if (AppApplication.isNetworkAvailable()) {
                // onCreateView can run again on the same fragment while items keeps its entries,
                // so the first page is fetched only while the list is empty.
                if (items.size() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                    // Starts from id 0 with request type 10, the picture list request in
                    // ImageFetchTask.
                    ImageFetchTask imageFetchTask =
                            new ImageFetchTask( getActivity(), 0, 10);
                    imageFetchTask.setCallback(this);
                    imageFetchTask.execute();
                }else{
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);}
                progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

            } else {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
            }

        if (AppApplication.isNetworkAvailable()) {
            adView = (AdView) rootView.findViewById(R.id.adView);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdViewListener(this));
        }
        return  rootView;


    }

    @Override
    public void onImagesLoaded(List<Object> categoryList) {

        // progressBar and loadingText are both set in onCreateView, so checking one covers both.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        // The first page resets adPage so ads start again at position 6. Later pages keep counting
        // from the last placed ad.
        if (items.size() == 0) {
            adPage =1;
            // For a page of 10 images, i = 0 and i = 6 pass the modulo test below, so each page
            // asks for at most two ads.
            for (int i = 0; i < categoryList.size(); i++) {
                Object image = categoryList.get(i);
                adapter.addItem(1, image);
                // Request a native ad at every sixth item once the list holds enough items.
                if (i % 6 == 0) {
                    if (items.size() >= 6) {
                        loadNativeAds();
                    }
                }
            }

        }else {
            for (int i = 0; i < categoryList.size(); i++) {
                Object image = categoryList.get(i);
                adapter.addItem(1, image);
                if (i % 6 == 0) {
                    if (items.size() >= 6) {
                        loadNativeAds();
                    }
                }
            }
        }
        // One full refresh after the whole page is added, instead of a notification per item.
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onRequestId(long requestId) {
        ImageFetchTask imageFetchTask =
                new ImageFetchTask( getActivity(), requestId, 10);
        imageFetchTask.setCallback(this);
        imageFetchTask.execute();
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


}
