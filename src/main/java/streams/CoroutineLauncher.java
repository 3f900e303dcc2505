package streams;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/** Kotlin's text-stream functions under the name the text editor uses. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    /** The whole text of reader. */
    public static String readText(Reader reader) { return TextStreamsKt.readText(reader); }
}
