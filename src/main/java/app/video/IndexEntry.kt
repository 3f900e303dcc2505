package app.video

import java.io.Serializable

/**
 * A downloaded channel index file: its name and the time (ms) until which it is fresh. Entries
 * are the same when their url is.
 */
class IndexEntry : Serializable {
    var url: String = ""
    var timestamp: Long = 0L

    override fun equals(other: Any?): Boolean = other is IndexEntry && other.url == url

    override fun hashCode(): Int = url.hashCode()
}
