/*
 * Shows the category list. onCreateView sets up a vertical RecyclerView and starts a background
 * task that fetches category JSON from Constant.API_URL with the get_category query. The task
 * shows the progress bar first, then downloads and parses the response on a worker thread into
 * cat_list. Back on the main thread it hides the bar and attaches a CategoryAdapter built from
 * that list. cat_list is the only state shared between the worker and main-thread steps, and each
 * parse replaces it with a new list instead of appending.
 */
package com.renmerix.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmerix.R;
import com.renmerix.adapters.CategoryAdapter;
import com.renmerix.models.CategoryModel;
import com.renmerix.models.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager myListManager;

    /**
     * Written only by parseJson on the worker thread and read by onPostExecute, which AsyncTask
     * runs after doInBackground finishes.
     */
    ArrayList<CategoryModel> cat_list;
    ProgressBar pb;
    View view;

    public CategoryFragment() {
// Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = view.findViewById(R.id.CatRecyclerView);
        myListManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(myListManager);

        pb = view.findViewById(R.id.progressbar);

        // A new task starts on each onCreateView, so recreating the fragment's view fetches the
        // list again.
        CategoryAsyncTask task = new CategoryAsyncTask();
        task.execute(Constant.API_URL + "?get_category");

        return view;

    }

    private class CategoryAsyncTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pb.setVisibility(View.GONE);

            adapter = new CategoryAdapter(getContext(), cat_list);
            recyclerView.setAdapter(adapter);
        }


        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", "itsSecurity");
                // getResponseCode blocks until the status line arrives. Only 200 leads to reading
                // and parsing the body; any other code leaves cat_list as it was.
                int statusCode = urlConnection.getResponseCode();
                Log.i("statusCode", String.valueOf(statusCode));
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    StringBuilder responseOutput = new StringBuilder();
                    // readLine drops line breaks, so the lines join into one string, which JSON
                    // parsing does not mind.
                    while ((line = reader.readLine()) != null) {
                        responseOutput.append(line);
                    }
                    reader.close();
                    parseJson(responseOutput.toString());
                }
                urlConnection.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The result is always null, because onPostExecute ignores its argument and reads
            // cat_list instead.
            return null;
        }


        private void parseJson(String json) {
            try {

                JSONObject parentObject = new JSONObject(json);
                // Expects a LIVETV array whose elements carry cid, category_name and
                // category_image. For example,
                // {"LIVETV":[{"cid":"3","category_name":"News","category_image":"n.png"}]} yields
                // one CategoryModel with id 3. A missing key makes getString throw, which stops
                // the loop, but items added before it stay in cat_list.
                JSONArray parentArray = parentObject.getJSONArray("LIVETV");
                cat_list = new ArrayList<>();
                for (int i = 0; i < parentArray.length(); i++) {
                    CategoryModel category = new CategoryModel();
                    JSONObject object = parentArray.getJSONObject(i);
                    String id = object.getString("cid");
                    String name = object.getString("category_name");
                    String thumb = object.getString("category_image");
                    category.setId(id);
                    category.setCat_name(name);
                    category.setThumb(thumb);
                    cat_list.add(category);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


}
