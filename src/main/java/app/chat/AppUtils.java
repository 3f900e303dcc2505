package app.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.noties.markwon.Markwon;

/**
 * Small helpers the screens share.
 */
public final class AppUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text) { showToast(context, text); }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast(context, "Text copied to clipboard");
    }

    public static String getFileName(String path) { return fileName(path); }

    /** The last segment of a path or URL. */
    public static String fileName(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Shows a text (markdown) rendered in a scrollable, selectable dialog. */
    public static void openInViewer(Activity activity, String text) {
        TextView view = new TextView(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextIsSelectable(true);
        Markwon.create(activity).setMarkdown(view, text == null ? "" : text);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(view);
        new AlertDialog.Builder(activity)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** An assistant entry "name-->header" as [name, header]; without a header, [name, name]. */
    public static List<String> getAiParts(String mode) {
        String[] parts = mode.split("-->", 2);
        String name = parts[0].trim();
        return Arrays.asList(name, parts.length > 1 ? parts[1].trim() : name);
    }

    /** The parts (see getAiParts) of the assistant with this name, or of the entry itself. */
    public static List<String> parseEntry(String entry) {
        for (String assistant : AppConfig.aiAssistants) {
            List<String> parts = getAiParts(assistant);
            if (parts.get(0).equalsIgnoreCase(entry.trim())) {
                return parts;
            }
        }
        return getAiParts(entry);
    }

    /** A field passes when it is not blank; an e-mail field must also hold an address. */
    public static boolean validate(EditText field) {
        String text = field.getText().toString().trim();
        int variation = field.getInputType() & InputType.TYPE_MASK_VARIATION;
        boolean email = variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
        if (text.isEmpty() || (email && !Patterns.EMAIL_ADDRESS.matcher(text).matches())) {
            field.setError(text.isEmpty() ? "Required" : "Invalid e-mail address");
            field.requestFocus();
            return false;
        }
        return true;
    }

    public static void goBack(Activity activity) {
        activity.onBackPressed();
    }

    /** The upper-case first letter or digit of a title, or "". */
    public static String firstLetter(String title) {
        if (title == null) return "";
        for (int i = 0; i < title.length(); i++) {
            char c = title.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                return String.valueOf(Character.toUpperCase(c));
            }
        }
        return "";
    }

    /** A content date "yyyy-MM-dd"; an unreadable one gives the epoch. */
    public static Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date == null ? "" : date.trim());
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /** The month a date belongs to, "yyyy-MM": the key of a group of videos. */
    public static String groupKey(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(date);
    }

    /** A date as a day label without commas, e.g. "Mon 03 Jun 2024". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * The label of a video's day, "<day label>,<group key>": the part before the comma titles the
     * day, the part after it names the group (see groupKey) the day belongs to.
     */
    public static String formatDate(Context context, String date) {
        Date day = parseDate(date);
        return formatDate(day) + "," + groupKey(day);
    }

    private AppUtils() {
    }
}
