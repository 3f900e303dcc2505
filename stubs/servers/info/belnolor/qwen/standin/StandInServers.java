package info.belnolor.qwen.standin;

/**
 * Starts the two stand-in servers (the content host and the chat API) on free local ports, prints
 * their URLs and runs until stopped (Ctrl-C). stubs/servers/start.sh runs it.
 */
public final class StandInServers {
    private StandInServers() {
    }

    public static void main(String[] args) throws Exception {
        String content = ContentHost.start();
        String chat = ChatApi.start();
        System.out.println("content host: " + content);
        System.out.println("chat API:     " + ChatApi.completionUrl() + "  (base " + chat + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            ContentHost.stop();
            ChatApi.stop();
        }));
        Thread.currentThread().join();
    }
}
