/*
 * Adapts the results list for an AdapterView, drawing each entry in the platform's two-line row.
 * SearchFilter replaces results and then notifies the adapter, which makes the view ask for rows
 * again.
 */
package search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.info.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists nouns, each as its article over its display name; results holds the nouns shown.
 */
public class SearchAdapter extends BaseAdapter {

    public final Context context;
    /**
     * A raw list: every element must be an Item, because getView casts it.
     */
    public List results = new ArrayList();

    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its item when a new results list arrives.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only gets its texts reset; a new row is inflated without
        // attaching it to parent, as an adapter must.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Item item = (Item) getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getFlagNames());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getDisplayName());
        return row;
    }
}
