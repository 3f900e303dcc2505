/*
 * Plain-text editor screen that loads and writes one document through the content resolver,
 * tracking its Uri and a modified flag. A text watcher sets the flag on the first edit; loading,
 * saving and restored state clear or restore it, and updateTitle turns both into the action-bar
 * title. New, open and back pass through confirmUnsaved, which runs them at once or asks first,
 * while pendingAction holds one action that waits for a save, run and cleared by both save paths.
 * Picker results arrive in onActivityResult, where request code 1 loads text and code 2 saves.
 */
package info.belnolor.qwen.view.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import app.content2.BaseActivity;

import kotlin.Unit;

import functions.Consumer;

import info.belnolor.qwen.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import app.ui.listeners.ClearEditorAction;
import app.ui.listeners.DialogActionClickListener;
import listeners.OpenDocumentAction;

import rating.SaveDialogListener;

import runtime.Lambda;

import streams.CoroutineLauncher;

import util.CollectionUtils;

public final class TextEditorActivity extends BaseActivity {
	public EditText editText;
	public Uri currentUri;
	/**
	 * Dirty flag: true from the first text change until a load or a successful write, and carried
	 * across recreation through the instance-state bundle.
	 */
	public boolean isModified = false;
	/**
	 * An action deferred until the next save completes; each save path runs it once and then sets
	 * it to null.
	 */
	public Consumer<Unit> pendingAction;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(
			R.layout.activity_text_editor
		);
		Toolbar toolbar = findViewById(R.id.toolbar);
		getDelegate().setSupportActionBar(toolbar);
		editText = findViewById(R.id.edit_text);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Do Nothing
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only the first change updates the title, since updateTitle queries the content
				// resolver for the display name; later keystrokes leave both the flag and the
				// title alone.
				if (!isModified) {
					isModified = true;
					updateTitle();
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Do Nothing
			}
		});
		if (savedInstanceState != null) {
			// Uri and flag come from the bundle written by onSaveInstanceState.
			currentUri = savedInstanceState
				.getParcelable(
				"currentUri"
			);
			isModified = savedInstanceState
				.getBoolean(
				"isModified"
			);
		} else {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar
					.setTitle(
					"Untitled"
				);
			}
		}
		// Runs on both paths, so the title finally shown is the one updateTitle builds: the
		// display name, or the untitled string with hyphens.
		updateTitle();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater()
			.inflate(
			R.menu.menu_text_editor, menu
		);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_new) {
			confirmUnsaved(new ClearEditorAction(this));
			return true;
		} else if (id == R.id.action_open) {
			confirmUnsaved(new OpenDocumentAction(this));
			return true;
		} else if (id == R.id.action_save) {
			// With a known Uri the document is overwritten in place; without one, Save acts like
			// Save As and the deferred action waits for the picker result.
			if (currentUri != null) {
				saveToUri(currentUri);
				// Runs the deferred action once, then clears it so a later save doesn't repeat it.
				Consumer<Unit> action = pendingAction;
				if (action != null) {
					action.invoke();
				}
				pendingAction = null;
			} else {

				openSaveAsDialog();
			}
			return true;
		} else if (id == R.id.action_save_as) {

			openSaveAsDialog();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	public void openSaveAsDialog() {
		// Asks the system document creator for a new plain-text file with a suggested name; the
		// chosen Uri comes back to onActivityResult under request code 2.
		Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT")
			.addCategory("android.intent.category.OPENABLE")
			.setType("text/plain")
			.putExtra("android.intent.extra.TITLE", "newfile.txt");
		startActivityForResult(intent, 2);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; a cancelled picker returns here and leaves the text, Uri, flag
		// and any pendingAction untouched.
		if (resultCode != -1) {
			return;
		}
		if (requestCode == 1) {
			if (data == null) {
				return;
			}
			Uri uri = data.getData();
			if (uri == null) {
				return;
			}
			try (
				InputStream inputStream = getContentResolver().openInputStream(uri);
			) {
				if (inputStream != null) {
					String content;
					try (
						BufferedReader reader = new BufferedReader(
							new InputStreamReader(
								inputStream, StandardCharsets.UTF_8
							)
						);
					) {
						// The whole document is read into one string before the editor changes, so
						// a read failure leaves the old text in place.
						content = CoroutineLauncher.readText(reader);
					}
					editText.setText(
						content
					);
					currentUri = uri;
					// setText fires the watcher and sets the flag, so clearing it must come after;
					// in the other order a freshly opened file would show as modified.
					isModified = false;
					updateTitle();

				}
			} catch (IOException ex) {
				// The IOException leaves unchecked through rethrow; nothing in this method catches
				// it.
				throw rethrow(ex);
			}
		} else if (requestCode == 2) {
			if (data == null) {
				return;
			}
			Uri uri = data.getData();
			if (uri == null) {
				return;
			}
			saveToUri(uri);
			// saveToUri already set the title through updateTitle; this sets it again from the
			// display name, falling back to the hyphenated untitled string.
			String name = readDisplayName(uri);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				if (name == null) {
					name = getString(R.string.untitled)
						.replace(
						" ", "-"
					);
				}
				actionBar.setTitle(name);
			}
			Consumer<Unit> action = pendingAction;
			if (action != null) {
				action.invoke();
			}
			pendingAction = null;
		}
	}
	/**
	 * Returns null when the resolver yields no cursor or a cursor with no row.
	 */
	public String readDisplayName(Uri uri) {
		String name = null;
		try (
			Cursor cursor = getContentResolver()
				.query(uri, null, null, null, null);
		) {
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				if (cursor.moveToFirst()) {
					name = cursor.getString(columnIndex);
				}
			}
		}
		return name;
	}
	@Override
	public void onBackPressed() {
		final class ExitConfirmAction extends Lambda implements Consumer<Unit> {
			ExitConfirmAction() {
				super(0);
			}
			@Override
			public Unit invoke() {
				// Runs the platform back handling only when confirmUnsaved invokes this action.
				TextEditorActivity.super.onBackPressed();
				CollectionUtils.finishTransition(TextEditorActivity.this);
				return Unit.INSTANCE;
			}
		}
		confirmUnsaved(new ExitConfirmAction());
	}
	public void confirmUnsaved(Consumer<Unit> action) {
		// Nothing to lose, so the action runs synchronously with no dialog.
		if (!isModified) {
			action.invoke();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.unsaved_changes));
		builder.setMessage(getString(R.string.do_you_want_to_save_your_changes));
		builder.setPositiveButton(
			getString(R.string.save), new SaveDialogListener(this, 2, action)
		);
		builder.setNegativeButton(
			getString(R.string.discard),
			new DialogActionClickListener(2, action)
		);
		// Cancel has no listener, so the dialog just closes and the action is not run.
		builder.setNeutralButton(getString(R.string.cancel), null);
		builder.show();
	}
	public void updateTitle() {
		// Example: an unmodified document named notes.txt shows "notes.txt", and after an edit
		// "notes.txt *"; with no Uri or no display name the untitled string is used with spaces
		// turned into hyphens.
		String title = (currentUri != null) ? readDisplayName(currentUri) : null;
		if (title == null) {
			title = getString(R.string.untitled).replace(" ", "-");
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(
				isModified ? title + " *" : title
			);
		}
	}
	public void saveToUri(Uri uri) {
		try (
			OutputStream outputStream = getContentResolver().openOutputStream(uri);
		) {
			if (outputStream != null) {
				try (
					BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(
							outputStream, StandardCharsets.UTF_8
						)
					);
				) {
					// The whole editor content is written as UTF-8; closing the writer at the end
					// of this try flushes it before the flag is cleared.
					writer.write(
						editText.getText().toString()
					);
				}
				// State changes only when the resolver returned a stream, so a null stream leaves
				// the Uri, flag and title as they were.
				currentUri = uri;
				isModified = false;
				updateTitle();
			}
		} catch (IOException ex) {
			throw rethrow(ex);
		}
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The restored text fired the watcher; the saved flag decides whether there are edits.
		isModified = savedInstanceState.getBoolean("isModified");
		updateTitle();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both keys are read back in onCreate, and the flag again in onRestoreInstanceState.
		outState.putParcelable(
			"currentUri", currentUri
		);
		outState.putBoolean(
			"isModified", isModified
		);
	}
	// Rethrows a checked exception unchanged, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at each call site, so callers need no throws clause;
		// the RuntimeException return type lets them write throw rethrow(ex) so the compiler sees
		// the branch end.
		throw (T) thrown;
	}
}
