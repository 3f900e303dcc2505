/*
 * Keeps one list of items and shows it in a RecyclerView through the functions AdapterBuilder
 * passed in. setItems swaps in a copy of the new list and lets DiffUtil compare it with the old
 * one, so only inserted, removed, moved or changed rows are redrawn. Rows are built and wired for
 * taps once, then refilled each time RecyclerView reuses them for another position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import viewbinder.RootBinding;

/**
 * A RecyclerView adapter over one item type, built by AdapterBuilder: each row is a binding made by
 * the inflate function, prepared once by onCreate, filled by onBind, and a tap on it runs onClick
 * with the row's item.
 */
public final class QuoteAdapter<T> extends RecyclerView.Adapter<QuoteAdapter.Holder> {
    private final Function1<? super T, ?> selector;
    private final Function3<LayoutInflater, ViewGroup, Boolean, ?> inflate;
    private final Function2<Object, ? super T, ?> onClick;
    private final Function1<Object, ?> onCreate;
    private final Function2<Object, ? super T, ?> onBind;
    /**
     * Starts empty, so the list shows no rows until setItems runs; only setItems reassigns it.
     */
    private List<T> items = new ArrayList<>();

    QuoteAdapter(Function1<? super T, ?> selector, Function3<LayoutInflater, ViewGroup, Boolean, ?> inflate,
                 Function2<Object, ? super T, ?> onClick, Function1<Object, ?> onCreate,
                 Function2<Object, ? super T, ?> onBind) {
        this.selector = selector;
        this.inflate = inflate;
        this.onClick = onClick;
        this.onCreate = onCreate;
        this.onBind = onBind;
    }

    /** Shows these items; rows whose selected text (textSelector) stays are updated in place. */
    public void setItems(List<? extends T> newItems) {
        List<T> old = items;
        // A copy, so later changes to the caller's list neither reach the adapter nor disturb the
        // diff.
        List<T> next = new ArrayList<>(newItems);
        // Swapped before dispatchUpdatesTo, so rows bound during the dispatch read the new list,
        // while the callback keeps its own old and next references.
        items = next;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return next.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // With no selector, two rows match only if they are the same object. With one,
                // they match if the selected texts are equal, so a new object with the same text
                // keeps its row and is just rebound.
                return selector == null ? old.get(oldPosition) == next.get(newPosition)
                        : Objects.equals(selector.invoke(old.get(oldPosition)), selector.invoke(next.get(newPosition)));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // A false here marks the row as changed, and RecyclerView rebinds it through
                // onBind.
                return old.get(oldPosition).equals(next.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    /** setItems under the name the upgrade screen calls. */
    public void submitList(List<? extends T> newItems) {
        setItems(newItems);
    }

    public List<T> getItems() {
        return items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attach is false because RecyclerView adds the row to the parent itself.
        Object binding = inflate.invoke(LayoutInflater.from(parent.getContext()), parent, false);
        Holder holder = new Holder(binding);
        if (onCreate != null) onCreate.invoke(binding);
        if (onClick != null) {
            holder.itemView.setOnClickListener(v -> {
                // Read at tap time, not at creation, because the holder is reused for other items.
                // A row being removed reports NO_POSITION, and the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) onClick.invoke(binding, items.get(position));
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With no onBind, a reused row keeps what it showed before.
        if (onBind != null) onBind.invoke(holder.binding, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row: its binding and the binding's root view. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final Object binding;

        Holder(Object binding) {
            // The binding must implement RootBinding; otherwise this cast throws when a row is
            // created.
            super(((RootBinding) binding).getRoot());
            this.binding = binding;
        }
    }
}
