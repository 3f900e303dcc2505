package app.chat;

import f7.a_2;

public final class ChatEventListener implements a_2 {

    public final ChatActivityHelper helper;

    public ChatEventListener(ChatActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void a(d7.b_2 event) {
        ChatActivityHelper helper = this.helper;
        helper.getClass();
        // Only events whose code is 11 trigger an action. All other codes are ignored.
        if (event.c() == 11) {
            helper.billing.c();
        }
    }
}
