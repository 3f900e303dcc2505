package app.data

import java.io.Serializable

/**
 * A message of an assistant slot: its text and who sent it ("me" or "bot"). Each slot's list is
 * stored in the preferences.
 */
class ChatMessage(val text: String, val sender: String) : Serializable
