package com.stfalcon.chatkit.commons.models;

/** Stand-in for ChatKit's author model (ChatKit is served by no registry here). */
public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
