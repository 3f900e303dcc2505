package app.plugin;

import java.util.HashSet;

/** A content plugin: the handlers it registers, one Registration each. */
public interface Plugin {
    HashSet getHandlers();
}
