/*
 * A SimpleAdapter for the Trash screen that draws each row in the jagannatha.ttf font from the app
 * assets. SimpleAdapter binds each row from the from keys to the to views, and getView then sets
 * the typeface on the row.
 */
package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TypefaceListAdapter extends SimpleAdapter {
    final Trash trash;
    HashMap<String, String> rowValues = new HashMap<>();
    int layoutId = R.layout.typeface_list_adapter;
    Context context;
    /**
     * keys is the same from array that is given to SimpleAdapter.
     */
    String[] keys;

    public TypefaceListAdapter(Trash trash, Context context, List<? extends Map<String, ?>> data, String[] from, int[] to) {
        super(context, data, R.layout.typeface_list_adapter, from, to);
        this.trash = trash;
        this.context = context;
        this.keys = from;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // SimpleAdapter reuses convertView or inflates the layout itself. The null branch is a
        // fallback that inflates the same layout through the Trash activity.
        View view = super.getView(position, convertView, parent);
        if (view == null) {
            view = ((LayoutInflater) this.trash.getSystemService("layout_inflater")).inflate(this.layoutId, parent, false);
        }
        // The root of typeface_list_adapter must be a TextView for the cast below to work. The
        // font is set on every row, as SimpleAdapter returns it.
        ((TextView) view).setTypeface(Typeface.createFromAsset(this.context.getAssets(), "jagannatha.ttf"));
        return view;
    }
}
