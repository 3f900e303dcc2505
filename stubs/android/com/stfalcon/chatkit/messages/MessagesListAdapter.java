package com.stfalcon.chatkit.messages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for ChatKit's message adapter (ChatKit is served by no registry here). Position 0 is
 * the newest message (MessagesList lays the list out from the bottom); a date header row goes
 * before the first message of each day. Messages whose author id is the sender id are outgoing.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.Holder> {
    private static final int TYPE_DATE = 0;
    private static final int TYPE_INCOMING = 1;
    private static final int TYPE_OUTGOING = 2;

    private final String senderId;
    private final MessageHolders holders;
    /** Each entry is a MESSAGE or the Date of a header. */
    private final List<Object> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private DateFormatter.Formatter dateHeadersFormatter;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter formatter) {
        this.dateHeadersFormatter = formatter;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> listener) {
        this.onMessageLongClickListener = listener;
    }

    /** Adds the newest message at the bottom and scrolls to it when scroll is true. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean newDay = items.isEmpty() || !(items.get(0) instanceof IMessage)
                || !DateFormatter.isSameDay(((IMessage) items.get(0)).getCreatedAt(), message.getCreatedAt());
        if (newDay) items.add(0, message.getCreatedAt());
        items.add(0, message);
        notifyItemRangeInserted(0, newDay ? 2 : 1);
        if (layoutManager != null && scroll) layoutManager.scrollToPosition(0);
    }

    /** Removes the message with the same id, and its date header when no message of that day is left. */
    public void delete(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof IMessage && ((IMessage) item).getId() != null && ((IMessage) item).getId().equals(message.getId())) {
                items.remove(i);
                notifyItemRemoved(i);
                // The header of that day sits at i when the removed message was the day's oldest.
                if (i < items.size() && items.get(i) instanceof Date && (i == 0 || !(items.get(i - 1) instanceof IMessage))) {
                    items.remove(i);
                    notifyItemRemoved(i);
                }
                return;
            }
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof IMessage) {
            IMessage m = (IMessage) item;
            boolean outgoing = m.getUser() != null && senderId != null && senderId.equals(m.getUser().getId());
            return outgoing ? TYPE_OUTGOING : TYPE_INCOMING;
        }
        return TYPE_DATE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE) return new Holder(holders.createDateHeaderView(parent));
        return new Holder(holders.createMessageView(parent, viewType == TYPE_OUTGOING));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Date) {
            Date date = (Date) item;
            String text = dateHeadersFormatter != null ? dateHeadersFormatter.format(date)
                    : DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
            ((TextView) holder.itemView).setText(text);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        MESSAGE message = (MESSAGE) item;
        holders.bindMessage(holder.itemView, message, getItemViewType(position) == TYPE_OUTGOING);
        holder.itemView.setOnLongClickListener(v -> {
            if (onMessageLongClickListener == null) return false;
            onMessageLongClickListener.onMessageLongClick(message);
            return true;
        });
    }
}
