package app.chat;

import java.util.Map;

import t7.a_2;

/**
 * Empty subclass whose only content is its generic Map<String, ? extends Object> argument.
 */
public final class MapTypeToken extends a_2<Map<String, ? extends Object>> {
}
