package com.zalletor.zalletor.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Expandable list adapter over a list of group headers and a map from each header to its children.
 * Subclasses draw the group and child rows.
 */
public abstract class AdapterExpandableBase<H, C> extends BaseExpandableListAdapter {

    private final Context mContext;
    private final List<H> mHeaders;
    private final HashMap<H, List<C>> mChildren;

    public AdapterExpandableBase(Context context, List<H> headers, HashMap<H, List<C>> children) {
        mContext = context;
        mHeaders = headers;
        mChildren = children;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Replaces the headers and children with the given ones and redraws.
     */
    public void addAll(List<H> headers, HashMap<H, List<C>> children) {
        // Copied first, so passing the adapter's own collections back in keeps their content.
        List<H> newHeaders = new ArrayList<>(headers);
        HashMap<H, List<C>> newChildren = new HashMap<>(children);
        mHeaders.clear();
        mChildren.clear();
        mHeaders.addAll(newHeaders);
        mChildren.putAll(newChildren);
        notifyDataSetChanged();
    }

    /**
     * Number of child rows over all groups.
     */
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getChildrenCount(i);
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        return mHeaders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = mChildren.get(mHeaders.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public H getGroup(int groupPosition) {
        return mHeaders.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        List<C> children = mChildren.get(mHeaders.get(groupPosition));
        return children == null ? null : children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
