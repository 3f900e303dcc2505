/*
 * Fills the listing bottom sheet: it styles the dialog and header, sizes the sheet from the number
 * of rows, builds the row list and wires the expand, language and close buttons. The rows are
 * either the groups of items, with one synthetic entry per category or playlist, or defaultItems
 * unchanged. The group count drives both the sheet height and the rows, so the grouping choice
 * must come before the height ladder. The layoutParams object sized here is also handed to the
 * expand listener, which works on that same instance.
 */
package info.belnolor.qwen.view.activities

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ActionClickListener
import com.kongzue.dialogx.interfaces.OnBindView
import app.chat.AppConfig
import app.chat.AppState
import kotlin.jvm.internal.Ref
import com.kongzue.dialogx.dialogs.BottomDialog
import factory.AdapterFactory
import handlers.DismissListener
import header.HeaderStyle
import info.belnolor.qwen.R
import info.belnolor.supershapeview.view.SuperShapeTextView
import app.ui.listeners.DialogListModelInflater
import app.ui.listeners.ExpandImageClickListener
import app.ui.listeners.FrontListBinder
import app.ui.listeners.ItemClickHandler
import listeners.ListingEvents
import model.VideoItem2
import com.kongzue.dialogx.util.TextInfo

/**
 * items is the raw list that is grouped and given to the click handler and binder; defaultItems is
 * shown as is when grouping is skipped.
 */
class ListingDialog(
    private val listingPath: String,
    private val listCategory: String,
    private val activity: FrontActivity,
    private val headingText: String,
    private val defaultItems: ArrayList<VideoItem2>,
    private val items: ArrayList<VideoItem2>
) : OnBindView<BottomDialog?>(R.layout.dialog_listing) {
    /**
     * The instance may be null, so each call on it is guarded, and the sheet is shown from inside
     * this bind step.
     */
    override fun onBind(instance: BottomDialog?, view: View) {

        val isP = listingPath.contains("/playlists/")
        // This is the same list object as defaultItems, so when it is submitted below, the
        // position writes land on the caller's items.
        val allItems = defaultItems

        val inst = instance
        inst?.setHeaderStyle(HeaderStyle.STANDARD)
        inst?.show()
        if (inst != null) {
            val st = TextInfo()
            st.setFontColor(ContextCompat.getColor(activity, R.color.white))
            inst.setTitleTextInfo(st)
        }
        if (inst != null) {
            inst.setBackground(ContextCompat.getColor(activity, R.color.bgColor))
        }

        var headerTV = view.findViewById<SuperShapeTextView>(R.id.headerTV)
        headerTV.text = headingText
        headerTV.contentDescription = headingText
        val colors2 = activity.mColors
        headerTV.setTextColor(colors2.random())
        val bg = view.findViewById<RelativeLayout>(R.id.bg)
        val layoutParams: RelativeLayout.LayoutParams =
            bg.layoutParams as RelativeLayout.LayoutParams

        // Starts as the defaultItems count and becomes the number of groups whenever items is
        // non-empty; with items empty and, say, 5 defaultItems, it stays 5.
        var newSize = allItems.size
        // Items grouped by category, or by playlist for playlist paths
        var small: Map<String?, List<VideoItem2>>
        small = items.groupBy({ it.category })
        // Playlist grouping happens only with items present, defaultItems empty and a /playlists/
        // path; otherwise the category grouping above stands.
        if (items.isNotEmpty()) {
            if (allItems.isEmpty()) {
                if (!isP) {
                    val foundList = items.filter { it.code == activity.selectedCode }
                    if (foundList.isNotEmpty()) {
                        // The count shown is the total of items, not of groups: 12 items in 3
                        // categories give "Label (12)".
                        headerTV.text = foundList.get(0).label + " (${items.size})"
                        headerTV.contentDescription = foundList.get(0).label + " (${items.size})"
                    } else {
                        headerTV.text = "$headingText (${items.size})"
                        headerTV.contentDescription = "$headingText (${items.size})"
                    }
                } else {
                    small = items.groupBy({ it.playlist })

                    headerTV.setText("$headingText")
                    headerTV.setContentDescription("$headingText")
                }
            } else {
                headerTV.setText("$headingText")
                headerTV.setContentDescription("$headingText")
            }
            newSize = small.size
        }


        // Each step covers two row counts, 30 px apart from 280 upward: 6 groups give 310, and 21
        // or more give the cap of 550.
        if (newSize < 3) {
            layoutParams.height = (210)

        } else if (newSize < 5) {
            layoutParams.height = (280)

        } else if (newSize < 7) {
            layoutParams.height = (310)

        } else if (newSize < 9) {
            layoutParams.height = (340)

        } else if (newSize < 11) {
            layoutParams.height = (370)

        } else if (newSize < 13) {
            layoutParams.height = (400)

        } else if (newSize < 15) {
            layoutParams.height = (430)

        } else if (newSize < 17) {
            layoutParams.height = (460)

        } else if (newSize < 19) {
            layoutParams.height = (490)

        } else if (newSize < 21) {
            layoutParams.height = (520)

        } else {
            layoutParams.height = (550)

        }

        // Assigning the params back applies the new height to the view.
        bg.layoutParams = layoutParams

        val rv = view.findViewById<RecyclerView>(R.id.recyclerView)
        val mlp = Ref.IntRef()
        val isJustAnother = !listingPath.contains("/playlists/") && listingPath.startsWith("http") && !listingPath.contains(
                "/202"
            ) && !listingPath.contains("201") && listingPath.contains("/music/") && listingPath.trim().endsWith(".txt")

        val adapter = AdapterFactory.create()
            .Builder(VideoItem2::class)
            .bind(
                DialogListModelInflater.INFLATER,
                ItemClickHandler(
                    activity, listingPath, listCategory, headingText, items
                ),
                ListingEvents.CLICK,
                FrontListBinder(
                    mlp, activity, items, listCategory, listingPath
                ),
                2
            ).build()
        var itemsToSubmit = arrayListOf<VideoItem2>()

        // Each group becomes one row named after its key, holding the links of its members in list
        // order; the two rendered categories, or an empty items list, use defaultItems instead.
        if (!items.isNullOrEmpty() && listCategory !in arrayOf("DOCUMENT_CATEGORY_RENDERED", "COURSE_CATEGORY_RENDERED")){
            val cats = small
            for (cat in cats) {
                val item2 = VideoItem2()
                item2.setName(cat.key)
                item2.setTitle(cat.key)
                item2.setHeading(cat.key)
                item2.links = cat.value.mapTo(ArrayList()) { it.link }
                itemsToSubmit.add(item2)
            }
        }else{
            itemsToSubmit = allItems
        }

        val indexedItems = arrayListOf<VideoItem2>()
        // Positions are zero-based in submission order, so the first group or default item gets 0.
        itemsToSubmit.forEachIndexed { index, videoItem ->
            videoItem.position = index
            indexedItems.add(videoItem)
        }

        adapter.submitList(indexedItems)
        rv.setLayoutManager(GridLayoutManager(activity, 1))
        rv.setAdapter(adapter)
        rv.setVisibility(View.VISIBLE)

        val exp = view.findViewById<ImageView>(R.id.expandImg)!!
        val langImg = view.findViewById<ImageView>(R.id.languageImg)
        ImageViewCompat.setImageTintList(exp, ColorStateList.valueOf(AppState.SELECTED_COLOR))
        // The language icon is shown only for paths under the configured base URL, though its
        // click listener is attached either way.
        if (listingPath.contains(AppConfig.baseUrl)){
            langImg.visibility = View.VISIBLE
        } else {
            langImg.visibility = View.GONE
        }
        langImg.setOnClickListener(ActionClickListener(4, activity))

        exp.setOnClickListener(ExpandImageClickListener(layoutParams, bg, exp, activity))

        var closeBtn = view.findViewById<AppCompatImageView>(R.id.closeBtn)!!
        ImageViewCompat.setImageTintList(closeBtn, ColorStateList.valueOf(AppState.SELECTED_COLOR))
        // Close handling goes through the activity, and the lifecycle callback is registered only
        // when an instance exists.
        closeBtn.setOnClickListener(DismissListener(inst, 1, activity))
        if (inst != null) {
            inst.setDialogLifecycleCallback(FrontActivityCallback(activity))
        }

    }


}
