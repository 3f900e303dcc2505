package app.chat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's constants.
 *
 * The content host (baseUrl, modelUrl: lists under "playlists/...", "<year>.txt") and the chat
 * API (chatUrl: a JSON POST answered in the OpenAI "choices" shape) are servers on the machine the
 * app runs on. The system properties qwen.contentUrl and qwen.chatUrl, or setContentUrl() and
 * setChatUrl() (tests and the start command, before the app reaches them), point the app at
 * them; without either the app uses http://127.0.0.1:8080/ and http://127.0.0.1:8080/chat-completion.
 */
public final class AppConfig {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /** Content host, ending with "/". */
    public static String baseUrl;
    /** Second content host (playlists p/e/v.txt), ending with "/"; the same server here. */
    public static String modelUrl;
    /** URL of the chat completion API. */
    public static String chatUrl;

    static {
        setContentUrl(System.getProperty("qwen.contentUrl", DEFAULT_SERVER));
        setChatUrl(System.getProperty("qwen.chatUrl", DEFAULT_SERVER + "chat-completion"));
    }

    public static void setContentUrl(String url) {
        String base = url.endsWith("/") ? url : url + "/";
        baseUrl = base;
        modelUrl = base;
    }

    public static void setChatUrl(String url) {
        chatUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Price of the last product the billing client reported, as "price --> title". */
    public static String query = "";

    public static final String TAG = "Qwen";

    public static String value = "";

    /** The technology the assistants and the compiler card are about. */
    public static final String defaultText = "JavaScript";
    /** The same, under the name the assistant screen's sample talk reads. */
    public static final String defaultTitle = defaultText;

    /** Content language codes; the content host has a playlists/<code>/ folder for each. */
    public static final List<String> supportedLanguages = Arrays.asList("en", "es", "fr", "de", "pt", "zh");

    /** The assistant slots, "name-->header"; AppUtils.getAiParts splits them. */
    public static final List<String> aiAssistants = Arrays.asList(
            "Jo-->Jo, writes " + defaultText + " code",
            "Ed-->Ed, explains code",
            "Lu-->Lu, recommends libraries",
            "Di-->Di, finds bugs",
            "Te-->Te, writes tests",
            "Do-->Do, writes documentation");

    /** The assistants' names, in slot order. */
    public static final List<String> userInitials = Arrays.asList("Jo", "Ed", "Lu", "Di", "Te", "Do");

    /** The input hint of each slot. */
    public static final List<String> generatePrefix = Arrays.asList(
            "Ask Jo to write some code...",
            "Paste code for Ed to explain...",
            "Ask Lu for a library...",
            "Paste code for Di to check...",
            "Paste code for Te to test...",
            "Paste code for Do to document...");

    /** Manual activation codes: none. */
    public static final List<String> licenseKeys = Collections.emptyList();
    public static final List<String> licenseKeysBackup = Collections.emptyList();

    private AppConfig() {
    }
}
