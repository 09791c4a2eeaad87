/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its row
 * strings. A group position indexes headers, and a child is looked up in children under that
 * group's header. Group and child views are both single TextViews. The shared row helper fills
 * them, inflating from list_group or list_item unless a recycled view is passed in. Ids are plain
 * positions, and hasStableIds reports that they are not stable.
 */
package com.branevia.commodities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.branevia.commodities.R;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each header as a group and the header's list in children as its rows, each row a
 * TextView.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to get a LayoutInflater when no recycled view is passed in.
     */
    private Context context;
    private List<String> headers;
    /**
     * Keyed by header text. Every header needs an entry here, or getChildrenCount and getChild
     * dereference null. Duplicate headers share one row list.
     */
    private HashMap<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<String>> children) {
        this.context = context;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, headers [Pulses] and children {Pulses: [Daily]} give a count of 1 for group
        // 0.
        return children.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since each is only its position within its own group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(R.layout.list_group, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(R.layout.list_item, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    private View row(int layout, String text, View convertView, ViewGroup parent) {
        // The cast requires each layout's root to be a TextView. attachToRoot is false because the
        // list adds the returned row to parent itself.
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        row.setText(text);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row is selectable, so child clicks reach the list's child click listener.
        return true;
    }
}
