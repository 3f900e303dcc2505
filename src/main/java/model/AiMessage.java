package model;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * One message of a chat thread, from the user (author id "1") or the AI (author id "2"). Each
 * message gets its own id, by which it is removed from the thread.
 */
public class AiMessage implements IMessage, Serializable {
    public final String id;
    public final String text;
    public final ChatAuthor author;
    public final Date createdAt;
    /** The text under the name the token counter and the message menu read. */
    public final String content;

    public AiMessage(String text, ChatAuthor author, Date createdAt) {
        this.id = UUID.randomUUID().toString();
        this.text = text;
        this.author = author;
        this.createdAt = createdAt;
        this.content = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public ChatAuthor getUser() {
        return author;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
