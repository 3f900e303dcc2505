package model;

import com.stfalcon.chatkit.commons.models.IUser;

import java.io.Serializable;

/**
 * The author of a chat message. The id decides the role: "1" is the user, "2" the AI.
 */
public class ChatAuthor implements IUser, Serializable {
    public final String id;
    public final String name;

    public ChatAuthor(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** No author has a picture. */
    public String getAvatar() {
        return null;
    }
}
