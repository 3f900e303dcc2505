/*
 * Lists saved chat threads from Paper storage and opens them in ChatActivity. refreshThreads
 * rebuilds the list on every resume: it reads the id list, loads each thread by id, sorts them and
 * hands the result to the inner adapter, or shows the empty text instead. The adapter binds each
 * thread's title, shortened last message, update time and a card colour, and each holder attaches
 * click and long-click listeners that receive the holder, the activity and the adapter. New chats
 * start from the floating button, the menu item or openChat with a null id, and deleting
 * everything goes through a confirmation dialog.
 */
package info.belnolor.qwen.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.content2.BaseActivity;

import app.click.ScreenActionListener;

import collections.CollectionsKt;
import collections.ListUtils;


import handlers.MenuClickListener;


import info.belnolor.qwen.R;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.listeners.ThreadActionDialogListener;
import app.ui.listeners.ThreadItemClickListener;
import app.ui.listeners.ThreadLongClickListener;

import models.ChatThread;
import model.ThreadComparator;

import random.RandomDefault;


import util.CollectionUtils;
import colors.ColorCompat;
import helpers.ComparisonUtils;
import text.StringUtils;

public final class ThreadsListActivity extends BaseActivity {
	public static final int DEFAULT_INT = 0;
	public RecyclerView recyclerView;
	public TextView emptyView;
	public ThreadAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(
			savedInstanceState
		);
		setContentView(
			R.layout.activity_threads_list
		);
		// Paper must be initialised before refreshThreads calls Paper.book(); onResume always
		// follows onCreate, so this order holds.
		Paper.init(this);
		recyclerView = findViewById(R.id.recyclerViewThreads);
		emptyView = findViewById(R.id.textViewEmpty);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ThreadAdapter();
		recyclerView.setAdapter(adapter);
		FloatingActionButton fab = findViewById(R.id.fabNewChat);
		fab.setOnClickListener(new ScreenActionListener(this, 5));
		ImageView imageView = (ImageView) findViewById(R.id.menuImg);
		imageView.setOnClickListener(new MenuClickListener(7, this));
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume picks up storage changes made while another screen was in
		// front.
		refreshThreads();
	}
	public void refreshThreads() {
		// An absent key yields the empty list, so a first launch shows the empty text; the double
		// cast only satisfies the compiler.
		List<String> ids = (List<String>) (List<?>) Paper.book()
			.read(
			"all_chat_thread_ids", CollectionsKt.EMPTY_LIST
		);
		List<ChatThread> threads = new ArrayList<>();
		for (String id : ids) {
			ChatThread thread = (ChatThread) Paper.book()
				.read(
				"chat_thread_" + id
			);
			// Ids whose thread record is missing are skipped instead of failing the whole load.
			if (thread != null) {
				threads.add(
					thread
				);
			}
		}
		threads.sort(
			new ThreadComparator<>()
		);
		// Descending by priority; the sort is stable, so earlier ordering is kept for ties.
		threads.sort(
			(first, second) -> ComparisonUtils.compareValues(second.priority, first.priority)
		);
		// 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the list and the empty text
		// shows; when empty, the adapter keeps its previous list but stays hidden.
		if (threads.isEmpty()) {
			recyclerView.setVisibility(
				8
			);
			emptyView.setVisibility(
				0
			);
		} else {
			recyclerView.setVisibility(
				0
			);
			emptyView.setVisibility(
				8
			);
			// The list is replaced wholesale, so a full notifyDataSetChanged is needed instead of
			// per-item notifications.
			adapter.threads = threads;
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater()
			.inflate(
			R.menu.menu_threads_list, menu
		);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_new_chat) {
			// A null id starts ChatActivity without a thread_id extra.
			openChat(
				null
			);
			return true;
		} else if (id == R.id.action_delete_all) {
			confirmDeleteAll();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	public void confirmDeleteAll() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete All Conversations");
		builder.setMessage("Are you sure you want to delete all conversations? This action cannot be undone.");
		builder.setPositiveButton(
			"Delete All", new ThreadActionDialogListener(this, 2)
		);
		// Cancel has no listener; the dialog closes and nothing is deleted.
		builder.setNegativeButton("Cancel", null);
		builder.show();
	}
	public void openChat(String threadId) {
		Intent intent = new Intent(
			this, ChatActivity.class
		);
		if (threadId != null) {
			intent.putExtra(
				"thread_id", threadId
			);
		}
		startActivity(
			intent
		);
		// Called right after startActivity so these animations apply to that transition.
		overridePendingTransition(
			R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit
		);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CollectionUtils.finishTransition(
			this
		);
	}
	/**
	 * Raw adapter type, so onBindViewHolder casts each holder back to ThreadViewHolder, the only
	 * type onCreateViewHolder makes.
	 */
	public final class ThreadAdapter extends RecyclerView.Adapter {
		/**
		 * Starts empty, so getItemCount is 0 until the first non-empty refresh supplies threads.
		 */
		public List<ChatThread> threads = CollectionsKt.EMPTY_LIST;
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(
			android.view.ViewGroup parent, int viewType
		) {
			View view = ThreadsListActivity.this.getLayoutInflater().inflate(
				R.layout.item_thread, parent, false
			);
			return new ThreadViewHolder(
				view
			);
		}
		@Override
		public void onBindViewHolder(
			RecyclerView.ViewHolder viewHolder, int position
		) {
			ThreadViewHolder holder = (ThreadViewHolder) viewHolder;
			ChatThread thread = threads.get(
				position
			);
			holder.titleView.setText(
				thread.title
			);
			String last = thread.lastMessage;
			// Non-empty messages go to StringUtils.truncate with a limit of 100; an empty one
			// shows the R.string.empty text instead.
			if (last.length() > 0) {
				last = StringUtils.truncate(
					last, 100
				);
			} else {
				last = ThreadsListActivity.this.getString(
					R.string.empty
				);
			}
			holder.lastMessageView.setText(
				last
			);
			// Formats updatedAt as abbreviated month, day and 24-hour time in the device locale,
			// with a new formatter made on each bind.
			String time = new SimpleDateFormat(
				"MMM dd, HH:mm", Locale.getDefault()
			).format(
				thread.updatedAt
			);
			holder.timeView.setText(
				time
			);
			// The colour is recomputed on every bind from these six resources through
			// ListUtils.random and is not stored with the thread.
			ArrayList<Integer> colors = CollectionUtils.arrayListOf(
				new Integer[]{R.color.green_900, R.color.color_6, R.color.color_2, R.color.pink_900, R.color.teal_700, R.color.purple_900}
			);
			int color = ColorCompat.getColor(
				ThreadsListActivity.this, ListUtils.random(colors, RandomDefault.INSTANCE)
			);
			holder.cardView.setCardBackgroundColor(
				color
			);
		}
		@Override
		public int getItemCount() {
			return threads.size();
		}
		/** The base of the rows' holders: the type the long-press listener takes. */
		public abstract class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View itemView) {
				super(itemView);
			}
		}
		public final class ThreadViewHolder extends ViewHolder {
			public final CardView cardView;
			public final TextView titleView;
			public final TextView lastMessageView;
			public final TextView timeView;
			public ThreadViewHolder(View itemView) {
				super(
					itemView
				);
				cardView = itemView.findViewById(
					R.id.mCardView
				);
				titleView = itemView.findViewById(
					R.id.textViewThreadTitle
				);
				lastMessageView = itemView.findViewById(
					R.id.textViewLastMessage
				);
				timeView = itemView.findViewById(
					R.id.textViewTime
				);
				// Listeners are attached once when the holder is created, so the same instances
				// serve every row the holder is later bound to.
				itemView.setOnClickListener(
					new ThreadItemClickListener(this, ThreadsListActivity.this, ThreadAdapter.this)
				);
				itemView.setOnLongClickListener(
					new ThreadLongClickListener(this, ThreadsListActivity.this, ThreadAdapter.this)
				);
			}
		}
	}
}
