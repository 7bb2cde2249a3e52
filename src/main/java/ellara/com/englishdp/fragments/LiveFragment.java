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

public class LiveFragment  extends b.j.a.h implements ImageFetchTask.Callback, ImageListAdapter.RequestIdListener {
    private RecyclerView recyclerView;
    TextView loadingText;
    ImageListAdapter adapter;
    AdView adView;
    ProgressBar progressBar;
    List<Object> items = new ArrayList<>();
    int adPage = 1;

    void loadNativeAds(){
        try {
            com.google.android.gms.ads.b.a builder = new com.google.android.gms.ads.b.a(d(), a(R.string.advance_native_sms));
            builder.a(new NativeAdLoadedListener(this));
            builder.a(new AdLoadFailListener(this));
            builder.a(new com.google.android.gms.ads.formats.c.a().a());
            com.google.android.gms.ads.b adLoader = builder.a();
            com.google.android.gms.ads.c build = new com.google.android.gms.ads.c.a().a();
            adLoader.a(build);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void I() {
        if (adView != null) {
            adView.a();
        }
        super.I();
    }

    @Override
    public void M() {
        if (adView != null) {
            adView.b();
        }
        super.M();
    }

    @Override
    public void N() {
        super.N();
        if (adView != null) {
            adView.c();
        }
    }
    @Override
    public View a( LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            View rootView = inflater.inflate(
                    R.layout.fragment_layout, container, false);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            loadingText = (TextView) rootView.findViewById(R.id.loadingTextView);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(d());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new ImageListAdapter( d(), items, "Live");
            adapter.setRequestIdListener(this);
            recyclerView.setAdapter(adapter);
            if (AppApplication.isNetworkAvailable()) {
                if (items.size() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                    ImageFetchTask imageFetchTask =
                            new ImageFetchTask( d(), 0, 10);
                    imageFetchTask.setCallback(this);
                    imageFetchTask.execute();
                }else{
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);}
                progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

            } else {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                Toast.makeText(d(), "Check your internet connection", Toast.LENGTH_LONG).show();
            }

        if (AppApplication.isNetworkAvailable()) {
            adView = (AdView) rootView.findViewById(R.id.adView);
            com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a()
                    .a();
            adView.a(adRequest);
            adView.setAdListener(new AdViewListener(this));
        }
        return  rootView;


    }

    @Override
    public void onImagesLoaded(List<Object> categoryList) {

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        if (items.size() == 0) {
            adPage =1;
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
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onRequestId(long requestId) {
        ImageFetchTask imageFetchTask =
                new ImageFetchTask( d(), requestId, 10);
        imageFetchTask.setCallback(this);
        imageFetchTask.execute();
    }

    @Override
    public void c( Bundle savedInstanceState) {
        super.c(savedInstanceState);

    }


}
