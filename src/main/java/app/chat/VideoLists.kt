package app.chat

import android.content.Context
import model.VideoItem
import java.io.IOException

/** The lines of an asset text file; a missing asset has none. */
fun readLines(context: Context, asset: String): ArrayList<String> {
    return try {
        context.assets.open(asset).bufferedReader().use { ArrayList(it.readLines()) }
    } catch (e: IOException) {
        ArrayList()
    }
}

/** List lines "title,url[,subtitle]" as items; blank lines are skipped. */
fun toVideoItems(lines: List<String>): ArrayList<VideoItem> {
    val items = ArrayList<VideoItem>()
    for (line in lines) {
        if (line.isBlank()) continue
        val parts = line.split(",", limit = 3)
        val item = VideoItem()
        item.title = parts[0].trim()
        item.url = parts.getOrElse(1) { "" }.trim()
        item.subtitle = parts.getOrElse(2) { "" }.trim()
        items.add(item)
    }
    return items
}

/** The items that have a title and a URL, the first of each URL. */
fun filterVideos(items: ArrayList<VideoItem>): ArrayList<VideoItem> {
    val urls = HashSet<String>()
    val kept = ArrayList<VideoItem>()
    for (item in items) {
        val url = item.url
        if (item.title.isNullOrBlank() || url.isNullOrBlank()) continue
        if (urls.add(url)) kept.add(item)
    }
    return kept
}
