/*
 * Feeds a RecyclerView with News items. Each holder inflates one row layout and fills it with the
 * item's date, short description and a fixed read-more label. Tapping the row's inner layout
 * builds a NewsDetails fragment whose arguments carry the tapped adapter position as a string. It
 * then hands that fragment to the hosting NavigationDrawer activity to show. The context field is
 * set by the constructor and overwritten on each click with the tapped view's context.
 */
package com.branevia.commodities.adapter;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevia.commodities.R;
import com.branevia.commodities.fragment.NewsDetails;
import com.branevia.commodities.model.News;
import com.branevia.commodities.view.NavigationDrawer;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>{

    private ArrayList<News> mDataset = new ArrayList<>();
    private Context context;
    Fragment mFragment;

    /**
     * Keeps the given list as the dataset, so counting and binding read from it directly.
     */
    public NewsAdapter(Context activity, ArrayList<News> myDataset) {
        mDataset = myDataset;
        context = activity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_default_item, parent, false);

        NewsAdapter.ViewHolder vh = new NewsAdapter.ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder holder, int position) {
        holder.bindViews(mDataset.get(position));
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        public TextView txtNewsTitle;
        public TextView txtNewsDetails;
        public RelativeLayout newsView;

        public ViewHolder(View v) {
            super(v);

            txtNewsTitle        = (TextView) v.findViewById(R.id.news_title);
            txtNewsDetails      = (TextView) v.findViewById(R.id.news_details);
            newsView = (RelativeLayout)v.findViewById(R.id.newsView);

            // Both the row root and the inner layout get this listener, but onClick acts only when
            // the clicked view's id equals the inner layout's id.
            v.setOnClickListener(this);
            newsView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                if (v.getId() == newsView.getId()) {
                // The view's context must be a NavigationDrawer activity, or the cast below throws
                // ClassCastException.
                context = v.getContext();

                mFragment = new NewsDetails();
                Bundle bundle = new Bundle();
                // Position travels as text: the third row, at index 2, sends the string "2".
                bundle.putString("position", Integer.toString(getAdapterPosition()));
                mFragment.setArguments(bundle);

                NavigationDrawer nd = ((NavigationDrawer)context);
                nd.switchContent(mFragment, "NewsDetails");
            }
        }

        public void  bindViews(News oneView){
            // For a date "d" and short_desc "s" the title reads "d - s".
            txtNewsTitle.setText(oneView.date+" - "+oneView.short_desc);
            txtNewsDetails.setText("(READ MORE)");


        }
    }


}
