package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

/**
 * Stand-in for ChatKit's holder configuration (ChatKit is served by no registry here): which
 * layout shows incoming and outgoing text messages. The given layout is inflated and its text view
 * (id "messageText", else the first TextView) gets the text, and a "messageTime" view the time.
 * A holder class given for incoming text binds
 * those rows instead (ChatKit's custom holders, e.g. for formatted text).
 */
public class MessageHolders {
    private int incomingTextLayout;
    private int outcomingTextLayout;
    private Class<? extends BaseMessageViewHolder<? extends IMessage>> incomingTextHolder;
    private Object incomingTextPayload;

    /** A view holder that binds one message to a row's view; payload is the holders' argument. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        protected Object payload;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);
    }

    /** Binds an incoming text message: its text into the row's text view. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = findText(itemView, "messageText");
            if (text == null) text = firstTextView(itemView);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) text.setText(message.getText());
        }
    }

    /** Incoming text messages are bound by a new holder of this class, given payload. */
    public MessageHolders setIncomingTextHolder(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, Object payload) {
        this.incomingTextHolder = holder;
        this.incomingTextPayload = payload;
        return this;
    }

    public MessageHolders setIncomingTextLayout(int layout) {
        this.incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextLayout(int layout) {
        this.outcomingTextLayout = layout;
        return this;
    }

    View createMessageView(ViewGroup parent, boolean outgoing) {
        int layout = outgoing ? outcomingTextLayout : incomingTextLayout;
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    View createDateHeaderView(ViewGroup parent) {
        Context c = parent.getContext();
        TextView header = new TextView(c);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.parseColor("#757575"));
        int pad = dp(c, 8);
        header.setPadding(pad, pad, pad, pad);
        return header;
    }

    @SuppressWarnings("unchecked")
    void bindMessage(View view, IMessage message, boolean outgoing) {
        TextView text = findText(view, "messageText");
        if (text == null) text = firstTextView(view);
        if (!outgoing && incomingTextHolder != null) {
            Object holder = view.getTag();
            if (!incomingTextHolder.isInstance(holder)) {
                try {
                    holder = incomingTextHolder.getConstructor(View.class, Object.class).newInstance(view, incomingTextPayload);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + incomingTextHolder.getName(), e);
                }
                view.setTag(holder);
            }
            ((BaseMessageViewHolder<IMessage>) holder).onBind(message);
        } else if (text != null) {
            text.setText(message.getText());
        }
        TextView time = findText(view, "messageTime");
        if (time != null && time != text) time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
    }

    private static TextView findText(View view, String idName) {
        Context c = view.getContext();
        int id = c.getResources().getIdentifier(idName, "id", c.getPackageName());
        if (id == 0) return null;
        View v = view.findViewById(id);
        return v instanceof TextView ? (TextView) v : null;
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = firstTextView(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    static int dp(Context c, int dp) {
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }
}
