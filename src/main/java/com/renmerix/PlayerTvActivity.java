/*
 * Plays a stream full screen. It first asks the token service for a token, then plays the
 * video_url extra with the token appended, or shows a toast when no token arrives.
 */
package com.renmerix;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.VideoView;

import com.renmerix.apitoken.ApiInterface;
import com.renmerix.models.TvToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerTvActivity extends Activity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);

        ApiInterface.createAPI().getTvToken().enqueue(new Callback<TvToken>() {
            @Override
            public void onResponse(Call<TvToken> call, Response<TvToken> response) {
                // A non-2xx answer gives a null body, which play treats like a failed call.
                runOnUiThread(() -> play(response.body()));
            }

            @Override
            public void onFailure(Call<TvToken> call, Throwable t) {
                runOnUiThread(() -> play(null));
            }
        });
    }

    private void play(TvToken tvToken) {
        if (tvToken == null || tvToken.token == null) {
            Toast.makeText(this, "No token: this channel can't be played", Toast.LENGTH_LONG).show();
            return;
        }
        // The token is appended as it is, so it must carry its own separator, as BackendStub's
        // ?token=... does.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url") + tvToken.token));
        videoView.start();
    }
}
