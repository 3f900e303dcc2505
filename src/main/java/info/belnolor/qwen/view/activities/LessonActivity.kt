/*
 * Shows the first entry of AppState.lessonList as styled markdown, with a header, a progress light
 * and a few action buttons. onCreate binds the views and classifies the lesson URL to set
 * AppState.loading. A background coroutine then copies theme settings from AppPreferences and
 * Cyanea into AppState, and switches to the main thread to style the markdown view and call
 * loadLesson. loadLesson chooses a direct markdown file, a repository README or a
 * LessonContentLoader task, and records the source in address. Most state is shared through
 * AppState fields, which the click handlers and lifecycle callbacks read later.
 */
package info.belnolor.qwen.view.activities

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.chat.AppConfig
import app.chat.AppPreferences
import app.chat.AppState
import app.chat.AppUtils
import app.chat.MarkdownThemeStyle
import app.content2.LessonContentLoader
import app.ui.listeners.LessonItemSelectListener
import app.ui.listeners.LessonWebViewClient
import com.kongzue.dialogx.dialogs.BottomMenu
import com.jaredrummler.cyanea.Cyanea
import databinding.generated.LessonBinding
import info.belnolor.lightprogress.LightProgress
import info.belnolor.qwen.App
import info.belnolor.qwen.R
import info.belnolor.qwen.model.LessonState
import model.VideoItem
import info.belnolor.qwen.view.custom.MyMarkdownView
import info.belnolor.supershapeview.view.SuperShapeLinearLayout
import info.belnolor.supershapeview.view.SuperShapeTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.content2.BaseActivity
import kotlin.math.ceil
import tasks.TaskRunner

class LessonActivity : BaseActivity() {

	lateinit var binding: LessonBinding
	/**
	 * Created on the main thread after the theme coroutine finishes and reused afterwards; while
	 * it is still null, loadLesson skips applying a style.
	 */
	@JvmField var webClient: MarkdownThemeStyle? = null

	/**
	 * Each read builds a new AppPreferences over this activity, so no instance is kept between
	 * reads.
	 */
	private val prefs: AppPreferences
		get() = AppPreferences(this)

	override fun onCreate(savedInstanceState: Bundle?) {
		setupTheme()
		super.onCreate(savedInstanceState)
		// Inflate the layout and bind every required child view, failing on the first missing one
		val view = layoutInflater.inflate(R.layout.lesson, null, false)
		val layout = view as ConstraintLayout
		// Updated before each lookup, so the exception names the view that was not found;
		// contentCard and topCard are only checked for presence and are not passed to
		// LessonBinding.
		var missingId = R.id.contentCard
		binding = run bind@{
			if (ViewBindings.findChildViewById<SuperShapeLinearLayout>(view, R.id.contentCard) == null) return@bind null
			missingId = R.id.github
			val github = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.github) ?: return@bind null
			missingId = R.id.headerTV
			val headerTV = ViewBindings.findChildViewById<SuperShapeTextView>(view, R.id.headerTV) ?: return@bind null
			missingId = R.id.light
			val light = ViewBindings.findChildViewById<LightProgress>(view, R.id.light) ?: return@bind null
			missingId = R.id.markdownView
			val markdownView = ViewBindings.findChildViewById<MyMarkdownView>(view, R.id.markdownView) ?: return@bind null
			missingId = R.id.menuImg
			val menuImg = ViewBindings.findChildViewById<ImageView>(view, R.id.menuImg) ?: return@bind null
			missingId = R.id.moreBtn
			val moreBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.moreBtn) ?: return@bind null
			missingId = R.id.topCard
			if (ViewBindings.findChildViewById<SuperShapeLinearLayout>(view, R.id.topCard) == null) return@bind null
			LessonBinding(layout, layout, github, headerTV, light, markdownView, menuImg, moreBtn)
		} ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		setContentView(layout)

		// With no archived sessions the activity returns before any listener is set. Everything
		// below reads lessonList[0].
		if (AppState.lessonList.isEmpty()) {
			showState("Empty", "Please go back and try again or contact us", "NORMAL", null)
			return
		}
		// Only a URL that matches none of the conditions and still contains "/" sets loading to
		// true, for example "owner/repo"; a URL without "/" leaves the previous value of
		// AppState.loading.
		AppState.currentLesson = AppState.lessonList[0]
		if (AppState.currentLesson.url.contains("belnolor.info") || AppState.currentLesson.url.startsWith(
				"https://"
			) ||
			AppState.currentLesson.url.startsWith("sources/")
		) {
			AppState.loading = false
		} else if (AppState.currentLesson.url.contains("/")) {
			AppState.loading = true
		}
		val lesson = LessonState()
		lesson.url = AppState.lessonList[0].url
		// Both title and subtitle throw if the entry has a null value.
		lesson.title = AppState.lessonList[0].title!!
		lesson.subtitle = AppState.lessonList[0].subtitle!!
		// The entry's own path wins when non-empty, then the current channel's path, then "".
		lesson.path = (if (!AppState.lessonList[0].path.isNullOrEmpty()) {
			AppState.lessonList[0].path
		} else AppState.currentChannel?.path) ?: ""
		binding.headerTV.text = lesson.title
		binding.headerTV.contentDescription = lesson.title
		AppState.systemPrompt = AppState.lessonList[0].url.trim()
		// Runs off the main thread because it reads preferences; the listeners set below are
		// therefore attached before this block finishes.
		lifecycleScope.launch(Dispatchers.Default) {
			if (prefs.edition.equals("full_edition")) {
				AppState.streaming = true
			}
			// The reading list is stored in the lessons field.
			lessons = prefs.readingList
			if (AppState.streaming || AppState.connected) {
				AppState.codeTextStyle = prefs.codeTextStyle
				AppState.darkTheme = Cyanea.instance.baseTheme == Cyanea.BaseTheme.DARK
				AppState.copyButtonEnabled = prefs.copyButtonEnabled
				// Masking drops the alpha byte before formatting, e.g. 0xFF1E1E1E becomes
				// "#1E1E1E".
				AppState.darkBackgroundColor =
					String.format("#%06X", 0xFFFFFF and Cyanea.instance.backgroundColor)
				AppState.accentColor =
					String.format("#%06X", 0xFFFFFF and Cyanea.instance.accent)
				AppState.lightBackgroundColor =
					String.format("#%06X", 0xFFFFFF and Cyanea.instance.primaryDark)
				// Only when all three colours equal this exact triple is the light background
				// replaced.
				if (AppState.lightBackgroundColor == "#303030" && AppState.darkBackgroundColor == "#1E1E1E" &&
					AppState.accentColor == "#29B6F6"
				) {
					AppState.lightBackgroundColor = "#040D12"
				}
				AppState.stylesheet = prefs.stylesheet
			} else {
				AppState.codeTextStyle = "normal"
				AppState.darkTheme = false
				AppState.copyButtonEnabled = false
				AppState.darkBackgroundColor = String.format(
					"#%06X",
					0xFFFFFF and Cyanea.instance.backgroundColor
				)
				prefs.darkBackgroundColor = AppState.darkBackgroundColor
				AppState.accentColor = String.format(
					"#%06X", 0xFFFFFF and Cyanea.instance.accent
				)
				prefs.accentColor = AppState.accentColor
				AppState.lightBackgroundColor = "#FAFAFA"
				prefs.lightBackgroundColor = AppState.lightBackgroundColor
			}
			withContext(Dispatchers.Main) {
				if (webClient == null) webClient = MarkdownThemeStyle(this@LessonActivity)
				binding!!.markdownView.applyStyle(webClient)
				// parseColor accepts the "#RRGGBB" form built above.
				val colorInt: Int = Color.parseColor(AppState.lightBackgroundColor)
				binding!!.markdownView.setBackgroundColor(colorInt)
				binding!!.markdownView.loaded = false
				binding!!.markdownView.getSettings().javaScriptEnabled = true
				binding!!.markdownView.getSettings().allowFileAccess = true
				binding!!.markdownView.getSettings().cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
				binding!!.markdownView.setWebViewClient(LessonWebViewClient(this@LessonActivity))
				// Must follow applyStyle and the settings lines so the first page is rendered with
				// them.
				loadLesson(
					binding!!.markdownView, binding!!.light, AppState.lessonList[0]
				)
				// Trailing-slash removal happens only after loadLesson has been given the list
				// entry, so it affects only this local LessonState.
				if (lesson.path.endsWith("/")) {
					lesson.path = lesson.path.removeSuffix("/")
				}
			}
		}

		var pages = ceil((AppState.lessonList.size / pageSize).toDouble())

		if (AppState.loading) {
			// The GitHub button appears only for "owner/repo" style lessons, matching what
			// tryYourLuck opens.
			binding!!.github.visibility = View.VISIBLE
		}

		binding!!.github.setOnClickListener { view: View? -> tryYourLuck() }

		// Leads to settings when neither streaming nor connected, otherwise to the assistance
		// screen.
		binding!!.menuImg.setOnClickListener { v: View? ->
			if (!AppState.streaming && !AppState.connected) {
				val intent = Intent(this@LessonActivity, SettingActivity::class.java)
				startActivity(intent)
				overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out)
			} else {
				val intent = Intent(this@LessonActivity, AssistanceActivity::class.java)
				startActivity(intent)
				overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out)
			}
		}

		// The header opens the lesson's options, in LessonItemSelectListener's order.
		binding.headerTV.setOnClickListener {
			BottomMenu.show(arrayOf(getString(R.string.my_reading_list), getString(R.string.syntax_highlighter),
				getString(R.string.copy_code), getString(R.string.code_font_style),
				getString(R.string.restore_default_theme), getString(R.string.choose_theme)))
				.setTitle(getString(R.string.options))
				.setOnMenuItemClickListener(LessonItemSelectListener(this, AppState.lessonList[0]))
		}

		binding!!.moreBtn.setOnClickListener {
			// Once either flag is set, the flag stays true and the button just closes this screen;
			// otherwise a profile dialog is shown unless AppState.alone is set.
			if (AppState.connected || AppState.MainActivity) {
				AppState.MainActivity = true
				finish()
			} else if (!AppState.alone) {
				val showProfileDialog = AlertDialog.Builder(this@LessonActivity)

				showProfileDialog.setMessage("")
				showProfileDialog.setTitle("User Profile").setIcon(R.mipmap.ic_launcher_fg)
					.setPositiveButton("Done", { dialogInterface, i ->
						dialogInterface.cancel()
					}).setNegativeButton("Delete", { dialogInterface, i ->
						dialogInterface.cancel()
						// Runs after the dialog is cancelled, so the toast appears with the dialog
						// gone.
						deleteAccount()
					})

				showProfileDialog.show()
			} else {
				finish()
			}
		}

	}

	override fun onResume() {
		super.onResume()

		// With no session onCreate only showed the "Empty" dialog.
		if (AppState.lessonList.isEmpty()) return
		binding!!.headerTV.text = AppState.lessonList[0].title
		binding!!.headerTV.contentDescription = AppState.lessonList[0].title

		// Re-applied on every resume so a background changed on another screen shows when
		// returning.
		applyBackground(binding!!.bg, AppState.backgroundPath)
		if (AppState.lessonList[0].title != null) {
			// Page tracking is skipped for an untitled entry, which would otherwise fail on the !!
			// below.
			trackPage()
			App.trackEvent(
				"LessonActivity_page_view",
				AppState.lessonList[0].title!!, "LESSON"
			)
		}
	}

	override fun onBackPressed() {
		// Back first walks the view's own page history and blanks the header, since the page
		// reached may not be the listed lesson; only with no history does the activity close.
		if (binding!!.markdownView.canGoBack()) {
			binding!!.markdownView.goBack()
			binding!!.headerTV.text = ""
			binding!!.headerTV.contentDescription = ""
		} else {
			super.onBackPressed()
		}
	}

	override fun onStop() {
		// Stopping and hiding the light on pause, and again on stop, keeps it from animating in
		// the background; after onPause the checks here find nothing left to do.
		if (binding!!.light.isAnimating()) {
			binding!!.light.stopAnimation()
		}
		if (binding!!.light.visibility == View.VISIBLE) {
			binding!!.light.visibility = View.GONE
		}
		super.onStop()
	}

	override fun onPause() {
		if (binding!!.light.isAnimating()) {
			binding!!.light.stopAnimation()
		}
		if (binding!!.light.visibility == View.VISIBLE) {
			binding!!.light.visibility = View.GONE
		}
		super.onPause()
	}

	/**
	 * Filled from preferences by the coroutine in onCreate, on a background thread.
	 */
	@JvmField var lessons: List<@JvmSuppressWildcards VideoItem> = emptyList()

	val pageSize = 1

	/**
	 * Shows lesson in view with the current theme style: a lesson from the bundled assets
	 * (reference), a markdown file at path (on the content host when relative), or the README of
	 * an "owner/repo" url. Anything else gets the loader's error article.
	 */
	fun loadLesson(view: MyMarkdownView, light: LightProgress, lesson: VideoItem) {
		// The two checks on the lesson's fields decide the branch: a markdown path wins, then a
		// repository README when AppState.loading is set, then the loader task.
		webClient?.let { view.applyStyle(it) }
		view.loaded = false
		if (lesson.reference.isEmpty() && lesson.path.endsWith(".md")) {
			// A relative path such as "/docs/a.md" loses its leading slash and becomes the base
			// URL followed by "docs/a.md".
			val url = if (lesson.path.startsWith("http")) lesson.path else AppConfig.getBaseUrl() + lesson.path.removePrefix("/")
			address = url
			light.visibility = View.VISIBLE
			light.startAnimation()
			// The light is hidden after loadText finishes, whether it succeeded or failed.
			lifecycleScope.launch {
				loadText(url, false)
					.onSuccess { view.loadMarkdown(it) }
					.onFailure { showDialog(getString(R.string.whoops), errorMessage(it), "NORMAL", null) }
				light.stopAnimation()
				light.visibility = View.GONE
			}
		} else if (lesson.reference.isEmpty() && AppState.loading) {
			// For url "owner/repo" this becomes the base URL followed by
			// "owner/repo/master/README.md".
			address = AppConfig.getBaseUrl() + "${lesson.url}/master/README.md"
			loadMarkdown(view, light, lesson.url, lesson, "README.md", 0)
		} else {
			TaskRunner.execute(LessonContentLoader(lesson, this, view))
		}
	}

	/** Where the lesson shown was read from; a relative link in it resolves against this address. */
	@JvmField var address = ""

	/** The GitHub page of the lesson's "owner/repo". */
	fun tryYourLuck() {
		// Uses currentLesson, set in onCreate to the first list entry.
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/" + AppState.currentLesson.url)))
	}

	/**
	 * The app keeps no account: the user is known to the chat API only by this install's id, which
	 * is forgotten here (the front screen makes a new one).
	 */
	fun deleteAccount() {
		// Both the stored value and the in-memory copy are cleared, so neither a later read nor
		// the running app keeps the old id.
		prefs.deviceId = ""
		AppState.deviceId = ""
		AppUtils.showToast(this, getString(R.string.success))
	}

	companion object {
		const val DEFAULT_INT = 0
	}
}
