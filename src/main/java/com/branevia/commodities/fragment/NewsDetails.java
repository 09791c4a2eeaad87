/*
 * Shows one news article. The "position" argument is parsed as an index into the shared
 * Information.currentCommodity.news list, so position "2" selects the third item, whose short_desc
 * becomes the title and whose details become the body. The header image is fetched asynchronously
 * by Picasso from a URL built from the lowercased commodity name, with the news_cover drawable
 * shown until the image loads.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branevia.commodities.R;
import com.squareup.picasso.Picasso;

public class NewsDetails extends Fragment {
    Bundle bundle;
    Context context;
    TextView details;
    ImageView newsImage;
    String position;
    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailed_news, container, false);
        this.context = getActivity();
        this.bundle = getArguments();
        this.title = (TextView) view.findViewById(R.id.detailedTitle);
        this.details = (TextView) view.findViewById(R.id.detailedArticle);
        this.newsImage = (ImageView) view.findViewById(R.id.newsImage);
        if (this.bundle != null) {
            this.position = this.bundle.getString("position");
        }
        this.title.setText(Information.currentCommodity.news.get(Integer.parseInt(this.position)).short_desc);
        this.details.setText(Information.currentCommodity.news.get(Integer.parseInt(this.position)).details);
        Picasso.with(this.context).load("http://www.agri-portal.example/reports/" + Information.currentCommodity.name.toLowerCase() + ".jpg").placeholder(R.drawable.news_cover).into(this.newsImage);
        return view;
    }
}
