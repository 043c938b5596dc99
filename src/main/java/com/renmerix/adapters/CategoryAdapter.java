/*
 * Fills the category list: each row shows a category's name and thumbnail. A tap opens
 * ChannelActivity with that category's id as cat_id, which ChannelActivity puts into its channel
 * query.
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
import com.renmerix.R;
import com.renmerix.models.CategoryModel;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.myViewHolder> {


    /**
     * myList may be null; getItemCount then answers 0 and no row is bound.
     */
    public CategoryAdapter(Context context, ArrayList<CategoryModel> myList) {
        this.context = context;
        this.myList = myList;
    }

    Context context;
    ArrayList<CategoryModel> myList;


    @Override
    public CategoryAdapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params and leaves the
        // attaching to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new CategoryAdapter.myViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final myViewHolder holder, final int position) {
        final CategoryModel model = myList.get(position);

        holder.title.setText(model.getCat_name());
        // Glide loads the thumbnail off the UI thread and sets it into the row's image view when
        // it is ready.
        Glide.with(context).load(model.getThumb()).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChannelActivity.class);
            intent.putExtra("cat_id", model.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // the list stays null when the categories could not be fetched
        return myList == null ? 0 : myList.size();
    }

    /**
     * Finds each row's views once, so rebinding a recycled row needs no lookups.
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
