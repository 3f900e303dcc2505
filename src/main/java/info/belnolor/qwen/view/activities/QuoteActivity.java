/*
 * Shows the entries of AppState.messages as a carousel of quote cards in random order. onCreate
 * binds the layout. If the shared list is empty it shows a toast; otherwise it shuffles the list
 * and passes it to setupQuoteList. setupQuoteList builds the adapter, gives the carousel a scaling
 * transform and loads the items. The shuffle button's listener gets the same list and this
 * activity, and showQuotes gives it another way into the same rebuild. onResume applies the
 * background stored in AppState each time the screen comes back.
 */
package info.belnolor.qwen.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import adapter.AdapterBuilder;
import adapter.QuoteAdapter;

import app.chat.AppState;
import app.chat.AppUtils;

import app.ui.listeners.EmptyBinderAction;
import app.ui.listeners.FieldSelector;
import app.ui.listeners.QuoteImageClickAction;
import app.ui.listeners.QuoteModelInflater;
import app.ui.listeners.QuoteViewBinder;
import app.ui.listeners.ShuffleQuotesClickListener;

import builders.AdapterFactory;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import databinding.generated.QuoteBinding;

import kotlin.jvm.internal.Reflection;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;
import java.util.Collections;

import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import model.VideoItem2;

import app.content2.BaseActivity;

/**
 * Activity that shows a shuffled carousel of quotes.
 */
public final class QuoteActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public QuoteBinding binding;
    /**
     * Null until setupQuoteList runs, which happens only when the message list is non-empty.
     */
    public QuoteAdapter quoteAdapter;
    public String currentQuote = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.quote, null, false);
        RelativeLayout layout = (RelativeLayout) view;

        // Look up the required child views; the first missing one is reported
        QuoteBinding quoteBinding = null;
        // missingId moves ahead of each lookup. For example, if disc and faviconImg exist but
        // headerTV does not, the message names headerTV. faviconImg, menuImg and topCard are only
        // checked for presence.
        int missingId = R.id.disc;
        DiscreteScrollView disc = (DiscreteScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.disc);
        if (disc != null) {
            missingId = R.id.faviconImg;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.faviconImg) != null) {
                missingId = R.id.headerTV;
                SuperShapeTextView headerTV = (SuperShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.headerTV);
                if (headerTV != null) {
                    missingId = R.id.menuImg;
                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.menuImg) != null) {
                        missingId = R.id.shuffleBtn;
                        SuperShapeTextView shuffleBtn = (SuperShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.shuffleBtn);
                        if (shuffleBtn != null) {
                            missingId = R.id.topCard;
                            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topCard) != null) {
                                quoteBinding = new QuoteBinding(layout, layout, disc, headerTV, shuffleBtn);
                            }
                        }
                    }
                }
            }
        }
        if (quoteBinding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }

        binding = quoteBinding;
        setContentView(layout);

        // With no messages, the carousel is never built and the shuffle button gets no listener.
        if (AppState.messages.isEmpty()) {
            AppUtils.showToast(this, "Empty");
        } else {
            binding.headerTV.setText(AppState.errorMessage);

            ArrayList<VideoItem2> docs = AppState.messages;
            // docs is the same list object as AppState.messages, so this reorders the shared list
            // itself, and every later reader of AppState.messages sees the new order.
            Collections.shuffle(docs);

            setupQuoteList(docs);

            // Set click listener for shuffling quotes
            binding.shuffleBtn.setOnClickListener(new ShuffleQuotesClickListener(docs, this));
        }
    }

    public final void setupQuoteList(ArrayList<VideoItem2> docs) {
        // Build the quote adapter
        AdapterBuilder builder = AdapterFactory.newBuilder();
        // TypeBuilder is an inner class, hence builder.new; the Kotlin class reference names
        // VideoItem2 as the item type it handles.
        AdapterBuilder.TypeBuilder<VideoItem2> typeBuilder = builder.new TypeBuilder<>(Reflection.getOrCreateKotlinClass(VideoItem2.class));
        typeBuilder.selector = FieldSelector.INSTANCE;
        // QuoteImageClickAction and QuoteViewBinder each get this activity, while the inflater,
        // the selector and the empty action are shared INSTANCE singletons.
        quoteAdapter = typeBuilder.bind(QuoteModelInflater.INSTANCE,
                        new QuoteImageClickAction(this),
                        EmptyBinderAction.INSTANCE,
                        new QuoteViewBinder(this),
                        2)
                .build();

        // Scale transformer pivoting at the bottom centre
        ScaleTransformer.Builder transformer = new ScaleTransformer.Builder();
        transformer.setPivotX(Pivot.X.CENTER);
        transformer.setPivotY(Pivot.Y.BOTTOM);
        // The centred card is drawn at up to 1.05 times its size, and cards further out shrink
        // toward 0.8. With the pivot at bottom centre, they shrink toward their bottom edge.
        transformer.setMinScale(0.8f);
        transformer.setMaxScale(1.05f);
        binding.disc.setItemTransformer(transformer.build());

        binding.disc.setVisibility(View.VISIBLE);
        binding.disc.setAdapter(quoteAdapter);

        if (quoteAdapter != null) {
            // setItems followed by notifyDataSetChanged makes the carousel redraw in the list's
            // current order, which is how a new shuffle appears when this runs again.
            quoteAdapter.setItems(docs);
        }
        if (quoteAdapter != null) {
            quoteAdapter.notifyDataSetChanged();
        }
    }

    /** The shuffle button's name for setupQuoteList. */
    public final void showQuotes(ArrayList<VideoItem2> docs) {
        setupQuoteList(docs);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read on every resume, so a background path changed in AppState while the user was on
        // another screen is applied on return. binding is already set, because onCreate runs
        // before onResume.
        String backgroundPath = AppState.backgroundPath;
        RelativeLayout bg = binding.bg;
        applyBackground(bg, backgroundPath);
    }
}
