package models;

import static org.junit.Assert.assertEquals;

import io.paperdb.Paper;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import model.AiMessage;
import model.ChatAuthor;
import model.VideoItem;
import model.VideoItem2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredModelsTest {
    @Test
    public void chatThreadAndListsSurviveSaveAndLoad() {
        ChatThread thread = new ChatThread().addMessage(new AiMessage("Hello", new ChatAuthor("1", "You"), new Date()))
                .addMessage(new AiMessage("Hi, how can I help?", new ChatAuthor("2", "AI Assistant"), new Date()));
        ChatThread.save(thread);

        ChatThread loaded = ChatThread.load(thread.id);
        assertEquals(thread.copy(thread.id, thread.title, thread.summary, loaded.messages, thread.modelId,
                thread.createdAt, thread.updatedAt, thread.priority), loaded);
        assertEquals(thread.messages.get(0).id, loaded.messages.get(0).id);
        assertEquals("Hi, how can I help?", loaded.lastMessage);
        assertEquals("2", loaded.messages.get(1).author.id);
        assertEquals(List.of(thread.id), Paper.book().read("all_chat_thread_ids"));

        VideoItem2 video = new VideoItem2();
        video.setUrl("https://host/v.mp4");
        video.title = "Intro";
        ArrayList<VideoItem> list = new ArrayList<>(List.of(video));
        Paper.book().write("videos", list);
        assertEquals(list, Paper.book().read("videos"));
    }
}
