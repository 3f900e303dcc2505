package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

/**
 * Stand-in for SearchDialog's SimpleSearchDialogCompat (served by no registry here): a dialog
 * with a search field over a list of titles. Typing keeps the items whose title contains the
 * text (ignoring case); tapping one calls the listener with the item and its index in the given
 * list. The listener dismisses the dialog when it wants to.
 */
public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {
    private final ArrayList<T> items;
    private final List<T> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final EditText searchBox;

    /**
     * No Filter argument here, unlike the library's constructor, which takes a nullable Filter
     * between the search hint and the items; matching here is always the built-in case-ignoring
     * title search.
     */
    public SimpleSearchDialogCompat(Context context, String title, String searchHint, ArrayList<T> items,
                                    SearchResultListener<T> searchResultListener) {
        super(context);
        this.items = items;
        setTitle(title);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        searchBox = new EditText(context);
        searchBox.setHint(searchHint);
        searchBox.setSingleLine(true);
        root.addView(searchBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        list.setOnItemClickListener((parent, view, position, id) -> {
            T item = shown.get(position);
            searchResultListener.onSelected(this, item, items.indexOf(item));
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");
    }

    private void filter(String query) {
        String q = query.trim().toLowerCase(Locale.getDefault());
        shown.clear();
        adapter.clear();
        for (T item : items) {
            String title = item.getTitle() == null ? "" : item.getTitle();
            if (q.isEmpty() || title.toLowerCase(Locale.getDefault()).contains(q)) {
                shown.add(item);
                adapter.add(title);
            }
        }
    }
}
