package app.content2

import data.NoteItem
import io.paperdb.Paper

/**
 * The user's notes, one list in the Paper book under "notes", newest last.
 */
object NoteStore {
    private const val KEY = "notes"

    @JvmStatic
    fun notes(): ArrayList<NoteItem> = Paper.book().read(KEY, ArrayList<NoteItem>()) ?: ArrayList()

    /** Puts saved in the place of old (a note being edited), or adds it when old is null or gone. */
    @JvmStatic
    fun save(old: NoteItem?, saved: NoteItem) {
        val notes = notes()
        val index = if (old == null) -1 else notes.indexOf(old)
        if (index >= 0) notes[index] = saved else notes.add(saved)
        Paper.book().write(KEY, notes)
    }

    /** Removes note; the list left is returned. */
    @JvmStatic
    fun delete(note: NoteItem): ArrayList<NoteItem> {
        val notes = notes()
        notes.remove(note)
        Paper.book().write(KEY, notes)
        return notes
    }
}
