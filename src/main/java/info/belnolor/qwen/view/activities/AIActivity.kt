/*
 * Runs a chat screen for one of several models, chosen by a mode string that arrives through the
 * launching Intent. onCreate resolves the model name and its index in AppConfig.userInitials. That
 * index picks the header, hint, send-button drawable and which of six preference slots holds the
 * chat history. The history is read on a background dispatcher and then handed to a ChatAdapter on
 * the main thread. When a slot is empty, the adapter gets a sample conversation for models 0 to 2.
 * The messages list is shared by reference with the adapter, so the context-menu handlers that
 * delete from it must notify the adapter and write the shortened list back to the same slot.
 */
package info.belnolor.qwen.view.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.AppConfig
import app.chat.AppPreferences
import app.chat.AppState
import app.chat.AppUtils
import app.chat.adapter.ChatAdapter
import app.data.ChatMessage
import app.click.ActionButtonListener
import databinding.generated.AIBinding
import info.belnolor.qwen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import app.content2.BaseActivity

class AIActivity() : BaseActivity() {
	lateinit var binding: AIBinding
	@JvmField var chatAdapter: ChatAdapter? = null
	/**
	 * This list is passed by reference to every ChatAdapter created here, so any add or remove
	 * must be followed by an adapter notify call.
	 */
	@JvmField var messages = ArrayList<ChatMessage>()
	/**
	 * Stays as is when no mode is received or parsing fails; it is passed to ChatAdapter and
	 * matched against AppConfig.userInitials.
	 */
	private var currentModelName = "Jo"
	/**
	 * The same index is used for AppConfig.generatePrefix, circles and the six preference slots,
	 * so it only works when those lists line up; it stays 0 when nothing matches.
	 */
	@JvmField var currentModelPosition = 0
	/**
	 * Only the write timeout is set to 60 seconds; the other OkHttp timeouts keep the library
	 * defaults.
	 */
	@JvmField val client: OkHttpClient
	private val circles: ArrayList<Int>

	init {
		val builder = OkHttpClient().newBuilder()
		builder.writeTimeout(60, TimeUnit.SECONDS)
		client = builder.build()
		// Six entries so that indexes 0 to 5 match the six preference slots; index 5 reuses
		// circle_one.
		circles = arrayListOf(
			R.drawable.circle_one,
			R.drawable.circle_two,
			R.drawable.circle_three,
			R.drawable.circle_four,
			R.drawable.circle_five,
			R.drawable.circle_one
		)
	}

	/**
	 * The item's groupId is treated as the adapter position of the long-clicked row. A missing
	 * view holder makes the !! throw, and that case is handed to super instead of acting on a
	 * wrong row.
	 */
	override fun onContextItemSelected(item: MenuItem): Boolean {
		var position: Int
		var message: String
		try {
			// Looking up the holder checks that the row still exists in the adapter; its
			// adapterPosition is the index then used on chatAdapter.items.
			val viewHolder =
				binding.recyclerView.findViewHolderForAdapterPosition(item.groupId) as ChatAdapter.ChatViewHolder?
			position = viewHolder!!.adapterPosition
		} catch (e: Exception) {

			Log.d("Error", e.localizedMessage, e)
			return super.onContextItemSelected(item)
		}
		when (item.itemId) {
			R.id.open -> {
				val msg = chatAdapter!!.items.get(position).text
				AppUtils.openInViewer(this, msg)
			}

			R.id.save -> {
				val msg = chatAdapter!!.items.get(position).text
				// A null first argument is passed along with the text; what saveToFile does with
				// it is defined in BaseActivity.
				saveToFile(null, msg)
			}

			R.id.copy -> {
				message = chatAdapter!!.items[position].text
				val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
				val clip = ClipData.newPlainText("label", message)
				clipboard.setPrimaryClip(clip)

				AppUtils.showToast(this, "Text copied to clipboard")
			}

			R.id.share -> {
				message = chatAdapter!!.items[position].text
				var shareIntent = Intent()
				shareIntent.action = Intent.ACTION_SEND
				shareIntent.putExtra(Intent.EXTRA_TEXT, message)
				shareIntent.type = "text/plain"
				startActivity(Intent.createChooser(shareIntent, null))
			}

			// Deletion works on messages, the list the adapter also reads, so the notify call
			// right after keeps the RecyclerView consistent with it.
			R.id.delete -> try {
				message = chatAdapter!!.items[position].text
				messages.removeAt(position)
				chatAdapter!!.notifyItemRangeRemoved(position, 1)

				AppUtils.showToast(this, "Deleted item at position $position")
				// persist the shortened history of the current model
				// The save works on a copy, so later changes on the main thread cannot race it.
				val messages = ArrayList(this.messages)
				// The write runs off the main thread. A position outside 0 to 5 matches no branch,
				// so nothing is saved.
				lifecycleScope.launch(Dispatchers.Default) {
					val preferences = AppPreferences(this@AIActivity)
					when (currentModelPosition) {
						0 -> preferences.firstModelMessages = messages
						1 -> preferences.secondModelMessages = messages
						2 -> preferences.thirdModelMessages = messages
						3 -> preferences.fourthModelMessages = messages
						4 -> preferences.fifthModelMessages = messages
						5 -> preferences.sixthModelMessages = messages
					}
				}
			} catch (e: Exception) {
				AppUtils.showToast(this, e.message)
			}

			else -> return super.onContextItemSelected(item)
		}
		// Only reached by the handled menu ids, which consume the event.
		return true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme is applied before super.onCreate and before the layout is inflated, so the
		// inflated views pick it up.
		applyTheme()
		super.onCreate(savedInstanceState)

		var baseBinding = AIBinding.inflate(getLayoutInflater())
		binding = baseBinding

		setContentView(baseBinding.getRoot())

		try {
			val receivedParams = getReceivedParams(intent)
			// Element 1 holds the mode string; the size check alone already excludes an empty
			// list.
			if (!receivedParams.isEmpty() && receivedParams.size > 1) {
				run {
					AppState.mode = receivedParams.get(1) as String
					val parts = AppUtils.getAiParts(AppState.mode)
					binding.headerText.setText(parts.get(1))
					// getAiParts gives the model name at index 0 and the header text at index 1,
					// so for the same mode the name and the header come from one split.
					currentModelName = AppUtils.getAiParts(AppState.mode)[0] as String
					// position of the selected model in the model list
					AppConfig.userInitials.forEachIndexed { index, name ->
						if (name.equals(currentModelName, ignoreCase = true)) {
							currentModelPosition = index
						}
					}
					binding.messageEditText.hint = AppConfig.generatePrefix[currentModelPosition]
					binding.sendButton.setBackgroundResource(circles[currentModelPosition])
				}
			}
		} catch (unused: Exception) {
		}

		val handler = Handler(Looper.getMainLooper())

		// This list is filled on Dispatchers.Default and read only after withContext switches to
		// Main, so the two threads never touch it at the same time.
		var lMessagesT = ArrayList<ChatMessage>()
		lifecycleScope.launch(Dispatchers.Default) {
			var lMessages: ArrayList<ChatMessage>? = ArrayList<ChatMessage>()
			when (currentModelPosition) {
				0 -> lMessages = AppPreferences(this@AIActivity).firstModelMessages
				1 -> lMessages = AppPreferences(this@AIActivity).secondModelMessages
				2 -> lMessages = AppPreferences(this@AIActivity).thirdModelMessages
				3 -> lMessages = AppPreferences(this@AIActivity).fourthModelMessages
				4 -> lMessages = AppPreferences(this@AIActivity).fifthModelMessages
				5 -> lMessages = AppPreferences(this@AIActivity).sixthModelMessages
			}
			// A null or empty stored history leaves lMessagesT empty, which is what triggers the
			// sample conversations below.
			if (!lMessages.isNullOrEmpty()) lMessagesT.addAll(lMessages)
			withContext(Dispatchers.Main) {
				// Sample messages are added only for positions 0, 1 and 2 with no history, and
				// they are not written back to preferences here. For other positions with no
				// history, the else branch adds an empty list.
				if (lMessagesT.isEmpty() && currentModelPosition == 0) {

					var chatMessage0 = ChatMessage("Hi there!", "me")
					messages.add(chatMessage0)
					val defaultPartTitle = AppConfig.defaultTitle
					chatMessage0 = ChatMessage(
						"Hi there! I am Jo, your helpful $defaultPartTitle code assistant. How can I assist you today with $defaultPartTitle coding?",
						"bot"
					)
					messages.add(chatMessage0)

					chatMessage0 = ChatMessage("Write for me a Hello world in Node.js.", "me")
					messages.add(chatMessage0)

					chatMessage0 = ChatMessage(
						"""
    NOTE: Long-click this message to copy, save or render in a viewer with syntax highlighter.
    
Creating a simple "Hello World" application in Node.js is a great way to get started with this JavaScript runtime. Here's how you can do it:

```javascript
const http = require('http');

const server = http.createServer((req, res) => {
    res.writeHead(200, { 'Content-Type': 'text/plain' });
    res.end('Hello World\n');
});

server.listen(3000, '127.0.0.1', () => {
    console.log('Server running at http://127.0.0.1:3000/');
});

```
This code creates a simple web server that listens on port 3000 and sends "Hello World" as a response to any HTTP requests.


""".trimIndent(), "bot"
					)
					messages.add(chatMessage0)

				} else if (lMessagesT.isEmpty() && currentModelPosition == 1) {

					var chatMessage1 = ChatMessage(
						"""
Analyze this code for me please:
```javascript
const http = require('http');

const server = http.createServer((req, res) => {
    res.writeHead(200, { 'Content-Type': 'text/plain' });
    res.end('Hello World\n');
});

server.listen(3000, '127.0.0.1', () => {
    console.log('Server running at http://127.0.0.1:3000/');
});
```

""".trimIndent(), "me"
					)
					messages.add(chatMessage1)

					chatMessage1 = ChatMessage(
						"""
This Node.js code snippet creates a basic web server that listens for requests and responds with "Hello World". Here's a breakdown of what each part of the code does:

1. **Require the HTTP Module**: 
   ```javascript
   const http = require('http');
   ```
   This line loads Node.js's built-in `http` module and assigns it to the constant `http`. The `http` module allows you to create an HTTP server.

2. **Create the HTTP Server**: 
   ```javascript
   const server = http.createServer((req, res) => {
       res.writeHead(200, { 'Content-Type': 'text/plain' });
       res.end('Hello World\n');
   });
   ```
   - `http.createServer()` is a method that creates a new HTTP server. 
   - The function passed to `createServer` is a request handler that gets called every time an HTTP request is made to this server. It takes two arguments:
     - `req` (request): An object containing information about the incoming request.
     - `res` (response): An object used to return data back to the client.
   - `res.writeHead(200, { 'Content-Type': 'text/plain' })` is a response method that sends an HTTP status code (200 OK in this case) and a content-type header (here, indicating the content is plain text).
   - `res.end('Hello World\n')` ends the response process and sends the string "Hello World" as the response body.

3. **Start Listening for Requests**:
   ```javascript
   server.listen(3000, '127.0.0.1', () => {
       console.log('Server running at http://127.0.0.1:3000/');
   });
   ```
   - `server.listen` is a method used to bind the server to a specific port (`3000`) and host (`127.0.0.1`, which is the local host). 
   - The function provided as the third argument is a callback that gets executed once the server starts listening, logging a message to the console indicating where the server is running.

In summary, when you run this script, it starts a web server on your local machine accessible at `http://127.0.0.1:3000/`. Whenever a request is made to this address, the server responds with "Hello World".
""".trimIndent(), "bot"
					)
					messages.add(chatMessage1)

				} else if (lMessagesT.isEmpty() && currentModelPosition == 2) {

					var chatMessage2 = ChatMessage(
						"Hi Lu! Recommend for me best HTTP libraries for JS .",
						"me"
					)
					messages.add(chatMessage2)

					chatMessage2 = ChatMessage(
						"""
## Lu's Recommendations for Best HTTP Libraries for JavaScript

Here are some of the best HTTP libraries for JS that you can use in your projects:

1. **Axios**: Axios is a popular and feature-rich HTTP client library. It supports both the browser and Node.js environments and provides an easy-to-use API for making HTTP requests.

2. **Fetch API**: The Fetch API is a built-in JS API that provides a simple and powerful way to make asynchronous HTTP requests. It has a promise-based interface and is supported in most modern browsers.

3. **Superagent**: Superagent is a lightweight and flexible HTTP client library with a fluent API. It supports both browser and Node.js environments and provides an easy way to make HTTP requests with features like request timeouts, streaming, and more.

4. **jQuery.ajax**: If you're already using jQuery in your project, its `ajax()` function can be a convenient choice for making HTTP requests. It provides a simple API with various configuration options.

5. **Got**: Got is a modern and lightweight HTTP client for Node.js. It has a promise-based API and supports features like streams, timeouts, automatic retries, and more.

Remember to check their documentation and choose the library that best fits your project requirements and coding style.

I hope this helps you in choosing the right HTTP library for your JS projects! Let me know if you have any further questions.
""".trimIndent(), "bot"
					)
					messages.add(chatMessage2)

				} else {
					messages.addAll(lMessagesT)
				}
				// This replaces the adapter set at the end of onCreate. That one was installed
				// first, because this block runs on Main only after onCreate has returned.
				chatAdapter = ChatAdapter(
					this@AIActivity,
					messages,
					currentModelName, currentModelPosition
				) //NOTE: pass current model name and position

				binding.recyclerView.setAdapter(chatAdapter)
				val layoutManager = LinearLayoutManager(this@AIActivity)
				// stackFromEnd makes the list start at the bottom, so the newest message is
				// visible when the chat opens.
				layoutManager.setStackFromEnd(true)
				binding.recyclerView.setLayoutManager(layoutManager)

			}
		}


		// This adapter is set synchronously so the RecyclerView has an adapter and layout manager
		// before the history finishes loading; it shows the same messages list, which is still
		// empty at this point.
		chatAdapter = ChatAdapter(
			this,
			messages,
			currentModelName, currentModelPosition
		) //NOTE: pass current model name and position
		binding.recyclerView.setAdapter(chatAdapter)
		val layoutManager = LinearLayoutManager(this)
		layoutManager.setStackFromEnd(true)
		binding.recyclerView.setLayoutManager(layoutManager)

		// Sending is delegated to ActionButtonListener with code 1 and this activity, which gives
		// it access to the public fields above.
		binding.sendButton.setOnClickListener(ActionButtonListener(1, this))

	}

	companion object {

		@JvmField
		val MEDIA_TYPE_JSON: MediaType =
			("application/json; charset=utf-8").toMediaType()
	}


	override fun onResume() {
		super.onResume()

		// The background is reapplied on every resume, so a path changed in AppState while this
		// screen was hidden shows up when the user returns.
		val path = AppState.backgroundPath
		applyBackground(binding.bg, path)

	}

}
