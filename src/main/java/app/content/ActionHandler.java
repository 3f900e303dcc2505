package app.content;

/** The handler ContentParser registers for content items: the parser that reads them. */
public final class ActionHandler {
    public final ContentParser parser;

    public ActionHandler(ContentParser parser) {
        this.parser = parser;
    }
}
