/*
 * Gives Gson the full generic type Map<String, ? extends Object>, which a plain Class cannot
 * express, so JSON objects can be read into maps.
 */
package app.chat;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {
}
