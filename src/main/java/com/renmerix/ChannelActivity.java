/*
 * Shows the channels of one category and opens the one that is tapped, sometimes after an
 * interstitial ad. onCreate sets up the list and the ad, then starts ChannelAsyncTask for the
 * category's cat_id. The task fetches the channels off the UI thread and hands the same list to
 * ChannelAdapter and to ch_list. showAdLoading records a row in adPosition, and when the
 * interstitial closes, its listener opens that row of ch_list.
 */
package com.renmerix;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.renmerix.adapters.ChannelAdapter;
import com.renmerix.models.ChannelModel;
import com.renmerix.models.Constant;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ChannelActivity extends Activity {

    /**
     * Static, so each new ChannelActivity replaces it, and its listener belongs to the activity
     * that created it.
     */
    public static InterstitialAd mInterstitialAd;

    RecyclerView recyclerView;
    ProgressBar pb;
    ArrayList<ChannelModel> ch_list = new ArrayList<>();
    /**
     * The row that onAdClosed opens. Only showAdLoading sets it, so it must be set before the ad
     * closes; until then it is 0.
     */
    int adPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);
        recyclerView = findViewById(R.id.CatRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pb = findViewById(R.id.progressbar);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Constant.adMobInterstitialId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                hideAdLoading(adPosition);
                ChannelModel model = ch_list.get(adPosition);
                if (model.getCh_url().contains(".m3u8")) {
                    Intent intent = new Intent(ChannelActivity.this, PlayerTvActivity.class);
                    intent.putExtra("video_url", model.getCh_url());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChannelActivity.this, WebviewActivity.class);
                    intent.putExtra("url", model.getCh_url());
                    startActivity(intent);
                }
                // An interstitial is shown only once, so a new one is requested here for the next
                // time an ad is due.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The category id comes from the intent that CategoryAdapter builds; a missing extra is
        // concatenated as the text null.
        new ChannelAsyncTask().execute(Constant.API_URL + "?cat_id=" + getIntent().getStringExtra("cat_id"));
    }

    public void showAdLoading(int position) {
        adPosition = position;
        pb.setVisibility(View.VISIBLE);
    }

    public void hideAdLoading(int position) {
        pb.setVisibility(View.GONE);
    }

    private class ChannelAsyncTask extends AsyncTask<String, Void, ArrayList<ChannelModel>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<ChannelModel> doInBackground(String... strings) {
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(strings[0]).openConnection();
                urlConnection.setRequestProperty("User-Agent", "itsSecurity");
                try {
                    // Any status other than 200 skips the parse and falls through to the empty
                    // list below.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // The body must be a JSON object whose LIVETV member is an array of
                        // channels; the TypeToken keeps the element type ChannelModel, which
                        // erasure would otherwise lose.
                        return new Gson().fromJson(new JsonParser().parse(new InputStreamReader(urlConnection.getInputStream()))
                                .getAsJsonObject().get("LIVETV"), new TypeToken<ArrayList<ChannelModel>>() {}.getType());
                    }
                } finally {
                    // This also runs when reading or parsing throws, so the connection is closed
                    // either way.
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                // Network failures are only logged, and the caller then gets the empty list.
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        @Override
        protected void onPostExecute(ArrayList<ChannelModel> list) {
            pb.setVisibility(View.GONE);
            // ch_list must be the list the adapter shows, because onAdClosed picks the row by its
            // position in it.
            ch_list = list;
            recyclerView.setAdapter(new ChannelAdapter(ChannelActivity.this, list));
        }
    }
}
