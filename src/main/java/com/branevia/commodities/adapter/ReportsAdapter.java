package com.branevia.commodities.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * Information's market commentary list: the same groups and rows as ExpandableListAdapter.
 */
public class ReportsAdapter extends ExpandableListAdapter {

    public ReportsAdapter(Context context, List<String> headers, HashMap<String, List<String>> children) {
        super(context, headers, children);
    }
}
