/*
 * Binds a list of ChannelModel items to RecyclerView rows, showing each channel's title and
 * thumbnail, and decides on each tap whether an ad comes before the channel opens. A tap first
 * asks MainActivity.showAdOrIncreaseCounter(). When it returns false, or when an ad cannot be
 * loaded or shown, the channel opens at once. Opening routes on the URL: anything containing
 * ".m3u8" goes to PlayerTvActivity under the extra "video_url", and everything else goes to
 * WebviewActivity under "url". The owning ChannelActivity holds the loading overlay, which is
 * toggled through showAdLoading and hideAdLoading with the tapped position.
 */
package com.renmerix.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmerix.ChannelActivity;
import com.renmerix.MainActivity;
import com.renmerix.PlayerTvActivity;
import com.renmerix.R;
import com.renmerix.WebviewActivity;
import com.renmerix.models.ChannelModel;
import com.renmerix.models.Constant;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.myViewHolder> {


    /**
     * Takes a ChannelActivity rather than any Context because the click code casts context back to
     * ChannelActivity to reach the loading overlay. The list is kept by reference, not copied, so
     * the caller's later changes appear once the adapter is notified.
     */
    public ChannelAdapter(ChannelActivity context, ArrayList<ChannelModel> myList) {
        this.context = context;
        this.myList = myList;
    }

    Context context;
    ArrayList<ChannelModel> myList;


    @Override
    public ChannelAdapter.myViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflates item_list without attaching it, since RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ChannelAdapter.myViewHolder(v);
    }



    @Override
    public void onBindViewHolder( final myViewHolder holder, final int position) {
        // The model and position are captured at bind time, and a row that is rebound to another
        // item gets a fresh listener with the new values.
        final ChannelModel model = myList.get(position);

        holder.title.setText(model.getCh_title());
        // Glide fetches the thumbnail asynchronously and ties the request to the lifecycle of the
        // given context.
        Glide.with(context).load(model.getCh_thumb()).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a true result leads to any ad; false falls to the last else and opens the
                // channel directly.
                if (MainActivity.showAdOrIncreaseCounter()) {

                    // Constant.isInterstitial chooses between the shared interstitial held on
                    // ChannelActivity and a StartApp ad loaded fresh on each tap.
                    if (Constant.isInterstitial) {
                        // With a loaded interstitial the overlay is shown and the ad follows one
                        // second later; this branch starts no activity itself.
                        if (ChannelActivity.mInterstitialAd.isLoaded()) {
                            ((ChannelActivity) context).showAdLoading(position);
                            // postDelayed on the row view runs the show on the main thread after
                            // 1000 ms.
                            v.postDelayed(() -> ChannelActivity.mInterstitialAd.show(), 1000);


                        } else {

                            //not showing ads
                            if (model.getCh_url().contains(".m3u8")) {
                                // The interstitial is not ready, so the ad is skipped and the
                                // channel opens; for example, a URL ending in index.m3u8 reaches
                                // PlayerTvActivity.
                                Intent intent = new Intent(context, PlayerTvActivity.class);
                                intent.putExtra("video_url", model.getCh_url());
                                context.startActivity(intent);

                            } else {
                                Intent intent = new Intent(context, WebviewActivity.class);
                                intent.putExtra("url", model.getCh_url());
                                context.startActivity(intent);
                            }

                        }


                    } else {

                        //show start apps
                        ((ChannelActivity) context).showAdLoading(position);
                        // A new StartAppAd is created and loaded on every tap, and the overlay
                        // stays up until one of the listener callbacks calls hideAdLoading.
                        final StartAppAd startAppAd = new StartAppAd(context);
                        // adHidden, adNotDisplayed and onFailedToReceiveAd each open the channel,
                        // while adDisplayed and adClicked only hide the overlay.
                        startAppAd.loadAd(new AdEventListener() {
                            @Override
                            public void onReceiveAd(Ad ad) {
                                ((ChannelActivity) context).hideAdLoading(position);
                                // The overlay is hidden before the ad is displayed so it is not
                                // left behind the ad.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        ((ChannelActivity) context).hideAdLoading(position);
                                        // Opening waits until the ad is hidden, so the channel
                                        // starts only after the user dismisses it.
                                        if (model.getCh_url().contains(".m3u8")) {
                                            Intent intent = new Intent(context, PlayerTvActivity.class);
                                            intent.putExtra("video_url", model.getCh_url());
                                            context.startActivity(intent);
                                            ((ChannelActivity) context).hideAdLoading(position);
                                        } else {
                                            Intent intent = new Intent(context, WebviewActivity.class);
                                            intent.putExtra("url", model.getCh_url());
                                            context.startActivity(intent);
                                            ((ChannelActivity) context).hideAdLoading(position);
                                        }
                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {
                                        ((ChannelActivity) context).hideAdLoading(position);
                                    }

                                    @Override
                                    public void adClicked(Ad ad) {
                                        ((ChannelActivity) context).hideAdLoading(position);
                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {


                                        // The ad loaded but could not be shown, so the channel
                                        // opens anyway.
                                        if (model.getCh_url().contains(".m3u8")) {
                                            Intent intent = new Intent(context, PlayerTvActivity.class);
                                            intent.putExtra("video_url", model.getCh_url());
                                            context.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, WebviewActivity.class);
                                            intent.putExtra("url", model.getCh_url());
                                            context.startActivity(intent);
                                        }
                                        ((ChannelActivity) context).hideAdLoading(position);
                                    }
                                });
                            }


                            @Override
                            public void onFailedToReceiveAd(Ad ad) {
                                // The ad failed to load, so the channel opens without one.
                                if (model.getCh_url().contains(".m3u8")) {
                                    Intent intent = new Intent(context, PlayerTvActivity.class);
                                    intent.putExtra("video_url", model.getCh_url());
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, WebviewActivity.class);
                                    intent.putExtra("url", model.getCh_url());
                                    context.startActivity(intent);
                                }
                                ((ChannelActivity) context).hideAdLoading(position);
                            }
                        });


                    }

                } else {

                    //not showing ads

                    if (model.getCh_url().contains(".m3u8")) {
                        // No ad is due on this tap, so the channel is routed by its URL and opened
                        // immediately.
                        Intent intent = new Intent(context, PlayerTvActivity.class);
                        intent.putExtra("video_url", model.getCh_url());
                        context.startActivity(intent);

                    } else {
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("url", model.getCh_url());
                        context.startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the size of the shared list; adding items to it without notifying the adapter
        // leaves the rows stale.
        return myList.size();
    }

    /**
     * Holds the row's thumbnail and title views, looked up once per inflated row so binding does
     * not search the layout again.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;

        public myViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);


        }



    }
}
