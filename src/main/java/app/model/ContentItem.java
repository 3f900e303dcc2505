package app.model;

import java.io.Serializable;

/**
 * The content type that ContentParser registers its handler for.
 */
public class ContentItem implements Serializable {
}
